/*
 * Binds five view fields of a RecipesStepsFragment to views found by id in its layout and routes
 * clicks on the timer stop button to the fragment's stopButtonClick. bind must run before the
 * fragment reads any of these fields, and unbind sets them all back to null.
 */
package com.galdario.fragment.recipes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galdario.R;
import com.galdario.ui.CustomButton;
import com.galdario.ui.CustomToolbar;

public class RecipesStepsFragment$$ViewBinder<T extends RecipesStepsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not found; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recipes_steps_container, "field 'recipesStepsContainer'");
    // castView checks that the found view fits the field's declared type, here LinearLayout.
    target.recipesStepsContainer = finder.<LinearLayout>castView(view, R.id.recipes_steps_container, "field 'recipesStepsContainer'");
    view = finder.findRequiredView(source, R.id.timer_title, "field 'recipesStepsTimerTitleTextView'");
    target.recipesStepsTimerTitleTextView = finder.<TextView>castView(view, R.id.timer_title, "field 'recipesStepsTimerTitleTextView'");
    // This one view both fills a field and carries the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.timer_stop_button, "field 'recipesStepsTimerStopCustomButton' and method 'stopButtonClick'");
    target.recipesStepsTimerStopCustomButton = finder.<CustomButton>castView(view, R.id.timer_stop_button, "field 'recipesStepsTimerStopCustomButton'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one's
    // dispatch has finished, so a quick double tap calls stopButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stopButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recipes_steps_timer, "field 'recipesStepsTimerContainer'");
    target.recipesStepsTimerContainer = finder.<LinearLayout>castView(view, R.id.recipes_steps_timer, "field 'recipesStepsTimerContainer'");
    view = finder.findRequiredView(source, R.id.custom_galdario_toolbar, "field 'toolbar'");
    target.toolbar = finder.<CustomToolbar>castView(view, R.id.custom_galdario_toolbar, "field 'toolbar'");
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.recipesStepsContainer = null;
    target.recipesStepsTimerTitleTextView = null;
    target.recipesStepsTimerStopCustomButton = null;
    target.recipesStepsTimerContainer = null;
    target.toolbar = null;
  }
}
