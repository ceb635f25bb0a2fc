/*
 * One entry in the horizontal filter list: a text label, a separator line, a key copied from its
 * MenuFilter, and a selected flag. A click sends this holder and its current adapter position to
 * the listener. The adapter and FilterView then decide the selection and call setSelectedStyle or
 * resetStyle, which switch the text colour and show or hide the separator.
 */
package com.galdario.components.filterRecyclerView;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.utils.ThreadUtil;

public class FilterItemView extends RecyclerView.ViewHolder implements View.OnClickListener {
  @BindView(R.id.item_text) TextView itemText;
  @BindView(R.id.separator_line) View separatorLine;
  /**
   * Public so the adapter can set it directly; the style methods also set it inside their
   * UI-thread block.
   */
  public boolean isSelected = false;
  private FilterItemClickListener filterItemClickListener;
  private String key;
  private Context context;

  public FilterItemView(View itemView, Context context) {
    super(itemView);
    itemView.setOnClickListener(this);
    this.context = context;
    // Binding runs in the constructor, before any setter touches itemText or separatorLine.
    ButterKnife.bind(this, itemView);
  }

  public void setFilterItemClickListener(
      FilterItemClickListener filterItemClickListener) {
    this.filterItemClickListener = filterItemClickListener;
  }

  void setItemText(final String text) {
    itemText.setText(text);
  }

  private void setSeparatorLineVisibility(int visibility) {
    separatorLine.setVisibility(visibility);
  }

  public void setSelectedStyle() {
    // The flag, the colour and the separator change together inside one runOnUiThread block.
    ThreadUtil.runOnUiThread(() -> {
      isSelected = true;
      itemText.setTextColor(
          ContextCompat.getColor(context, R.color.primary)
      );
      setSeparatorLineVisibility(View.VISIBLE);
    });
  }

  public void resetStyle() {
    ThreadUtil.runOnUiThread(() -> {
      isSelected = false;
      itemText.setTextColor(
          ContextCompat.getColor(context, R.color.tonal100)
      );
      setSeparatorLineVisibility(View.GONE);
    });
  }

  @Override
  public void onClick(View view) {
    // This can be RecyclerView.NO_POSITION (-1) while adapter changes are pending or after the
    // item is removed; the listener decides what to do with it.
    final int currentPosition = getAdapterPosition();

    // The listener must be set before the first click; FilterViewAdapter sets it as soon as it
    // creates the holder.
    filterItemClickListener.itemClicked(this, currentPosition);
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public interface FilterItemClickListener {
    void itemClicked(final FilterItemView filterItem, int position);
  }

}
