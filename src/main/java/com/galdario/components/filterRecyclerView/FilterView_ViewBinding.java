/*
 * Fills FilterView's recyclerView field from its inflated layout and nulls it on unbind. The
 * one-argument constructor uses the view itself as the search root.
 */
package com.galdario.components.filterRecyclerView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // Throws if the layout has no filter_items child or if that child is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.filter_items, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // A repeated unbind throws, because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
