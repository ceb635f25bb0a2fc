package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.NextDelivery;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Scrollable list of the next weekly deliveries, one row per week with a switch. A switched-on row
 * is delivered, a switched-off row is skipped. The switches write straight into the NextDelivery
 * objects passed to setup, which getNextDeliveries hands back for saving.
 */
public class OrdersScheduleDeliveriesView extends ScrollView {

    @BindView(R.id.orders_schedule_deliveries_container)
    LinearLayout deliveriesContainer;

    @Inject
    FlavorConfiguration flavorConfiguration;

    private List<NextDelivery> nextDeliveries = new ArrayList<>();

    /**
     * Skipped state of each delivery as received, by list index, so isModified can compare.
     */
    private List<Boolean> originalSkippedStates = new ArrayList<>();

    private String country;

    public OrdersScheduleDeliveriesView(Context context) {
        super(context);
        init();
    }

    public OrdersScheduleDeliveriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersScheduleDeliveriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_orders_schedule_deliveries, this);
        DaggerInjector.get().inject(this);
        ButterKnife.bind(this);
    }

    /**
     * Replaces any rows shown before. A null list shows no rows.
     */
    public void setup(List<NextDelivery> nextDeliveries, String country) {
        this.nextDeliveries = nextDeliveries != null ? nextDeliveries : new ArrayList<>();
        this.country = country;
        this.originalSkippedStates = Stream.of(this.nextDeliveries)
                .map(NextDelivery::isSkipped)
                .collect(Collectors.toList());

        ThreadUtil.runOnUiThread(() -> {
            if (deliveriesContainer == null) {
                return;
            }
            deliveriesContainer.removeAllViews();
            for (NextDelivery nextDelivery : this.nextDeliveries) {
                deliveriesContainer.addView(getDeliveryRow(nextDelivery));
            }
        });
    }

    private View getDeliveryRow(NextDelivery nextDelivery) {
        View row = LayoutInflater.from(getContext())
                .inflate(R.layout.view_orders_schedule_deliveries_item, deliveriesContainer, false);

        TextView dateTextView = row.findViewById(R.id.orders_schedule_deliveries_item_date);
        SwitchCompat deliverySwitch = row.findViewById(R.id.orders_schedule_deliveries_item_switch);

        dateTextView.setText(getFormattedDeliveryDate(nextDelivery));
        setDateColor(dateTextView, nextDelivery.isSkipped());

        deliverySwitch.setChecked(!nextDelivery.isSkipped());
        deliverySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            nextDelivery.setSkipped(!isChecked);
            setDateColor(dateTextView, !isChecked);
        });

        return row;
    }

    private void setDateColor(TextView dateTextView, boolean skipped) {
        dateTextView.setTextColor(ContextCompat.getColor(getContext(), skipped ? R.color.tonal70 : R.color.tonal100));
    }

    private String getFormattedDeliveryDate(NextDelivery nextDelivery) {
        if (nextDelivery.getDeliveryDate() == null) {
            return "";
        }
        return DateTimeFormatterUtil.getMediumDateFormatter(country, flavorConfiguration)
                .format(nextDelivery.getDeliveryDate());
    }

    public List<NextDelivery> getNextDeliveries() {
        return nextDeliveries;
    }

    /**
     * The formatted dates of the deliveries currently switched to skipped, in list order.
     */
    public List<String> getSkippedOrdersStrings() {
        return Stream.of(nextDeliveries)
                .filter(NextDelivery::isSkipped)
                .map(this::getFormattedDeliveryDate)
                .collect(Collectors.toList());
    }

    /**
     * True when any delivery's skipped state differs from the one received in setup. Switching a
     * row back to its first state counts as unmodified.
     */
    public boolean isModified() {
        for (int i = 0; i < nextDeliveries.size() && i < originalSkippedStates.size(); i++) {
            if (!originalSkippedStates.get(i).equals(nextDeliveries.get(i).isSkipped())) {
                return true;
            }
        }
        return false;
    }
}
