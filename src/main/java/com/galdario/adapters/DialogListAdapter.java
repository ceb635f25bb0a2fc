/*
 * Shows a list of strings as themed rows in a RecyclerView and passes row taps to an
 * AdapterView-style click listener. onCreateViewHolder inflates each row through an inflater
 * cloned with the MainTheme wrapper and gives the adapter to the holder. The holder registers
 * itself as the row's click listener and calls back into onItemClick. That method hands the row
 * view, its adapter position and its item id to the listener, with a null parent. onBindViewHolder
 * pads every row, gives the last row a different bottom padding, and then sets the row's text.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.galdario.R;

import java.util.List;

public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.ViewHolder> {
    private Context context;
    private List<String> items;
    /**
     * Null when the two-argument constructor is used; taps are then ignored in onItemClick.
     */
    private AdapterView.OnItemClickListener onItemClickListener;

    public DialogListAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    public DialogListAdapter(Context context, List<String> items, AdapterView.OnItemClickListener onItemClickListener) {
        this.context = context;
        this.items = items;
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameTextView;
        private DialogListAdapter adapter;


        public ViewHolder(View itemView, DialogListAdapter adapter) {
            super(itemView);

            // The holder itself receives the clicks so it can report its own position through the
            // adapter.
            itemView.setOnClickListener(this);

            nameTextView = itemView.findViewById(R.id.view_list_item_text);

            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            if (adapter != null) {
                adapter.onItemClick(this);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public DialogListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wrapping the context with MainTheme makes the inflated row resolve its attributes from
        // that theme rather than the caller's theme.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.MainTheme);

        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(ctw);
        View view = inflater.inflate(R.layout.view_custom_dialog_item, parent, false);
        // Return a new holder instance
        return new DialogListAdapter.ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(DialogListAdapter.ViewHolder holder, int position) {
        if (holder != null) {
            if (holder.itemView != null) {
                int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.dialog_list_horizontal_margin);
                int topPadding = context.getResources().getDimensionPixelSize(R.dimen.dialog_list_vertical_margin);
                int bottomPadding = context.getResources().getDimensionPixelSize(R.dimen.dialog_list_bottom_margin);
                // Only the last position uses the bottom-margin dimension as its bottom padding.
                // For example, with 3 items, position 2 gets it, while positions 0 and 1 reuse the
                // top value at the bottom.
                if (position == getItemCount() - 1) {
                    holder.itemView.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
                } else {
                    holder.itemView.setPadding(horizontalPadding, topPadding, horizontalPadding, topPadding);
                }
            }
            // Text is left unchanged when the list is null, shorter than the position, or holds
            // null there, so a recycled row keeps the text it showed before.
            if (holder.nameTextView != null && items != null && items.size() > position && items.get(position) != null) {
                holder.nameTextView.setText(items.get(position));
            }
        }
    }

    public void onItemClick(ViewHolder holder) {
        if (onItemClickListener != null) {
            // The parent argument is null because there is no AdapterView. The position is the
            // holder's current adapter position at the moment of the tap, not the position it was
            // bound with.
            onItemClickListener.onItemClick(null, holder.itemView, holder.getAdapterPosition(), holder.getItemId());
        }
    }
}
