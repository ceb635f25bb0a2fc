/*
 * Looks up the fragment's five @BindView views by id in the inflated layout and stores them in its
 * fields; unbind sets the same fields back to null. Each lookup is required, so a missing view or
 * one of the wrong type fails at bind time instead of leaving a null field.
 */
package com.galdario.fragment.recipes;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomToolbar;

public class RecipesSearchFragment_ViewBinding implements Unbinder {
  private RecipesSearchFragment target;

  @UiThread
  public RecipesSearchFragment_ViewBinding(RecipesSearchFragment target, View source) {
    this.target = target;

    target.recipesSearchList = Utils.findRequiredViewAsType(source, R.id.recipes_search_list, "field 'recipesSearchList'", RecyclerView.class);
    target.recipesSearchCounterTextView = Utils.findRequiredViewAsType(source, R.id.recipes_search_counter, "field 'recipesSearchCounterTextView'", TextView.class);
    target.recipesSearchCounterContainer = Utils.findRequiredView(source, R.id.recipes_search_counter_container, "field 'recipesSearchCounterContainer'");
    target.noRecipesView = Utils.findRequiredView(source, R.id.recipes_search_no_recipes_container, "field 'noRecipesView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.custom_galdario_toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesSearchFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its UI-thread callbacks check
    // them before use.
    target.recipesSearchList = null;
    target.recipesSearchCounterTextView = null;
    target.recipesSearchCounterContainer = null;
    target.noRecipesView = null;
    target.toolbar = null;
  }
}
