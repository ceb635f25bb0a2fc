/*
 * Binds RecipesMyFragment's list and empty-state views by id from an inflated layout and clears
 * them again on unbind; the required lookups fail when either id is missing from the layout.
 */
package com.galdario.fragment.recipes;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class RecipesMyFragment_ViewBinding implements Unbinder {
  private RecipesMyFragment target;

  @UiThread
  public RecipesMyFragment_ViewBinding(RecipesMyFragment target, View source) {
    this.target = target;

    target.myRecipesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipes_my_list, "field 'myRecipesRecyclerView'", RecyclerView.class);
    target.noRecipesView = Utils.findRequiredView(source, R.id.recipes_no_recipes_container, "field 'noRecipesView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesMyFragment target = this.target;
    // A second unbind throws, because the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecipesRecyclerView = null;
    target.noRecipesView = null;
  }
}
