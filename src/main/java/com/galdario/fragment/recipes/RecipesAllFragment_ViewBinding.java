/*
 * Binds the recipes list and the empty-state view of the recipes fragment. The constructor finds
 * both in the given root view by id and stores them in the fragment's fields, and unbind clears
 * them along with this binding's target; a second unbind throws.
 */
package com.galdario.fragment.recipes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class RecipesAllFragment_ViewBinding implements Unbinder {
    private RecipesAllFragment target;

    @UiThread
    public RecipesAllFragment_ViewBinding(RecipesAllFragment target, View source) {
        this.target = target;

        target.recipesAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipes_all_list, "field 'recipesAllRecyclerView'", RecyclerView.class);
        // The empty-state container is looked up as a plain View, so the layout may use any view
        // type for it.
        target.noRecipesView = Utils.findRequiredView(source, R.id.recipes_no_recipes_container, "field 'noRecipesView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RecipesAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recipesAllRecyclerView = null;
        target.noRecipesView = null;
    }
}
