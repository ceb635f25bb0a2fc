/*
 * Shows the recipes of an order as OrdersEditboxItemView rows, and each row opens the recipe
 * details screen when tapped. addAll appends items, stores the order and notifies the inserted
 * range. onBindViewHolder fills recipe rows and builds a click handler. That handler serializes
 * the recipe and the order to JSON with the injected ObjectMapper and passes both in the details
 * intent.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Order;
import com.galdario.models.Recipe;
import com.galdario.views.orders.OrdersEditboxItemView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OrdersViewMenuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds mixed objects, but only Recipe entries are bound.
     */
    private List<Object> items;

    private Context context;

    private Order order;

    @Inject ObjectMapper objectMapper;

    public OrdersViewMenuRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void addAll(List<Object> items, Order order) {
        if (items != null) {
            // Injection happens here, so objectMapper is set only after addAll has been called
            // with a non-null list.
            DaggerInjector.get().inject(this);
            // Each call replaces the stored order, so every row serializes the latest order.
            this.order = order;
            // For example, with 4 items already present and 3 added, rows 4 to 6 are reported as
            // inserted.
            int positionStart = getItemCount();
            this.items.addAll(items);
            notifyItemRangeInserted(positionStart, items.size());
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same item view, which is created in code instead of being
        // inflated.
        return new ItemViewHolder(new OrdersEditboxItemView(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // For an item that is not a Recipe, the recycled view keeps its previous recipe and
        // listener.
        if (items.get(position) instanceof Recipe) {
            final Recipe recipe = (Recipe) items.get(holder.getAdapterPosition());

            // Serialization happens at tap time, so the details screen gets the recipe and order
            // as they are at that moment. A serialization error is printed and no screen opens.
            View.OnClickListener onClickListener = v -> {
                try {
                    context.startActivity(RecipesDetailsActivity.getIntent(context, objectMapper.writeValueAsString(recipe), objectMapper.writeValueAsString(order)));
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
            };

            ((OrdersEditboxItemView) itemHolder.itemView).setRecipe(recipe);
            ((OrdersEditboxItemView) itemHolder.itemView).setListener(onClickListener);
            // The image is set only when a "small" URL exists; otherwise the recycled image stays.
            if (recipe.getImage() != null && recipe.getImage().get("small") != null) {
                ((OrdersEditboxItemView) itemHolder.itemView).getRecipeImageView().customiseAndSetImageURI((String) recipe.getImage().get("small"));
            }
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {

        ItemViewHolder(View view) {
            super(view);
        }
    }
}
