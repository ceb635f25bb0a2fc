/*
 * Backs a staggered grid of recipe cards. The recipes sit in a SortedList whose callback ranks
 * them all equal and answers every change with a full notifyDataSetChanged. replace, append,
 * remove and clear post their work to the main looper, so they can be called from any thread and
 * take effect later, in the order posted. Binding fills in the image, title, subtitle, meal tags
 * and favourite icon. The icon's visibility follows the stored user data, and its selected state
 * follows the stored bookmark ids. Taps on the icon ask the RecipeController to favourite or
 * unfavourite the recipe; other taps go to the item click listener.
 */
package com.galdario.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galdario.R;
import com.galdario.controller.RecipeController;
import com.galdario.models.BookmarkResponse;
import com.galdario.models.Recipe;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.views.MealTagsView;

import java.util.List;

import okhttp3.ResponseBody;

@SuppressWarnings("SuspiciousMethodCalls")
public class RecipesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LocalStorage localStorage;
    private Context context;
    private AdapterView.OnItemClickListener onItemClickListener;
    private RecipeController recipeController;
    private GaldaRioServiceCallback<BookmarkResponse> favoriteCallback;
    private GaldaRioServiceCallback<ResponseBody> unFavoriteCallback;
    private GaldaRioCallListener callListener;
    private SortedList<Recipe> recipes;

    public RecipesRecyclerViewAdapter(Context context,
                                      AdapterView.OnItemClickListener onItemClickListener,
                                      RecipeController recipeController,
                                      GaldaRioServiceCallback<BookmarkResponse> favoriteCallback,
                                      GaldaRioServiceCallback<ResponseBody> unFavoriteCallback,
                                      GaldaRioCallListener callListener,
                                      LocalStorage localStorage,
                                      StaggeredGridLayoutManager staggeredGridLayoutManager) {
        super();
        // Stable ids come from getItemId, which parses each recipe id as a long, so ids are
        // expected to be numeric strings.
        setHasStableIds(true);
        this.context = context;
        this.recipeController = recipeController;
        this.favoriteCallback = favoriteCallback;
        this.unFavoriteCallback = unFavoriteCallback;
        this.callListener = callListener;
        // compare returns 0 for every pair, so all recipes rank equal. SortedList therefore tells
        // entries apart only through areItemsTheSame, which needs equal non-null ids; a recipe
        // with a null id never matches another.
        recipes = new SortedList<>(Recipe.class, new SortedList.Callback<Recipe>() {
            @Override
            public int compare(Recipe o1, Recipe o2) {
               return 0;
            }

            @Override
            public void onInserted(int position, int count) {
                // Every callback rebinds the whole list rather than sending range notifications.
                notifyDataSetChanged();
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyDataSetChanged();
            }

            @Override
            public void onChanged(int position, int count) {
                notifyDataSetChanged();
            }

            @Override
            public boolean areContentsTheSame(Recipe oldItem, Recipe newItem) {
                // Decides whether a matched item needs a rebind, using Recipe.equals.
                return oldItem != null && newItem != null && oldItem.equals(newItem);
            }

            @Override
            public boolean areItemsTheSame(Recipe item1, Recipe item2) {
                return item1 != null
                        && item1.getId() != null
                        && item2 != null
                        && item2.getId() != null
                        && item1.getId().equals(item2.getId());
            }
        });
        this.onItemClickListener = onItemClickListener;
        this.localStorage = localStorage;

        if (staggeredGridLayoutManager != null) {
            // Lets items shift between spans to close gaps left in the staggered layout.
            staggeredGridLayoutManager.setGapStrategy(
                    StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            );
        }
    }

    /**
     * Linear scan over the current items. Returns -1 for a null id or an id that is not present.
     */
    public int getPosition(String id) {
        if (id != null) {
            for (int position = 0; position < recipes.size(); position++) {
                Recipe recipe = recipes.get(position);
                if (recipe != null && recipe.getId() != null && recipe.getId().equals(id)) {
                    return position;
                }
            }
        }
        return -1;
    }

    public void replace(List<Recipe> recipes) {
        // The handler posts to the main looper, so the list has not changed yet when this returns.
        // Calls from one thread run in the order they were posted.
        android.os.Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(() -> {
            // A null list leaves the current items untouched, unlike clear().
            if (recipes != null) {
                this.recipes.clear();
                this.recipes.addAll(recipes);
            }
        });
    }

    public void append(final List<Recipe> recipes) {
        android.os.Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(() -> {
            if (recipes != null) {
                // Added items go through the SortedList callback above, where areItemsTheSame
                // compares ids.
                this.recipes.addAll(recipes);
            }
        });
    }

    public void remove(String productId) {
        android.os.Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(() -> {
            if (productId != null) {
                // Only the first recipe with the id is removed. The loop stops there, since
                // removal shifts later positions.
                for (int i = 0; i < recipes.size(); i++) {
                    Recipe recipe = recipes.get(i);
                    if (recipe != null && recipe.getId() != null && recipe.getId().equals(productId)) {
                        recipes.remove(recipe);
                        break;
                    }
                }
            }
        });
    }

    public void clear() {
        android.os.Handler mainThreadHandler = new Handler(context.getMainLooper());
        mainThreadHandler.post(() -> {
            recipes.clear();
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, and every row inflates the same recipe layout.
        return new ViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.view_recipes_item, viewGroup, false),
                RecipesRecyclerViewAdapter.this,
                this.recipeController,
                this.favoriteCallback,
                this.unFavoriteCallback,
                this.callListener
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        prepareItemViewHolder((ViewHolder) holder, i);
    }

    private void prepareItemViewHolder(ViewHolder holder, int position) {
        // A position past the end yields null, and then nothing is bound.
        Recipe currentRecipe = recipes.size() > position ? recipes.get(position) : null;

        if (currentRecipe != null && holder != null && holder.recipeImageView != null) {

            holder.recipeMealTags.setup(currentRecipe);
            holder.recipeMealTags.setMealAttributesTextSize(10);
            // Hidden tags get no bottom margin, while visible tags get small spacing on all four
            // sides. New params are built on every bind, so a recycled holder never keeps the
            // other case's margins.
            if (holder.recipeMealTags.isHidden()) {
                LinearLayout.LayoutParams mealAttributesViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                mealAttributesViewParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        0);
                holder.recipeMealTags.setLayoutParams(mealAttributesViewParams);
            } else {
                LinearLayout.LayoutParams mealAttributesViewParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                mealAttributesViewParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing),
                        context.getResources().getDimensionPixelSize(R.dimen.MS_small_spacing));
                holder.recipeMealTags.setLayoutParams(mealAttributesViewParams);
            }

            // Only the "medium" entry of the image map is used. The placeholder also replaces any
            // image left in a recycled holder.
            if (currentRecipe.getImage() != null
                    && currentRecipe.getImage().get("medium") != null) {
                holder.recipeImageView.customiseAndSetImageURI((String) currentRecipe.getImage().get("medium"));
            } else {
                holder.recipeImageView.setImageResource(R.drawable.image_placeholder);
            }

            if (holder.recipeTitleTextView != null) {
                // An empty or null name hides the title.
                if (currentRecipe.getName() != null && currentRecipe.getName().length() > 0) {
                    holder.recipeTitleTextView.setVisibility(View.VISIBLE);
                    holder.recipeTitleTextView.setText(currentRecipe.getName());
                } else {
                    holder.recipeTitleTextView.setVisibility(View.GONE);
                }
            }

            if (holder.recipeSubtitleTextView != null) {
                // As with the title, a null or empty subtitle hides the view.
                if (currentRecipe.getSubTitle() != null && currentRecipe.getSubTitle().length() > 0) {
                    holder.recipeSubtitleTextView.setVisibility(View.VISIBLE);
                    holder.recipeSubtitleTextView.setText(currentRecipe.getSubTitle());
                } else {
                    holder.recipeSubtitleTextView.setVisibility(View.GONE);
                }
            }

            // With no stored user data the favourite icon is hidden and ignores taps.
            if (localStorage.getUserData() == null) {
                holder.recipeFavoriteImageView.setVisibility(View.GONE);
                holder.recipeFavoriteImageView.setClickable(false);
            } else {
                holder.recipeFavoriteImageView.setVisibility(View.VISIBLE);
                holder.recipeFavoriteImageView.setClickable(true);
            }

            if (holder.recipeFavoriteImageView != null) {

                if (localStorage.getBookmarks() != null && currentRecipe.getId() != null) {
                    // The icon is reset before the search, so a recycled holder does not keep the
                    // previous recipe's favourite state.
                    holder.recipeFavoriteImageView.setSelected(false);
                    // Iterates the bookmark list under the storage's lock. This only excludes
                    // other code that synchronizes on the same object.
                    synchronized (localStorage) {
                        // The list is read again inside the lock, because the earlier null check
                        // happened outside it.
                        List<String> favorites = localStorage.getBookmarks();
                        if (favorites != null) {
                            for (String favorite : favorites) {
                                // Marked selected when the recipe id equals any stored bookmark
                                // id.
                                if (favorite != null && currentRecipe.getId().equals(favorite)) {
                                    holder.recipeFavoriteImageView.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    holder.recipeFavoriteImageView.setSelected(false);
                }
            }
        }

    }

    @Override
    public long getItemId(int position) {
        Recipe currentRecipe = recipes.size() > position ? recipes.get(position) : null;
        // A missing recipe or id gives 0. An id of "1234" gives 1234, while a non-numeric id makes
        // Long.valueOf throw NumberFormatException.
        return currentRecipe != null && currentRecipe.getId() != null ? Long.valueOf(currentRecipe.getId()) : 0;
    }

    private void onViewItemClick(ViewHolder holder) {
        if (onItemClickListener != null) {
            // There is no AdapterView parent, so null is passed; the listener gets the adapter
            // position and the stable id.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }

    public Recipe get(int position) {
        // Positions past the end return null rather than throwing.
        return recipes.size() > position ? recipes.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    /**
     * Static nested holder that reaches the adapter through an explicit reference. The favourite
     * icon and the whole row both use it as their click listener.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView recipeTitleTextView;
        TextView recipeSubtitleTextView;
        ImageView recipeFavoriteImageView;
        CustomSimpleDraweeView recipeImageView;
        MealTagsView recipeMealTags;
        private RecipesRecyclerViewAdapter adapter;
        private RecipeController recipeController;
        private GaldaRioServiceCallback<BookmarkResponse> favoriteCallback;
        private GaldaRioServiceCallback<ResponseBody> unFavoriteCallback;
        private GaldaRioCallListener callListener;

        ViewHolder(View itemView, RecipesRecyclerViewAdapter adapter, RecipeController recipeController,
                   GaldaRioServiceCallback<BookmarkResponse> favoriteCallback,
                   GaldaRioServiceCallback<ResponseBody> unFavoriteCallback,
                   GaldaRioCallListener callListener) {
            super(itemView);

            recipeTitleTextView = itemView.findViewById(R.id.recipes_item_title);
            recipeSubtitleTextView = itemView.findViewById(R.id.recipes_item_subtitle);
            recipeFavoriteImageView = itemView.findViewById(R.id.recipes_item_favorite);
            recipeFavoriteImageView.setOnClickListener(this);
            recipeImageView = itemView.findViewById(R.id.recipes_item_image);
            recipeMealTags = itemView.findViewById(R.id.recipes_item_mealTags);

            itemView.setOnClickListener(this);

            this.adapter = adapter;
            this.recipeController = recipeController;
            this.favoriteCallback = favoriteCallback;
            this.unFavoriteCallback = unFavoriteCallback;
            this.callListener = callListener;

        }

        @Override
        public void onClick(View v) {
            // Clicks arriving while the holder has no adapter position are ignored, for example
            // during removal or before layout.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (v.getId() == recipeFavoriteImageView.getId() && recipeController != null) {
                    // The selected state set while binding decides the action: a selected icon
                    // unfavourites, an unselected one favourites.
                    if (v.isSelected()) {
                        recipeController.unFavoriteRecipe(this.adapter.get(getAdapterPosition()),
                                unFavoriteCallback, callListener, v);
                    } else {
                        recipeController.favoriteRecipe(this.adapter.get(getAdapterPosition()),
                                favoriteCallback, callListener, v);
                    }
                } else if (adapter != null) {
                    this.adapter.onViewItemClick(this);
                }
            }
        }

    }

}
