/*
 * Holds the header row of a recycler list that shows a reactivation widget. The constructor binds
 * the given widget to the row view and the activity, then attaches the reactivation listener to
 * it. The context is kept so that setDefaultMargins can later read a dimension resource and apply
 * it as left, top and right margins, with no bottom margin.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.ui.ReactivationWidget;

public class ReactivateHeaderViewHolder extends RecyclerView.ViewHolder {

    private ReactivationWidget activationWidget;
    private Context context;

    public ReactivateHeaderViewHolder(View myView,
                                      ReactivationWidget activationWidget,
                                      GaldaRioBasicActivity context,
                                      ReactivationWidget.OnReactiveAccountListener listener) {

        super(myView);
        this.activationWidget = activationWidget;
        this.activationWidget.setup(myView, context);
        this.activationWidget.onReactiveAccountListener = listener;
        this.context = context;

    }

    public void setDefaultMargins() {
        // The item view must already carry RecyclerView.LayoutParams, as it does once a
        // RecyclerView has laid it out; the cast fails otherwise.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.orders_item_padding);
        layoutParams.setMargins(margin, margin, margin, 0);
        itemView.setLayoutParams(layoutParams);
    }

}
