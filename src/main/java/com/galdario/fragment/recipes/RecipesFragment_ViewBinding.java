/*
 * Binds RecipesFragment's annotated fields and click methods to the views of an inflated layout.
 * The constructor looks up each required view, casts it to the field's type and hooks the filter
 * and search views to onFilterClick and onSearchClick through debouncing listeners. The two
 * clickable views are kept so unbind can clear their listeners, and unbind also nulls every bound
 * field on the fragment.
 */
package com.galdario.fragment.recipes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.galdario.R;

public class RecipesFragment_ViewBinding implements Unbinder {
  private RecipesFragment target;

  /**
   * Kept only so unbind can detach the filter button's click listener.
   */
  private View view7f090089;

  private View view7f0901bd;

  @UiThread
  public RecipesFragment_ViewBinding(final RecipesFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception naming the field when the layout lacks the view or
    // it has another type.
    target.recipesTabLayout = Utils.findRequiredViewAsType(source, R.id.recipes_tab_layout, "field 'recipesTabLayout'", TabLayout.class);
    target.recipesViewPager = Utils.findRequiredViewAsType(source, R.id.recipes_view_pager, "field 'recipesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.filter_button, "field 'recipesFilterButton' and method 'onFilterClick'");
    target.recipesFilterButton = Utils.castView(view, R.id.filter_button, "field 'recipesFilterButton'", LinearLayout.class);
    view7f090089 = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a double tap opens the filter screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    target.recipesFilterAppliedTextView = Utils.findRequiredViewAsType(source, R.id.recipes_filter_text, "field 'recipesFilterAppliedTextView'", TextView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.recipes_search, "field 'searchButton' and method 'onSearchClick'");
    target.searchButton = Utils.castView(view, R.id.recipes_search, "field 'searchButton'", ImageView.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipesFragment target = this.target;
    // A second unbind throws, because target was set to null by the first; callers must unbind
    // exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recipesTabLayout = null;
    target.recipesViewPager = null;
    target.recipesFilterButton = null;
    target.recipesFilterAppliedTextView = null;
    target.filterLayout = null;
    target.searchButton = null;

    // Listeners are cleared so the views stop calling into the fragment after unbinding.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
