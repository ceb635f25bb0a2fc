/*
 * ButterKnife binding for InMyBoxView that assigns the thumbnails container by id and clears it on
 * unbind.
 */
package com.galdario.views.orders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class InMyBoxView_ViewBinding implements Unbinder {
  private InMyBoxView target;

  @UiThread
  public InMyBoxView_ViewBinding(InMyBoxView target) {
    this(target, target);
  }

  @UiThread
  public InMyBoxView_ViewBinding(InMyBoxView target, View source) {
    this.target = target;

    // Throws when the layout lacks this id or the view is not a LinearLayout.
    target.thumbnailsContainer = Utils.findRequiredViewAsType(source, R.id.inmybox_thumbnails_container, "field 'thumbnailsContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InMyBoxView target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailsContainer = null;
  }
}
