/*
 * Lets the user pick a delivery weekday from a radio grid and then a delivery slot for that day,
 * all inside a white card. setupDays fills the grid and reports each checked weekday to the
 * registered listener. setupDeliverySlots replaces the slot list for one weekday and selects a
 * slot by simulating a click on it. Both setup methods post their view work to the main looper, so
 * the grid and the slot list change only after the call returns. Slot clicks update shared
 * selection fields, which getSelectedDeliverySlot, getSelectedWeekDay and isDeliveryChanged read
 * back.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.models.DeliverySlot;
import com.galdario.ui.DeliverySlotItemView;
import com.galdario.ui.RadioGridGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class OrdersEditDeliveryDateView extends CardView {

    private OnWeekDaySelectedListener onWeekDaySelectedListener;

    private RadioGridGroup ordersEditDeliveryDaysGroup;
    private LinearLayout ordersEditDeliverySlotsContainer;

    /**
     * Weekday number taken from weekDays for the last checked grid item; it is 0 until the grid's
     * checked listener first fires.
     */
    private int currentSelectedWeekday;
    /**
     * Tag of the last clicked slot view, which is that slot's id; getSelectedDeliverySlot matches
     * against it.
     */
    private String currentSelectedDeliverySlotId;
    /**
     * View selected by the previous click, kept so the next click can clear its selected state.
     */
    private DeliverySlotItemView lastSelectedDeliverySlotView;
    /**
     * Set to true whenever a click replaces an earlier selection, including the programmatic click
     * made by setupDeliverySlots once any slot was selected before; no code here sets it back to
     * false.
     */
    private boolean changed;

    private List<Integer> weekDays;
    private List<DeliverySlot> deliverySlots;
    private Map<Integer, List<DeliverySlotItemView>> deliverySlotsViewMap;

    public interface OnWeekDaySelectedListener {
        void onWeekdaySelected(int selectedWeekday);
    }

    public OrdersEditDeliveryDateView(Context context) {
        super(context);
        init();
    }

    public OrdersEditDeliveryDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrdersEditDeliveryDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this. It inflates the layout into this card before looking up the
     * grid and the container, then applies the card radius, the white background and the elevation
     * from dimension resources.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_edit_delivery_date, this);
        ordersEditDeliveryDaysGroup = (RadioGridGroup) findViewById(R.id.orders_edit_delivery_date_days_group);
        ordersEditDeliverySlotsContainer = (LinearLayout) findViewById(R.id.orders_edit_delivery_date_slots_container);
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardBackgroundColor(Color.WHITE);
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));
    }

    /**
     * Stores the listener and the weekday list right away but rebuilds the grid later on the main
     * thread. The checked listener reads this.weekDays, so grid positions must line up with
     * positions in weekDays.
     */
    public void setupDays(@NonNull final OnWeekDaySelectedListener onWeekDaySelectedListener,
                          @IntRange(from = 1, to = 7) int deliveryWeekDay,
                          @NonNull final List<Integer> weekDays) {
        this.onWeekDaySelectedListener = onWeekDaySelectedListener;
        this.weekDays = weekDays;

        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(() -> {
            ordersEditDeliveryDaysGroup.removeAllViews();

            List<String> items = Stream.of(weekDays)
                    .map(this::getWeekDayName)
                    .collect(Collectors.toList());

            ordersEditDeliveryDaysGroup.setItems(items);
            ordersEditDeliveryDaysGroup.setOnCheckedChangeListener(getOnDeliveryDateOnCheckedChangeListener());
            // Grid positions are indexes into weekDays: for weekDays [2, 4, 6] and deliveryWeekDay
            // 4, index 1 is checked.
            ordersEditDeliveryDaysGroup.check(weekDays.indexOf(deliveryWeekDay));
        });
    }

    /**
     * Converts an ISO weekday number (1 = Monday to 7 = Sunday) to its short name in the default
     * locale, e.g. 3 gives "Wed" under an English locale; DayOfWeek.of throws for values outside
     * 1..7.
     */
    @NonNull
    final String getWeekDayName(int weekDay) {
        return DayOfWeek.of(weekDay).getDisplayName(TextStyle.SHORT, Locale.getDefault());
    }

    private RadioGridGroup.OnCheckedChangeListener getOnDeliveryDateOnCheckedChangeListener() {
        return (group, checkedId) -> {
            // checkedId is treated as a position in weekDays and mapped back to a weekday number,
            // e.g. position 2 with [2, 4, 6] gives 6.
            currentSelectedWeekday = weekDays.get(checkedId);
            if (onWeekDaySelectedListener != null) {
                onWeekDaySelectedListener.onWeekdaySelected(currentSelectedWeekday);
            }
        };
    }

    @NonNull
    private View.OnClickListener getOnDeliverySlotClickListener() {
        // One listener instance serves all slot views from a setup call. It moves the selected
        // state from the previous view to the clicked one and records the clicked view's tag as
        // the slot id.
        return v -> {
            if (lastSelectedDeliverySlotView != null) {
                lastSelectedDeliverySlotView.setSelected(false);
                changed = true;
            }

            if (v != null) {
                v.setSelected(true);
                currentSelectedDeliverySlotId = (String) v.getTag();
            }

            lastSelectedDeliverySlotView = (DeliverySlotItemView) v;
        };
    }

    /**
     * Builds one view per non-null slot and pre-selects the one whose id equals deliverySlotId, or
     * the first view when none match; a null or empty list leaves nothing to click. The views are
     * swapped into the container on the main thread, and the chosen view is then clicked, which
     * runs the slot click listener and so updates currentSelectedDeliverySlotId and possibly
     * changed.
     */
    @SuppressWarnings("unchecked")
    public void setupDeliverySlots(int weekday, @Nullable String deliverySlotId, @Nullable List<DeliverySlot> deliverySlots) {
        // This is stored before the posted UI work runs, so until the posted click happens
        // getSelectedDeliverySlot looks up the old selected id in the new list.
        this.deliverySlots = deliverySlots;
        View.OnClickListener onDeliverySlotClickListener = getOnDeliverySlotClickListener();

        List<DeliverySlotItemView> deliverySlotViews = new ArrayList<>();
        DeliverySlotItemView selectedDeliverySlotView = null;
        if (deliverySlots != null) {
            for (DeliverySlot deliverySlot : deliverySlots) {
                if (deliverySlot != null) {
                    DeliverySlotItemView view = getDeliverySlotView(deliverySlot);
                    view.setOnClickListener(onDeliverySlotClickListener);
                    view.setTag(deliverySlot.getId());

                    deliverySlotViews.add(view);

                    // Both ids must be non-null to match, so a null deliverySlotId never
                    // pre-selects a slot.
                    if ((deliverySlotId != null) && (deliverySlot.getId() != null) && (deliverySlotId.equals(deliverySlot.getId()))) {
                        view.setSelected(true);
                        selectedDeliverySlotView = view;
                    }
                }
            }
        }

        // setup slots
        if (deliverySlotsViewMap == null) {
            deliverySlotsViewMap = new HashMap<>();
        }
        deliverySlotsViewMap.put(weekday, deliverySlotViews);

        // Fallback: with slots [A, B] and an id that matches neither, A becomes the slot clicked
        // below.
        if (selectedDeliverySlotView == null) {
            if (deliverySlotViews.size() > 0) {
                selectedDeliverySlotView = deliverySlotViews.get(0);
            } else {
                selectedDeliverySlotView = null;
            }
        }

        DeliverySlotItemView currentDeliverySlotId = selectedDeliverySlotView;
        android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (ordersEditDeliverySlotsContainer.getChildCount() > 0) {
                ordersEditDeliverySlotsContainer.removeAllViews();
            }

            if (!deliverySlotViews.isEmpty()) {
                // Called on the last view only, before the views are added, so no divider follows
                // the final slot.
                deliverySlotViews.get(deliverySlotViews.size() - 1).hideDivider(true);
            }

            Stream.of(deliverySlotViews).forEach(view -> ordersEditDeliverySlotsContainer.addView(view));

            // The card is shown once the slots are in place, even when the list is empty.
            setVisibility(VISIBLE);

            if (currentDeliverySlotId != null) {
                // performClick runs the listener from getOnDeliverySlotClickListener, which is
                // what records the selected id; if a slot was selected before, it also clears that
                // slot and sets changed.
                currentDeliverySlotId.performClick();
            }
        });
    }

    /**
     * Returns null only for a null slot. The text is a gray label line, followed by a "from - to"
     * line in the medium font when both values are present, e.g. from "9" and to "12" give "9 -
     * 12". A slot without a shipper passes -1 as the image resource.
     */
    @Nullable
    private DeliverySlotItemView getDeliverySlotView(@Nullable DeliverySlot deliverySlot) {
        DeliverySlotItemView view = null;
        if (deliverySlot != null) {
            view = new DeliverySlotItemView(getContext());
            if (deliverySlot.getShipper() != null) {
                view.setImageView(getShipperIcon(deliverySlot.getShipper()));
            } else {
                view.setImageView(-1);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder();

            builder.append(getContext().getString(R.string.Settings_deliverysettings_deliveryslot_line1));
            // The gray span covers only the label appended so far; EXCLUSIVE_EXCLUSIVE stops the
            // later newline and time range from inheriting it.
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_hint)),
                    0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\n");

            // Add: "From - To"
            if (deliverySlot.getFrom() != null && deliverySlot.getTo() != null) {
                int begin = builder.length();
                String text = String.format("%s - %s", deliverySlot.getFrom(), deliverySlot.getTo());
                builder.append(text);
                builder.setSpan(new CalligraphyTypefaceSpan(
                        Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf")),
                        begin, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            view.setTextView(builder);
        }
        return view;
    }

    /**
     * Maps a shipper code to its logo. Matching is exact and case-sensitive, so for example "DHL"
     * falls through to the placeholder.
     */
    @DrawableRes
    private int getShipperIcon(@NonNull String shipper) {
        @DrawableRes int shipperIcon;
        switch (shipper) {
            case "apc":
                shipperIcon = R.drawable.apc;
                break;
            case "becool":
                shipperIcon = R.drawable.becool;
                break;
            case "columbus":
                shipperIcon = R.drawable.columbus;
                break;
            case "dhl":
                shipperIcon = R.drawable.dhl;
                break;
            case "fedex":
                shipperIcon = R.drawable.fedex;
                break;
            case "fliit":
                shipperIcon = R.drawable.fliit;
                break;
            case "igloo":
                shipperIcon = R.drawable.igloo;
                break;
            case "lm":
                shipperIcon = R.drawable.leenmenken;
                break;
            case "periship":
                shipperIcon = R.drawable.periship;
                break;
            case "ups":
                shipperIcon = R.drawable.ups;
                break;
            default:
                shipperIcon = R.drawable.ic_placeholder;
                break;
        }
        return shipperIcon;
    }

    /**
     * Returns the first slot in the current list whose non-null id equals the last clicked slot
     * id, or null when the list is null or nothing matches.
     */
    @Nullable
    public DeliverySlot getSelectedDeliverySlot() {
        DeliverySlot selectedDeliverySlot = null;
        if (deliverySlots != null) {
            selectedDeliverySlot = Stream.of(deliverySlots)
                    .filter(value -> value != null && value.getId() != null)
                    .filter(value -> value.getId().equals(currentSelectedDeliverySlotId))
                    .findFirst()
                    .orElse(null);
        }
        return selectedDeliverySlot;
    }

    /**
     * Stays 0 until a grid item has been checked.
     */
    public int getSelectedWeekDay() {
        return currentSelectedWeekday;
    }

    public boolean isDeliveryChanged() {
        return changed;
    }
}
