/*
 * Adapter for the filter bar that tracks the selected filter by key, starting from the one
 * MenuFilter marked selected. On bind it styles each holder by comparing the holder's key with
 * that key. Every created holder is remembered, so selectItem can find the holder at a position,
 * restyle the old and new selection and update the key. Later binds then reproduce that selection.
 */
package com.galdario.components.filterRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import apollo.fragment.MenuFilter;

import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.galdario.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FilterViewAdapter extends RecyclerView.Adapter<FilterItemView> {

  private List<FilterItemView> views = new ArrayList<>();
  private FilterItemView currentView;
  private List<MenuFilter> items;
  private FilterItemView.FilterItemClickListener itemListener;
  private String selectedKey;

  public FilterViewAdapter(
      final List<MenuFilter> items,
      FilterItemView.FilterItemClickListener itemListener
  ) {
    this.items = items;
    this.itemListener = itemListener;

    // single() requires exactly one selected item; no match or several matches throws, so the list
    // must mark one filter as selected.
    this.selectedKey = Stream.of(items).filter(MenuFilter::isSelected).single().key();
  }

  public FilterItemView getCurrentView() {
    return currentView;
  }

  @Override
  public int getItemViewType(int position) {
    // Returning the position gives every row its own view type, so RecyclerView reuses a holder
    // only for the position it was created for.
    return position;
  }

  @NonNull
  @Override
  public FilterItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.view_filter_item, parent, false
    );
    final FilterItemView holder = new FilterItemView(view, parent.getContext());
    holder.setFilterItemClickListener(itemListener);
    // Holders are kept in creation order, and selectItem looks them up by their adapter position.
    views.add(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(@NonNull FilterItemView holder, int position) {
    final MenuFilter item = items.get(position);

    holder.setItemText(item.name());
    holder.setKey(item.key());

    // Keys, not holders, carry the selection, so a rebind restores the selected style to whichever
    // holder now shows selectedKey.
    final boolean isSelected = Objects.equals(item.key(), selectedKey);
    if (isSelected) {
      this.currentView = holder;

      holder.setSelectedStyle();
      // Set directly here as well as inside the style method's UI-thread block.
      holder.isSelected = true;
    } else {
      holder.resetStyle();
      holder.isSelected = false;
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  private Optional<FilterItemView> getViewAtPosition(int position) {
    if (position == RecyclerView.NO_POSITION) {
      return Optional.empty();
    }
    // Scans all remembered holders and takes the first whose current adapter position matches; if
    // none is attached at that position, the result is empty.
    return Stream.of(views).filter(view -> view.getAdapterPosition() == position).findFirst();
  }

  /**
   * Returns the index of the first filter whose key is "ALL": for keys [A, ALL, B] it gives 1.
   * get() throws if no such filter exists.
   */
  public int getPositionForAllRecipes() {
    return Stream.of(items)
        .findIndexed(
            (index, filter) -> "ALL".equals(filter.key())
        )
        .get().getFirst();
  }

  public void selectItem(int position) {
    // If no holder sits at the position, nothing changes, not even selectedKey.
    getViewAtPosition(position).ifPresent(view -> {
      // The old selection is reset before currentView is replaced, so only the new holder keeps
      // the selected style.
      resetCurrentViewStyle();
      currentView = view;
      selectedKey = currentView.getKey();
      view.setSelectedStyle();
    });

  }

  private void resetCurrentViewStyle() {
    if (currentView != null) {
      currentView.resetStyle();
    }
  }
}
