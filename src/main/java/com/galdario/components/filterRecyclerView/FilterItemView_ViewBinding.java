/*
 * Looks up FilterItemView's label and separator in the item layout passed as source, and clears
 * both fields on unbind.
 */
package com.galdario.components.filterRecyclerView;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class FilterItemView_ViewBinding implements Unbinder {
  private FilterItemView target;

  @UiThread
  public FilterItemView_ViewBinding(FilterItemView target, View source) {
    this.target = target;

    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    // The separator needs no cast, so the plain View lookup is used; it still fails if the id is
    // absent.
    target.separatorLine = Utils.findRequiredView(source, R.id.separator_line, "field 'separatorLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterItemView target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemText = null;
    target.separatorLine = null;
  }
}
