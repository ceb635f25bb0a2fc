/*
 * Fills one special-order row. From the order's first special it takes the header and primary
 * colors plus the announcement title and description. It formats the delivery date and takes the
 * status text and color from OrderUtils. It shows up to two add-on tiles and sets up a ButtonView
 * whose buttons depend on the order status and report to OnOrderButtonClickListener. setup must
 * run on every bind, and it stores primaryColor before it sets up the buttons that read it.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.models.Addon;
import com.galdario.models.Order;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.OrderUtils;
import com.galdario.views.orders.OrdersDetailsStatusView;

import java.util.List;

public class SpecialOrderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.announcement_view) OrdersDetailsStatusView announcementView;
    @BindView(R.id.orders_special_order_item_date) TextView dateTextView;
    @BindView(R.id.orders_special_order_item_status) TextView statusTextView;
    @BindView(R.id.orders_special_order_item_addons_container) LinearLayout addonsContainer;
    @BindView(R.id.button_view) ButtonView buttonView;

    private Context context;

    /**
     * Set by setup from the first special and read by getButtonConfiguration, so it is only valid
     * after setup has run.
     */
    private int primaryColor;

    private FlavorConfiguration flavorConfiguration;

    public SpecialOrderViewHolder(View itemView, Context context, FlavorConfiguration flavorConfiguration) {
        super(itemView);
        this.context = context;
        this.flavorConfiguration = flavorConfiguration;
        ButterKnife.bind(this, itemView);
        // Gives the row side and top margins of orders_item_padding and no bottom margin.
        setLayoutParams(itemView);
    }

    private void setLayoutParams(View view) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        final int margin = context.getResources().getDimensionPixelSize(R.dimen.orders_item_padding);
        layoutParams.setMargins(margin, margin, margin, 0);
        view.setLayoutParams(layoutParams);
    }

    public void setup(Order order, OrdersRecyclerViewAdapter.OnOrderButtonClickListener listener) {
        @ColorInt int headerColor = order.getFirstSpecial().getConfiguration().getHeaderColorInt();
        primaryColor = order.getFirstSpecial().getConfiguration().getPrimaryColorInt();

        setupAnnouncementView(
            order.getFirstSpecial().getTitle(),
            order.getFirstSpecial().getDescription(),
            headerColor,
            shouldHideAnnouncementDescription(order.getStatus()));

        // The date formatter is chosen from the order's country, the delivery day of month and the
        // flavor configuration.
        dateTextView.setText(order.getDeliveryDate().format(DateTimeFormatterUtil.getLongDateFormatter(
            order.getCountry(),
            order.getDeliveryDate().getDayOfMonth(),
            flavorConfiguration)));

        statusTextView.setText(OrderUtils.getStatus(order, context));
        statusTextView.setTextColor(OrderUtils.getStatusColor(order.getStatus(), context));

        setupAddons(order.getAddons());
        setupButtons(order, listener);
    }

    /**
     * Edits the ButtonView's current configuration in place and returns it. Type ONE styles only
     * the prominent button, filled with primaryColor and using the NORMAL size. Type TWO also
     * styles the alternative button with inverted colors: a tonal10 background and primaryColor
     * text.
     */
    private ButtonView.Configuration getButtonConfiguration(ButtonView.Type type, String buttonText, String alternativeButtonText) {
        ButtonView.Configuration configurationOne = buttonView.getConfiguration();
        if (type == ButtonView.Type.ONE) {
            configurationOne.setButtonType(ButtonView.Type.ONE);
            final Button.Configuration buttonConfiguration = configurationOne.getProminentButtonConfig();
            buttonConfiguration.setText(buttonText);
            buttonConfiguration.setBackgroundColor(primaryColor);
            buttonConfiguration.setTextColor(context.getResources().getColor(R.color.tonal10));
            buttonConfiguration.setSize(Button.Size.NORMAL);
            configurationOne.setProminentButtonConfig(buttonConfiguration);
        } else {
            configurationOne.setButtonType(ButtonView.Type.TWO);
            final Button.Configuration buttonConfiguration = configurationOne.getProminentButtonConfig();
            buttonConfiguration.setText(buttonText);
            buttonConfiguration.setBackgroundColor(primaryColor);
            buttonConfiguration.setTextColor(context.getResources().getColor(R.color.tonal10));
            configurationOne.setProminentButtonConfig(buttonConfiguration);

            final Button.Configuration alternativeButtonConfiguration = configurationOne.getAlternativeButtonConfig();
            alternativeButtonConfiguration.setText(alternativeButtonText);
            alternativeButtonConfiguration.setBackgroundColor(context.getResources().getColor(R.color.tonal10));
            alternativeButtonConfiguration.setTextColor(primaryColor);
            configurationOne.setAlternativeButtonConfig(alternativeButtonConfiguration);
        }
        return configurationOne;
    }

    private void setupButtons(Order order, OrdersRecyclerViewAdapter.OnOrderButtonClickListener listener) {
        // Shown first because a recycled holder may have hidden it for an unknown status.
        buttonView.setVisibility(View.VISIBLE);
        switch (order.getStatus()) {
            // An editable order gets a prominent view-menu button and an alternative edit-delivery
            // button.
            case "editable":
                ButtonView.Configuration configurationTwo = getButtonConfiguration(ButtonView.Type.TWO,
                    context.getString(R.string.Orders_specialOrder_viewMenu),
                    context.getString(R.string.Orders_specialOrder_editDelivery));

                buttonView.setConfiguration(configurationTwo);
                buttonView.setButtonViewListener(category -> {
                    if (category == ButtonView.Category.PROMINENT) {
                        if (null != listener) {
                            listener.onViewMenu(order);
                        }
                    } else {
                        if (null != listener) {
                            listener.onEditDeliveries(order);
                        }
                    }
                });
                break;
            // These statuses share one rate-dish button, and any tap on it reports onViewRateDish.
            case "payment":
            case "payment_error":
            case "in_progress":
            case "in_transit":
            case "at_home":
            case "past":
                ButtonView.Configuration configurationOne = getButtonConfiguration(ButtonView.Type.ONE,
                    context.getString(R.string.Orders_myorders_inprogress_cta1),
                    null);

                buttonView.setConfiguration(configurationOne);
                buttonView.setButtonViewListener(category -> {
                    if (null != listener) {
                        listener.onViewRateDish(order);
                    }
                });
                break;
            default:
                // Any other status string shows no buttons.
                buttonView.setVisibility(View.GONE);
                break;
        }
    }

    private void setupAnnouncementView(final String title, final String description,
                                       final @ColorInt int headerColor,
                                       final boolean hideDescription) {
        // The view is collapsed only when it has a description; for example, status "past" passes
        // empty text with isCollapsed false.
        boolean isCollapsed = !hideDescription;
        String descriptionText = hideDescription ? "" : description;
        announcementView.setupAnnouncementView(title, descriptionText, isCollapsed, headerColor, false);
    }

    private boolean shouldHideAnnouncementDescription(final String status) {
        // Calling equals on the literals also gives false for a null status.
        return "past".equals(status) || "at_home".equals(status);
    }

    private void setupAddons(List<Addon> addons) {
        // Removes the previous order's tiles so a recycled holder does not pile them up.
        addonsContainer.removeAllViewsInLayout();
        if (!addons.isEmpty()) {
            // Shows at most two add-ons. With three add-ons, length is 2: tile 0 is even and not
            // last, so it gets (m, m, half, m); tile 1 is odd, so it gets (half, m, m, m). The two
            // half margins meet to form one full gap between the tiles.
            for (int i = 0, length = Math.min(addons.size(), 2); i < length; i++) {
                SpecialOrderAddonItem view = createAddonItemView(i == length - 1, isOddPosition(i));
                Addon addon = addons.get(i);
                // The quantity is cast to int before it fills the localized quantity string.
                final String quantity = context.getString(R.string.Orders_specialOrder_confirmationModal_addOnItem_quantity, (int) addon.getQuantity());
                // Uses the image map's "small" entry as the tile image URL.
                view.setup((String) addon.getImage().get("small"), addon.getRealName(), quantity);
                addonsContainer.addView(view);
            }
        }
    }

    private SpecialOrderAddonItem createAddonItemView(boolean isLastAddon, boolean isOddPosition) {
        SpecialOrderAddonItem view = new SpecialOrderAddonItem(context);
        final int margin = context.getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
        final int marginHalf = context.getResources().getDimensionPixelOffset(R.dimen.MS_standard_spacing_half);

        // Zero width with weight 1 makes the tiles share the container width equally.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        // The odd check comes first, so with two add-ons, tile 1 (both odd and last) gets the odd
        // margins. A lone tile 0 gets the full margin on every side.
        if (isOddPosition) {
            layoutParams.setMargins(marginHalf, margin, margin, margin);
        } else if (isLastAddon) {
            layoutParams.setMargins(margin, margin, margin, margin);
        } else {
            layoutParams.setMargins(margin, margin, marginHalf, margin);
        }

        view.setLayoutParams(layoutParams);
        return view;
    }

    private boolean isOddPosition(final int position) {
        return position % 2 != 0;
    }
}
