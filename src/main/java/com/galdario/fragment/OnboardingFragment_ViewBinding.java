/*
 * ButterKnife binding for OnboardingFragment. The constructor finds five views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind() sets those fields back
 * to null.
 */
package com.galdario.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  private OnboardingFragment target;

  @UiThread
  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and it names the field in the message.
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.onboarding_background, "field 'backgroundImageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.onboarding_message, "field 'messageTextView'", TextView.class);
    target.onboardingContainer = Utils.findRequiredView(source, R.id.onboarding_page_container, "field 'onboardingContainer'");
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingFragment target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImageView = null;
    target.messageTextView = null;
    target.onboardingContainer = null;
    target.imageLayout = null;
    target.bottomLayout = null;
  }
}
