/*
 * Fills one RecyclerView row that shows an available special: an order-before deadline line, the
 * list of add-ons and an announcement header. The constructor sets the row's layout params and
 * caches three child views. setup then formats the special's availableTo date into the status
 * text. It hands the add-ons, special id, primary color, order id and listener to the add-ons
 * container. Finally it passes the title, description and header color to the announcement view.
 */
package com.galdario.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import com.galdario.R;
import com.galdario.ui.AddRemoveQuantityButton;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.views.orders.AddOnItemView;
import com.galdario.views.orders.OrdersAddonsContainerView;
import com.galdario.views.orders.OrdersDetailsStatusView;

import java.util.List;

import org.threeten.bp.format.DateTimeFormatter;

public class SpecialViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private OrdersAddonsContainerView addonsContainer;
    private OrdersDetailsStatusView announcementView;
    private TextView status;

    public SpecialViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // This call must come after context is assigned, because setLayoutParams reads the padding
        // dimension through it.
        setLayoutParams(itemView);
        addonsContainer = itemView.findViewById(R.id.orders_special_addons_container);
        announcementView = itemView.findViewById(R.id.announcement_view);
        status = itemView.findViewById(R.id.orders_special_item_status);
    }

    public void setup(GetAvailableSpecial_AndroidQuery.AvailableSpecial availableSpecial, String orderId,
                      AddOnItemView.AddonItemViewButtonsListener listener) {
        // The formatter is chosen from the day of month of availableTo, so the date pattern can
        // differ from day to day. The same date is then formatted with it.
        DateTimeFormatter specialOrderFormatter = DateTimeFormatterUtil.getSpecialOrderFormatter(
                availableSpecial.availableTo().getDayOfMonth());
        String addonDate = availableSpecial.availableTo().format(specialOrderFormatter);
        status.setText(context.getString(R.string.Orders_specialOrder_orderBefore, addonDate));

        List<GetAvailableSpecial_AndroidQuery.AddOn> addOns = availableSpecial.menu().addOns();
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // malformed primaryColor or headerColor aborts setup partway. In that case the status text
        // is already set.
        int primaryColor = Color.parseColor(availableSpecial.configuration().primaryColor());
        // Every special row uses the ADD_BUTTON quantity mode and the same false flag; only the
        // data, color, order id and listener vary.
        addonsContainer.setup(addOns, availableSpecial.id(), primaryColor, false, orderId, AddRemoveQuantityButton.Mode.ADD_BUTTON, listener);

        String title = availableSpecial.title();
        String description = availableSpecial.description();
        int headerColor = Color.parseColor(availableSpecial.configuration().headerColor());
        setupAnnouncementView(title, description, headerColor);
    }

    private void setLayoutParams(View itemView) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.orders_item_padding);
        // The bottom margin is zero, so only top margins separate stacked rows. With a padding of
        // 16px, each row sits 16px below the one before it and 16px in from both sides.
        params.setMargins(padding, padding, padding, 0);
        itemView.setLayoutParams(params);
    }

    private void setupAnnouncementView(String title, String body,
                                             @ColorInt int headerColor) {

        // The two boolean flags are fixed as true and false for every special; only the title,
        // body and color change.
        announcementView.setupAnnouncementView(title, body, true, headerColor, false);
    }
}
