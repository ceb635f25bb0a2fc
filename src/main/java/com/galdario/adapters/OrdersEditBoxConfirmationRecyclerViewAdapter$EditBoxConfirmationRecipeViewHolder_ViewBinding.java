/*
 * Binds the four views of an edit-box confirmation row to the holder's fields and later clears
 * them. The constructor looks up each view by id in the row and checks its type. It keeps the
 * holder so that unbind can null those fields, and unbind may be called only once per binding.
 */
package com.galdario.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

public class OrdersEditBoxConfirmationRecyclerViewAdapter$EditBoxConfirmationRecipeViewHolder_ViewBinding implements Unbinder {
  private OrdersEditBoxConfirmationRecyclerViewAdapter.EditBoxConfirmationRecipeViewHolder target;

  @UiThread
  public OrdersEditBoxConfirmationRecyclerViewAdapter$EditBoxConfirmationRecipeViewHolder_ViewBinding(OrdersEditBoxConfirmationRecyclerViewAdapter.EditBoxConfirmationRecipeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.recipeTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_recipe_title, "field 'recipeTitleTextView'", TextView.class);
    target.recipeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_recipe_subtitle, "field 'recipeSubtitleTextView'", TextView.class);
    target.recipePortionsTextView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_recipe_portions, "field 'recipePortionsTextView'", TextView.class);
    target.recipeImageView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_confirmation_recipe_image, "field 'recipeImageView'", CustomSimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersEditBoxConfirmationRecyclerViewAdapter.EditBoxConfirmationRecipeViewHolder target = this.target;
    // A second unbind throws rather than passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views once unbinding is done.
    target.recipeTitleTextView = null;
    target.recipeSubtitleTextView = null;
    target.recipePortionsTextView = null;
    target.recipeImageView = null;
  }
}
