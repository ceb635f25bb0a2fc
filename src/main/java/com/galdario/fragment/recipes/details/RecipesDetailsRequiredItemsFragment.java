/*
 * Shows a recipe's required items and kitchen preparations in one custom view. getInstance stores
 * both lists in the arguments bundle. onCreateView inflates and binds the view, and onViewCreated
 * then hands the stored lists to it through setup. onDestroyView drops the view reference.
 */
package com.galdario.fragment.recipes.details;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.views.recipes.RecipeDetailsRequiredItemsView;

import java.util.ArrayList;
import java.util.List;

public class RecipesDetailsRequiredItemsFragment extends GaldaRioBasicFragment {
    public static final String TAG = RecipesDetailsRequiredItemsFragment.class.getSimpleName();

    private static final String RECIPES_DETAILS_REQUIRED_ITEMS_KEY = "recipes_details_required_items";
    private static final String RECIPES_DETAILS_KITCHEN_PREPS_KEY = "recipes_details_kitchen_preps";

    @Bind(R.id.recipes_details_required_items)
    RecipeDetailsRequiredItemsView recipeDetailsRequiredItemsView;

    /**
     * Both lists must be ArrayList instances, since they are cast before being put in the bundle,
     * and any other List type throws ClassCastException.
     */
    public static RecipesDetailsRequiredItemsFragment getInstance(@NonNull final List<String> requiredItems,
                                                                  @NonNull final List<String> kitchenPreps) {
        final Bundle bundle = new Bundle();
        bundle.putStringArrayList(RECIPES_DETAILS_REQUIRED_ITEMS_KEY, (ArrayList<String>) requiredItems);
        bundle.putStringArrayList(RECIPES_DETAILS_KITCHEN_PREPS_KEY, (ArrayList<String>) kitchenPreps);
        final RecipesDetailsRequiredItemsFragment fragment = new RecipesDetailsRequiredItemsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_recipes_details_required_items, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound view exists when setupUI reads it.
        setupUI(getArguments());
    }

    /**
     * A missing key leaves that list null, and setup still receives the null. Nothing is set up
     * when the arguments bundle itself is null.
     */
    private void setupUI(@Nullable final Bundle arguments) {
        if (arguments != null) {
            List<String> items = null;
            if (arguments.getStringArrayList(RECIPES_DETAILS_REQUIRED_ITEMS_KEY) != null) {
                items = arguments.getStringArrayList(RECIPES_DETAILS_REQUIRED_ITEMS_KEY);
            }

            List<String> preps = null;
            if (arguments.getStringArrayList(RECIPES_DETAILS_KITCHEN_PREPS_KEY) != null) {
                preps = arguments.getStringArrayList(RECIPES_DETAILS_KITCHEN_PREPS_KEY);
            }
            if (recipeDetailsRequiredItemsView != null) {
                recipeDetailsRequiredItemsView.setup(items, preps);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding; the view binder then clears it again.
        this.recipeDetailsRequiredItemsView = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
