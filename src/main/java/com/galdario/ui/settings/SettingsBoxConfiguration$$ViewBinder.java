/*
 * Connects the view fields and click handlers of SettingsBoxConfiguration to views found in the
 * source hierarchy. bind resolves each id through the finder, casts it to the field's type and
 * assigns it. It then attaches two click listeners that call the target's handler methods. unbind
 * clears the view fields again. The quoted description passed with each id names the field or
 * method in the failure raised when that required view is absent.
 */
package com.galdario.ui.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;
import com.galdario.ui.PlanDetailsLayout;

/**
 * Typed on T so the same binding works for SettingsBoxConfiguration and any subclass of it.
 */
public class SettingsBoxConfiguration$$ViewBinder<T extends SettingsBoxConfiguration>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_box_configuration_plan_image, "field 'planImageView'");
    target.planImageView = finder.castView(view, R.id.settings_box_configuration_plan_image, "field 'planImageView'");
    view = finder.findRequiredView(source, R.id.settings_box_configuration_plan, "field 'boxPlanDetailsLayout'");
    target.boxPlanDetailsLayout = finder.castView(view, R.id.settings_box_configuration_plan, "field 'boxPlanDetailsLayout'");
    view = finder.findRequiredView(source, R.id.settings_box_configuration_meals, "field 'mealsPlanDetailsLayout'");
    target.mealsPlanDetailsLayout = finder.castView(view, R.id.settings_box_configuration_meals, "field 'mealsPlanDetailsLayout'");
    view = finder.findRequiredView(source, R.id.settings_box_configuration_people, "field 'peoplePlanDetailsLayout'");
    target.peoplePlanDetailsLayout = finder.castView(view, R.id.settings_box_configuration_people, "field 'peoplePlanDetailsLayout'");
    view = finder.findRequiredView(source, R.id.settings_box_configuration_delivery, "method 'onDeliveryChangeClick'");
    // The debouncing listener ignores repeat clicks arriving in quick succession, so a double tap
    // does not start the delivery activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeliveryChangeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.settings_box_configuration_change_plan, "method 'onChangePlanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onChangePlanClick();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.planImageView = null;
    target.boxPlanDetailsLayout = null;
    target.mealsPlanDetailsLayout = null;
    target.peoplePlanDetailsLayout = null;
  }
}
