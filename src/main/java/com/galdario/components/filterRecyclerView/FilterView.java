/*
 * A horizontal filter bar: a FrameLayout that inflates a RecyclerView, gives it a horizontal
 * LinearLayoutManager, and builds a FilterViewAdapter once items are supplied. A tap flows from
 * FilterItemView to the wrapping listener built here. That listener scrolls to the item, asks the
 * adapter to restyle the selection, tracks the filter key and then forwards to the caller's
 * listener. setItems must run before getCurrentView or selectAllRecipes, since both use the
 * adapter.
 */
package com.galdario.components.filterRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apollo.fragment.MenuFilter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.utils.TrackEvents;

import java.util.List;

public class FilterView extends FrameLayout {
  @BindView(R.id.filter_items) RecyclerView recyclerView;
  private FilterViewAdapter adapter;

  public FilterView(@NonNull Context context) {
    super(context);
    init();
  }

  public FilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflateLayout();
    ButterKnife.bind(this);
    // setView needs recyclerView, so it must follow the bind.
    setView();
  }

  public void setItems(
      final List<MenuFilter> items,
      @Nullable FilterItemView.FilterItemClickListener listener
  ) {
    final FilterItemView.FilterItemClickListener itemListener = (filterItem, position) -> {
      // A holder tapped during pending changes reports NO_POSITION; returning here avoids
      // scrolling to or selecting index -1.
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      scrollToPosition(position);
      // The adapter field is read when the tap happens, so this is the adapter from the latest
      // setItems call.
      adapter.selectItem(position);

      TrackEvents.trackFilters(filterItem.getKey());

      if (listener != null) {
        listener.itemClicked(filterItem, position);
      }
    };

    // Each call replaces the adapter, so the selection restarts from whichever MenuFilter the new
    // list marks as selected.
    adapter = new FilterViewAdapter(items, itemListener);
    recyclerView.setAdapter(adapter);
  }

  private void setView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(
        getContext(), LinearLayoutManager.HORIZONTAL, false
    );

    recyclerView.setLayoutManager(layoutManager);
  }

  private void scrollToPosition(int position) {
    // Relies on the layout manager set in setView; no RecyclerView.State is passed.
    recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, position);
  }

  public FilterItemView getCurrentView() {
    return getAdapter().getCurrentView();
  }

  public FilterViewAdapter getAdapter() {
    return adapter;
  }

  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  private void inflateLayout() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_filter, this, true);
  }

  public void selectAllRecipes() {
    final int position = adapter.getPositionForAllRecipes();
    scrollToPosition(position);
    adapter.selectItem(position);
  }
}
