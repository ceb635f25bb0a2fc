/*
 * Binds seven views of an OnboardingActivity by id, wires taps on the country text to
 * onChangeCountryClick, and undoes both on unbind. The change_country view is also kept in its own
 * field, because unbind still needs it to remove the click listener after the activity's field has
 * been cleared.
 */
package com.galdario.activity.onboarding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class OnboardingActivity_ViewBinding implements Unbinder {
  private OnboardingActivity target;

  /**
   * The change_country view, held so unbind can detach its click listener.
   */
  private View view2131296329;

  @UiThread
  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnboardingActivity_ViewBinding(final OnboardingActivity target, View source) {
    this.target = target;

    View view;
    target.onboardingViewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_viewpager, "field 'onboardingViewPager'", ViewPager.class);
    target.onboardingPageIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_page_indicator, "field 'onboardingPageIndicator'", LinearLayout.class);
    // One required lookup serves both the field and the click handler, and its description names
    // both so a missing view is reported for each.
    view = Utils.findRequiredView(source, R.id.change_country, "field 'countrySelectorTextView' and method 'onChangeCountryClick'");
    target.countrySelectorTextView = Utils.castView(view, R.id.change_country, "field 'countrySelectorTextView'", TextView.class);
    view2131296329 = view;
    // The debouncing listener ignores taps that come in quick succession and otherwise calls
    // onChangeCountryClick on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCountryClick();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.welcome_viewpager_container, "field 'container'", FrameLayout.class);
    target.changeCountryLayout = Utils.findRequiredViewAsType(source, R.id.change_country_layout, "field 'changeCountryLayout'", LinearLayout.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.login_signup_buttonview, "field 'buttonView'", ButtonView.class);
    target.countrySelectorContainer = Utils.findRequiredViewAsType(source, R.id.login_country_selection_fragment_container, "field 'countrySelectorContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingViewPager = null;
    target.onboardingPageIndicator = null;
    target.countrySelectorTextView = null;
    target.container = null;
    target.changeCountryLayout = null;
    target.buttonView = null;
    target.countrySelectorContainer = null;

    // Detaching the listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
