/*
 * Connects an OrdersEditboxItemView to its image, title and subtitle child views and later
 * disconnects it. The constructor looks up each view by id in source and assigns it to the
 * matching field on the target. unbind clears those fields and the stored target, so a second
 * unbind throws.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

/**
 * Binds the OrdersEditboxItemView fields to views found in source, and nulls them on unbind.
 */
public class OrdersEditboxItemView_ViewBinding implements Unbinder {
  private OrdersEditboxItemView target;

  @UiThread
  public OrdersEditboxItemView_ViewBinding(OrdersEditboxItemView target) {
    // Uses the target itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public OrdersEditboxItemView_ViewBinding(OrdersEditboxItemView target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or the view
    // has another type.
    target.recipeImageView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_item_image, "field 'recipeImageView'", CustomSimpleDraweeView.class);
    target.recipeTitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_item_title, "field 'recipeTitleTextView'", TextView.class);
    target.recipeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.orders_editbox_item_subtitle, "field 'recipeSubtitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersEditboxItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipeImageView = null;
    target.recipeTitleTextView = null;
    target.recipeSubtitleTextView = null;
  }
}
