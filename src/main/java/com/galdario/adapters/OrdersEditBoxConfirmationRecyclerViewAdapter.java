/*
 * Lists recipes on a confirmation screen, one row per recipe showing an image, a name, an optional
 * subtitle and a quantity line. onCreateViewHolder inflates the row layout, and the holder binds
 * its views with ButterKnife. onBindViewHolder reads the recipe at the holder's adapter position
 * and has the holder fill its views, passing the context for the quantity label string.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.models.Recipe;
import com.galdario.ui.CustomSimpleDraweeView;

import java.util.List;
import java.util.Locale;

public class OrdersEditBoxConfirmationRecyclerViewAdapter extends RecyclerView.Adapter<OrdersEditBoxConfirmationRecyclerViewAdapter.EditBoxConfirmationRecipeViewHolder> {

    private List<Recipe> recipes;

    private Context context;

    /**
     * The list must not be null, because getItemCount and onBindViewHolder use it without checks.
     */
    public OrdersEditBoxConfirmationRecyclerViewAdapter(Context context, @NonNull List<Recipe> recipes) {
        this.context = context;
        this.recipes = recipes;
    }

    @Override
    public EditBoxConfirmationRecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_orders_editbox_confirmation_item, parent, false);
        return new EditBoxConfirmationRecipeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EditBoxConfirmationRecipeViewHolder holder, int position) {
        if (holder != null) {
            // The recipe is looked up by getAdapterPosition, not by the position argument. A null
            // recipe leaves the row as it was last bound.
            Recipe recipe = recipes.get(holder.getAdapterPosition());
            if (recipe != null) {
                holder.setupView(recipe, context);
            }
        }
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    static class EditBoxConfirmationRecipeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.orders_editbox_confirmation_recipe_image)
        CustomSimpleDraweeView recipeImageView;

        @BindView(R.id.orders_editbox_confirmation_recipe_title)
        TextView recipeTitleTextView;

        @BindView(R.id.orders_editbox_confirmation_recipe_subtitle)
        TextView recipeSubtitleTextView;

        @BindView(R.id.orders_editbox_confirmation_recipe_portions)
        TextView recipePortionsTextView;

        EditBoxConfirmationRecipeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void setupView(Recipe recipe, Context context) {

            // Only the "small" entry of the image map is used; without it, the image view keeps
            // whatever it showed before.
            if (recipe.getImage() != null && recipe.getImage().get("small") != null) {
                recipeImageView.customiseAndSetImageURI((String) recipe.getImage().get("small"));
            }

            if (recipe.getName() != null) {
                recipeTitleTextView.setText(recipe.getName());
                recipeTitleTextView.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps the title's space in the layout, whereas a missing subtitle is
                // GONE and collapses.
                recipeTitleTextView.setVisibility(View.INVISIBLE);
            }

            if (recipe.getSubTitle() != null) {
                recipeSubtitleTextView.setText(recipe.getSubTitle());
                recipeSubtitleTextView.setVisibility(View.VISIBLE);
            } else {
                recipeSubtitleTextView.setVisibility(View.GONE);
            }

            recipePortionsTextView.setVisibility(View.VISIBLE);
            // Formats the quantity and the plural label with the device locale, so quantity 2
            // gives "2 " followed by the label. The plural label is used for every quantity,
            // including 1.
            recipePortionsTextView.setText(String.format(Locale.getDefault(), "%d %s", recipe.getQuantity(), context.getString(R.string.Orders_currentorder_ordersummary_summarycopyPlural)));
        }
    }
}
