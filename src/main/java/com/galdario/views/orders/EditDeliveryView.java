/*
 * Card for choosing a delivery date and a time slot from a list of options, each option pairing a
 * date with that date's slots. setup stores the options, settles on a date that exists in them,
 * fills the day selector, and then builds the slot rows for that date. Choosing a day rebuilds the
 * slot rows, and clicking a slot row records its id. currentSelectedDate and
 * currentSelectedDeliverySlotId are the shared state that all the getters read, and
 * didDeliveryChange compares that state with the values passed to setup.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.util.Pair;

import apollo.fragment.TimeSlot;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.ui.DeliverySlotItemView;
import com.galdario.ui.RadioGridGroup;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.TextUtil;
import com.galdario.utils.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public class EditDeliveryView extends CardView {

    @BindView(R.id.orders_edit_delivery_date_days_group)
    RadioGridGroup ordersEditDeliveryDaysGroup;

    @BindView(R.id.orders_edit_delivery_date_slots_container)
    LinearLayout ordersEditDeliverySlotsContainer;

    @BindView(R.id.orders_edit_delivery_date_title)
    TextView bundleNameTextView;

    /**
     * Row currently shown as selected, kept so the next click can unselect it.
     */
    private DeliverySlotItemView lastSelectedDeliverySlotView;

    @ColorInt
    private int primaryColor;
    private LocalDateTime currentSelectedDate;
    private Integer currentSelectedDeliverySlotId;
    private LocalDateTime originalDate;
    private Integer originalSlotId;
    /**
     * Each pair is a delivery date with its slots. Positions in this list match the day item
     * positions used in the radio group.
     */
    private List<Pair<LocalDateTime, List<TimeSlot>>> deliveryOptions = new ArrayList<>();
    private String country;

    public EditDeliveryView(Context context) {
        super(context);
        init();
    }

    public EditDeliveryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RadioGridGroup getOrdersEditDeliveryDaysGroup() {
        return ordersEditDeliveryDaysGroup;
    }

    public LinearLayout getOrdersEditDeliverySlotsContainer() {
        return ordersEditDeliverySlotsContainer;
    }

    private void init() {
        inflate(getContext(), R.layout.view_orders_edit_delivery_date, this);
        ButterKnife.bind(this);
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardBackgroundColor(getResources().getColor(R.color.tonal10));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));
    }

    public void setup(LocalDateTime selectedDate, Integer selectedDeliverySlot, String bundleName, List<Pair<LocalDateTime, List<TimeSlot>>> options, @ColorInt int primaryColor, String country) {
        this.country = country;
        this.deliveryOptions = options;
        // The date is normalized to one that exists in the options. originalDate keeps the
        // argument as passed, so a date that is absent from the options makes didDeliveryChange
        // report a change.
        currentSelectedDate = computeValidSelectedDate(selectedDate);
        currentSelectedDeliverySlotId = selectedDeliverySlot;
        originalDate = selectedDate;
        originalSlotId = selectedDeliverySlot;
        this.primaryColor = primaryColor;

        bundleNameTextView.setText(bundleName);
        bundleNameTextView.setVisibility(TextUtil.isEmpty(bundleName) ? GONE : VISIBLE);
        setupDays(currentSelectedDate, getDeliveryDates());
        // Slot rows start from the passed slot id. getDeliverySlotsForCurrentDate reads the
        // normalized date set above.
        setupDeliverySlots(selectedDeliverySlot, getDeliverySlotsForCurrentDate());
    }

    /**
     * The flag is true when no option has selectedDate. So the matching date is returned when one
     * exists, and otherwise the first option's date; with an empty options list, get(0) throws.
     */
    private LocalDateTime computeValidSelectedDate(LocalDateTime selectedDate) {
        boolean isDateSelectedValid = Stream.of(deliveryOptions)
            .noneMatch(pair -> pair.first.equals(selectedDate));

        if (!isDateSelectedValid) {
            return Stream.of(deliveryOptions)
                .filter(pair -> pair.first.equals(selectedDate))
                .findFirst()
                .get()
                .first;
        } else {
            return deliveryOptions.get(0).first;
        }
    }

    private List<LocalDateTime> getDeliveryDates() {
        return Stream.of(deliveryOptions)
            .map(pair -> pair.first)
            .collect(Collectors.toList());
    }

    private List<TimeSlot> getDeliverySlotsForCurrentDate() {
        return getSelectedOption().second;
    }

    private void setupDays(LocalDateTime selectedDate, List<LocalDateTime> deliveryDates) {
        ThreadUtil.runOnUiThread(() -> {
            ordersEditDeliveryDaysGroup.removeAllViews();
            // Day labels are week-day names in option order, so the index passed to check lines up
            // with the option index.
            List<String> days = Stream.of(deliveryDates).map(DateTimeFormatterUtil::getWeekDayName).collect(Collectors.toList());
            ordersEditDeliveryDaysGroup.setItems(days);
            ordersEditDeliveryDaysGroup.setPrimaryColor(primaryColor);
            ordersEditDeliveryDaysGroup.setOnCheckedChangeListener(getOnDeliveryDateOnCheckedChangeListener());
            ordersEditDeliveryDaysGroup.check(deliveryDates.indexOf(selectedDate));
        });
    }

    private RadioGridGroup.OnCheckedChangeListener getOnDeliveryDateOnCheckedChangeListener() {
        return new RadioGridGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGridGroup group, int checkedId) {
                currentSelectedDate = getDateById(checkedId);

                List<TimeSlot> deliverySlotsForCurrentDate = getDeliverySlotsForCurrentDate();
                setupDeliverySlots(currentSelectedDeliverySlotId, deliverySlotsForCurrentDate);
            }

            private LocalDateTime getDateById(int checkedId) {
                return deliveryOptions.get(checkedId).first;
            }
        };
    }

    private View.OnClickListener getOnDeliverySlotClickListener() {
        // Unselects the previous row, selects the clicked one, and stores its tag, which
        // setupDeliverySlots sets to the slot id.
        return view -> {
            if (lastSelectedDeliverySlotView != null) {
                lastSelectedDeliverySlotView.setSelected(false);
            }
            if (view != null) {
                view.setSelected(true);
                currentSelectedDeliverySlotId = (Integer) view.getTag();
            }
            lastSelectedDeliverySlotView = (DeliverySlotItemView) view;
        };
    }

    /**
     * Rebuilds every slot row for one date, sorted by start time, and marks the row whose id
     * equals selectedDeliverySlot. It then clicks a row so the click listener records it. Example:
     * previous id 42 with new slots 9 at 10:00 and 7 at 08:00 gives rows 7 then 9; neither
     * matches, so row 7 is clicked and currentSelectedDeliverySlotId becomes 7.
     */
    private void setupDeliverySlots(Integer selectedDeliverySlot, List<TimeSlot> deliverySlotsForCurrentDate) {
        View defaultSelectedView = null;
        View.OnClickListener clickListener = getOnDeliverySlotClickListener();
        ordersEditDeliverySlotsContainer.removeAllViews();
        final List<TimeSlot> sortedSlots = Stream.of(deliverySlotsForCurrentDate).sortBy(TimeSlot::from).collect(Collectors.toList());
        for (TimeSlot timeSlot : sortedSlots) {
            DeliverySlotItemView deliverySlotView = getDeliverySlotView(timeSlot);
            final View view = deliverySlotView;
            view.setOnClickListener(clickListener);
            view.setTag(timeSlot.id());
            if (selectedDeliverySlot.equals(timeSlot.id())) {
                view.setSelected(true);
                defaultSelectedView = view;
            }
            ordersEditDeliverySlotsContainer.addView(view);
        }

        // Only the last row has its divider hidden.
        final int lastDeliverySlot = ordersEditDeliverySlotsContainer.getChildCount() - 1;
        final DeliverySlotItemView lastDeliverySlotView = (DeliverySlotItemView) ordersEditDeliverySlotsContainer.getChildAt(lastDeliverySlot);
        lastDeliverySlotView.hideDivider(true);
        final View result = defaultSelectedView == null ? ordersEditDeliverySlotsContainer.getChildAt(0) : defaultSelectedView;
        final View finalDefaultSelectedView  = result;
        // performClick goes through the click listener, which is what updates
        // lastSelectedDeliverySlotView and currentSelectedDeliverySlotId; setSelected in the loop
        // does not update them.
        ThreadUtil.runOnUiThread(() -> {
            if (finalDefaultSelectedView != null) {
                finalDefaultSelectedView.performClick();
            }
        });
    }

    private DeliverySlotItemView getDeliverySlotView(TimeSlot timeSlot) {
        DeliverySlotItemView deliverySlotView = new DeliverySlotItemView(getContext());
        deliverySlotView.setup(timeSlot, primaryColor, country);
        return deliverySlotView;
    }

    /**
     * Looks the stored id up among the current date's slots; if that date has no slot with this
     * id, get throws.
     */
    public TimeSlot getSelectedDeliverySlot() {
        return Stream.of(getSelectedOption().second)
            .filter(timeSlot -> timeSlot.id().equals(currentSelectedDeliverySlotId))
            .findFirst()
            .get();
    }

    /**
     * Finds the option whose date equals currentSelectedDate; when dates repeat, the first match
     * wins.
     */
    private Pair<LocalDateTime, List<TimeSlot>> getSelectedOption() {
        return Stream.of(deliveryOptions)
            .filter(pair -> pair.first.equals(currentSelectedDate))
            .findFirst()
            .get();
    }

    public LocalDateTime getSelectedDeliveryDate() {
        return getSelectedOption().first;
    }

    /**
     * True when either the date or the slot id differs from what setup received.
     */
    public boolean didDeliveryChange() {
        return !getSelectedDeliveryDate().equals(originalDate)
            || !getSelectedDeliverySlot().id().equals(originalSlotId);
    }
}
