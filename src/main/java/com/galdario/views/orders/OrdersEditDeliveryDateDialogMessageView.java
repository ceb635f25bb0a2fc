/*
 * A compound view that inflates its own layout into itself. init must inject flavorConfiguration
 * and bind the two text views before setup is called, because setup's date and time formatters
 * read flavorConfiguration. setup builds the delivery line as a spannable with a medium typeface
 * and a tonal colour from the date onward, then writes the total line with a price formatted for
 * the country.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.TextUtil;

import javax.inject.Inject;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

/**
 * Message of the delivery change confirmation: the new date and time slot, then the order total.
 */
public class OrdersEditDeliveryDateDialogMessageView extends LinearLayout {

    /**
     * Package-private, so the binding and injector classes in this package can assign the fields.
     */
    @BindView(R.id.orders_edit_delivery_date_dialog_delivery)
    TextView deliveryTextView;

    @BindView(R.id.orders_edit_delivery_date_dialog_total_price)
    TextView totalPriceTextView;

    @Inject
    FlavorConfiguration flavorConfiguration;

    public OrdersEditDeliveryDateDialogMessageView(Context context) {
        super(context);
        init();
    }

    public OrdersEditDeliveryDateDialogMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditDeliveryDateDialogMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Injection comes before setup, which formats the date and slot with flavorConfiguration.
     */
    private void init() {
        // The vertical orientation stacks the inflated delivery and total lines.
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.view_orders_edit_delivery_date_dialog_message, this);
        DaggerInjector.get().inject(this);
        // Binding must follow inflate, because it looks the views up among the children inflated
        // into this view.
        ButterKnife.bind(this);
    }

    /**
     * A missing slot end is shown as an empty string. The date and slot part of the delivery line
     * is emphasised, so the string resource must put the date before the slot.
     */
    public void setup(LocalDate deliveryDate, LocalTime from, LocalTime to, double totalPrice, String country) {
        // The long date formatter is chosen from the country, the day of the month and the
        // flavour.
        String date = deliveryDate.format(DateTimeFormatterUtil.getLongDateFormatter(
                country, deliveryDate.getDayOfMonth(), flavorConfiguration));
        // Both times use the country's short time format; with a null to, the slot ends as the
        // from time followed by " - ".
        String slot = String.format("%s - %s", formatTime(from, country), formatTime(to, country));
        String text = getContext().getString(R.string.Orders_confirmdeliverychanges_deliveryInfo, date, slot);

        SpannableStringBuilder deliveryText = new SpannableStringBuilder(text);
        // If the date isn't found, indexOf returns -1 and the clamp to 0 styles the whole line.
        // Either way the spans run to the end of the text, which covers the slot.
        int startIndex = Math.max(text.indexOf(date), 0);
        // The typeface is loaded from the assets again on every setup call.
        Typeface medium = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf");
        deliveryText.setSpan(new CalligraphyTypefaceSpan(medium), startIndex, text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tonal100)),
                startIndex, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        deliveryTextView.setText(deliveryText);

        String totalPriceText = getContext().getString(R.string.Orders_confirmboxchanges_totalPrice);
        // The label and the formatted price are joined with a single space.
        totalPriceTextView.setText(totalPriceText + " " + TextUtil.getPriceWithCurrency(totalPrice, country));
    }

    private String formatTime(LocalTime time, String country) {
        // A null time becomes an empty string instead of failing inside format.
        if (time == null) {
            return "";
        }
        return time.format(DateTimeFormatterUtil.getShortTimeFormatter(country, flavorConfiguration));
    }
}
