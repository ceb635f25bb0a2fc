/*
 * Lets the user pick a new date and time slot for each delivery of an order, then sends the
 * choices to the backend. One of the two intent factories starts the screen with an order number
 * and colours. onCreate injects dependencies, binds views, reads the colours, looks the order up
 * in local storage and fetches its deliveries through Apollo. One EditDeliveryView is built per
 * delivery, and each is paired with its Delivery in deliveryViewMap. Saving shows a confirmation
 * dialog and then calls saveDeliveries. A regular order returns the updated order as the activity
 * result; any other type opens MainActivity. Both requests share apolloCall, whose callbacks skip
 * all work once the call is cancelled.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import apollo.fragment.Delivery;
import apollo.fragment.DeliveryOption;
import apollo.fragment.TimeSlot;
import apollo.queries.GetOrder_AndroidQuery;
import apollo.type.DeliveryInputType;
import apollo.type.OrderInputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.models.DeliverySlot;
import com.galdario.models.Order;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloOrdersRequester;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.EditDeliveryView;
import com.galdario.views.orders.OrdersEditDeliveryDateDialogMessageView;
import com.galdario.views.orders.SpecialCheckoutConfirmationView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

import timber.log.Timber;

public class EditOrderDeliveriesActivity extends GaldaRioBasicActivity {
    /**
     * Extra keys for the order number and the two colours that the intent factories write and
     * setupUI reads back.
     */
    private static final String ORDERS_EDIT_DELIVERIES_ORDER_KEY =
            "orders_edit_deliveries_order_key";
    private static final String ORDERS_EDIT_DELIVERIES_PRIMARY_COLOR_KEY =
            "orders_edit_deliveries_primary_color_key";
    private static final String ORDERS_EDIT_DELIVERIES_SECONDARY_COLOR_KEY =
            "orders_edit_deliveries_secondary_color_key";

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by unbinder.unbind in onDestroy.
     */
    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.orders_edit_delivery_date_bottom_bar)
    ButtonBottomBarLayout bottomBarLayout;

    @BindView(R.id.edit_deliveries_container)
    LinearLayout editDeliveriesContainer;

    /**
     * Used only to turn the edited Order into JSON for the result intent of regular orders.
     */
    @Inject
    ObjectMapper objectMapper;

    /**
     * Kept in a field so the save request's callbacks can dismiss the dialog that started them.
     */
    CustomDialog confirmationDialog;
    /**
     * Stays null if the intent has no order number or local storage has no matching order;
     * showConfirmationModal checks for that.
     */
    private Order order;
    /**
     * Holds whichever request was started last (fetch or save); callbacks and onDestroy test and
     * cancel this shared reference.
     */
    ApolloCall<Operation.Data> apolloCall;

    @ColorInt
    private int primaryColor;

    @ColorInt
    private int secondaryColor;

    /**
     * The category argument from the button is ignored; every tap just opens the confirmation
     * dialog.
     */
    private ButtonViewListener onSaveClickListener = category -> showConfirmationModal();

    /**
     * Pairs are kept in the order the server returned the deliveries, and regular orders use only
     * index 0. Only deliveries that had options get a pair, and the list is set to null in
     * onDestroy.
     */
    private ArrayList<Pair<Delivery, EditDeliveryView>> deliveryViewMap;

    public EditOrderDeliveriesActivity() {
        deliveryViewMap = new ArrayList<>();
    }

    public static Intent getIntentForSpecialOrder(Context context, String orderNumber,
                                                  @ColorInt int primaryColor,
                                                  @ColorInt int secondaryColor) {
        Intent intent = prepareIntent(context, orderNumber, primaryColor);
        intent.putExtra(ORDERS_EDIT_DELIVERIES_SECONDARY_COLOR_KEY, secondaryColor);
        return intent;
    }

    /**
     * Regular orders pass the primary colour as the secondary colour too, so the save button uses
     * the same tint as the toolbar.
     */
    public static Intent getIntentForRegularOrder(Context context, String orderNumber,
                                                  @ColorInt int primaryColor) {
        Intent intent = prepareIntent(context, orderNumber, primaryColor);
        intent.putExtra(ORDERS_EDIT_DELIVERIES_SECONDARY_COLOR_KEY, primaryColor);
        return intent;
    }

    private static Intent prepareIntent(Context context, String orderNumber,
                                        @ColorInt int primaryColor) {
        Intent intent = new Intent(context, EditOrderDeliveriesActivity.class);
        intent.putExtra(ORDERS_EDIT_DELIVERIES_ORDER_KEY, orderNumber);
        intent.putExtra(ORDERS_EDIT_DELIVERIES_PRIMARY_COLOR_KEY, primaryColor);
        return intent;
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before setupUI, because
     * setupUI uses the bound toolbar, bottom bar and container.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setScreenName("Change order delivery");
        setContentView(R.layout.activity_orders_edit_delivery_date);
        DaggerInjector.get().inject(this);
        unbinder = ButterKnife.bind(this);
        setupUI();
    }

    /**
     * If no order is found, no request is sent and no delivery views are built, so the save button
     * has no effect.
     */
    private void setupUI() {
        primaryColor = getPrimaryColor(getIntent());
        secondaryColor = getSecondaryColor(getIntent());
        toolbar.setupToolbarForActivity(this, primaryColor);
        bottomBarLayout.setOnButtonClickListener(onSaveClickListener);
        bottomBarLayout.setButtonBackgroundWithColor(secondaryColor);

        getOrder(getIntent()).ifPresent(order -> {
            this.order = order;
            getOrderDeliveryOptions();
        });
    }

    /**
     * Each view fills the container's width, wraps its height and gets the standard spacing as its
     * margin on all four sides.
     */
    private EditDeliveryView getNewDeliveryView() {
        EditDeliveryView editDeliveryView = new EditDeliveryView(this);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing);
        layoutParams.setMargins(margin, margin, margin, margin);
        editDeliveryView.setLayoutParams(layoutParams);
        return editDeliveryView;
    }

    /**
     * Reads the order number from the intent and looks the order up in local storage; a missing
     * extra gives an empty result.
     */
    private Optional<Order> getOrder(Intent intent) {
        if (intent.hasExtra(ORDERS_EDIT_DELIVERIES_ORDER_KEY)) {
            String orderNumber = intent.getStringExtra(ORDERS_EDIT_DELIVERIES_ORDER_KEY);
            return StorageUtil.getCurrentOrderByNumber(orderNumber, localStorage);
        } else {
            return Optional.empty();
        }
    }

    /**
     * Falls back to R.color.primary when the intent does not carry a primary colour.
     */
    @ColorInt
    private int getPrimaryColor(Intent intent) {
        @ColorInt int primary = ContextCompat.getColor(this, R.color.primary);
        if (intent.hasExtra(ORDERS_EDIT_DELIVERIES_PRIMARY_COLOR_KEY)) {
            return intent.getIntExtra(ORDERS_EDIT_DELIVERIES_PRIMARY_COLOR_KEY, primary);
        } else {
            return primary;
        }
    }

    /**
     * Also falls back to R.color.primary, not to the colour passed as primary, when the secondary
     * extra is missing.
     */
    @ColorInt
    private int getSecondaryColor(Intent intent) {
        @ColorInt int primary = ContextCompat.getColor(this, R.color.primary);
        if (intent.hasExtra(ORDERS_EDIT_DELIVERIES_SECONDARY_COLOR_KEY)) {
            return intent.getIntExtra(ORDERS_EDIT_DELIVERIES_SECONDARY_COLOR_KEY, primary);
        } else {
            return primary;
        }
    }

    /**
     * Does nothing until the order is known and at least one delivery view exists, e.g. while the
     * fetch is pending or after it failed. Only the exact type "regular" takes the single-delivery
     * dialog; every other type gets the multi-delivery one.
     */
    private void showConfirmationModal() {
        if (order == null || deliveryViewMap.isEmpty()) {
            return;
        }
        if (order.getType().equals("regular")) {
            showRegularOrderConfirmationModal();
        } else {
            showSpecialOrderConfirmationModal();
        }
    }

    /**
     * Reads only the first delivery's selection; the guard in showConfirmationModal ensures index
     * 0 exists.
     */
    private void showRegularOrderConfirmationModal() {
        TimeSlot selectedDeliverySlot =
                deliveryViewMap.get(0).second.getSelectedDeliverySlot();
        LocalDateTime selectedDeliveryDate =
                deliveryViewMap.get(0).second.getSelectedDeliveryDate();

        confirmationDialog = CustomDialog.getInstance(
            getString(R.string.Orders_confirmdeliverychanges_title),
            true,
            getString(R.string.Orders_confirmdeliverychanges_cta1),
            getString(R.string.Orders_confirmdeliverychanges_cta2),
            true);

        // Either button closes the dialog. The positive button starts the save first, and that
        // request's callbacks dismiss the dialog again.
        confirmationDialog.setButtonsOnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                saveDeliveries();
            }
            confirmationDialog.dismiss();
        });

        OrdersEditDeliveryDateDialogMessageView view =
                new OrdersEditDeliveryDateDialogMessageView(this);
        // The message shows only the date part of the selection, the slot's start and end, and the
        // order's total price and country.
        view.setup(selectedDeliveryDate.toLocalDate(), selectedDeliverySlot.from(),
                selectedDeliverySlot.to(), order.getTotalPrice(), order.getCountry());
        confirmationDialog.setCustomMessage(view);
        confirmationDialog.show(getSupportFragmentManager(), "confirmation_dialog");
    }

    /**
     * Unlike the regular dialog, this one is tinted with secondaryColor. After the positive button
     * it stays open until a save callback dismisses it; only the other button closes it directly.
     */
    private void showSpecialOrderConfirmationModal() {
        SpecialCheckoutConfirmationView specialCheckoutConfirmationView =
                getSpecialCheckoutConfirmationView();
        
        confirmationDialog = CustomDialog.getInstance(
                getString(R.string.Orders_confirmdeliverychanges_title),
                true,
                getString(R.string.Orders_confirmdeliverychanges_cta1),
                getString(R.string.Orders_confirmdeliverychanges_cta2),
                true,
                secondaryColor);

        confirmationDialog.setCustomMessage(specialCheckoutConfirmationView);

        confirmationDialog.setButtonsOnClickListener((dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                saveDeliveries();
            } else {
                confirmationDialog.dismiss();
            }
        });

        confirmationDialog.show(getSupportFragmentManager(),
                "special_deliveries_confirmation_modal");
    }

    /**
     * Builds three arrays that line up index by index with deliveryViewMap. For two deliveries,
     * each array has length 2, and index 1 holds the second delivery's description, selected date
     * and selected slot.
     */
    private SpecialCheckoutConfirmationView getSpecialCheckoutConfirmationView() {
        String[] deliveryDescriptions = new String[deliveryViewMap.size()];
        LocalDateTime[] deliveryDates = new LocalDateTime[deliveryViewMap.size()];
        TimeSlot[] deliverySlots = new TimeSlot[deliveryViewMap.size()];

        for(int i=0; i < deliveryViewMap.size(); i++) {
            Pair<Delivery, EditDeliveryView> deliveryEditDeliveryViewPair = deliveryViewMap.get(i);
            deliveryDescriptions[i] = deliveryEditDeliveryViewPair.first.description();
            deliveryDates[i] = deliveryEditDeliveryViewPair.second.getSelectedDeliveryDate();
            deliverySlots[i] = deliveryEditDeliveryViewPair.second.getSelectedDeliverySlot();
        }

        String country = StorageUtil.getCountry(localStorage);

        return new SpecialCheckoutConfirmationView(this, deliveryDescriptions,
                deliveryDates, deliverySlots, country);
    }

    /**
     * Shows progress, then requests the order by number. The failure handler offers a retry that
     * calls this method again, which replaces apolloCall with a new request.
     */
    private void getOrderDeliveryOptions() {
        showProgress();

        apolloCall = ApolloOrdersRequester.getOrderByNumber(order.getNumber(),
                new ApolloCallbackListener<Operation.Data>() {
            @Override
            public void onSuccess(Response<Operation.Data> response) {
                // A result that arrives after the call was cancelled, for example by onDestroy or
                // by the home button, is ignored.
                if (!apolloCall.isCanceled()) {
                    hideProgress();
                    // If the response has no data of the expected query type, nothing is built and
                    // the screen stays empty.
                    runOnUiThread(() -> getDeliveries(response).ifPresent(
                            deliveryList -> setupViewsForDeliveries(deliveryList)));

                }
            }

            @Override
            public void onFailure(ApolloException e) {
                if (!apolloCall.isCanceled()) {
                    hideProgress();
                    showNoInternetConnectionMessage(() -> getOrderDeliveryOptions());
                }
            }

            // Yields empty when the response data is null or is not GetOrder_AndroidQuery.Data,
            // because mapping to null empties the Optional. Otherwise it unwraps each delivery
            // entry to its Delivery fragment.
            private Optional<List<Delivery>> getDeliveries(Response<Operation.Data> response) {
                return Optional.of(response)
                        .map(Response::data)
                        .map(data -> (data instanceof GetOrder_AndroidQuery.Data) ?
                                (GetOrder_AndroidQuery.Data) data : null)
                        .map(data -> Stream.of(data.order().deliveries())
                                .map(deliveries -> deliveries.fragments().delivery())
                                .collect(Collectors.toList()));
            }
        });
    }

    /**
     * For each delivery, collects every offered date with that date's slots. A delivery with no
     * dates gets no view and no pair, and it disables the save button and shows an error while the
     * others are still built. For example, with three deliveries where the second has no options,
     * two views are added, the map holds 2 pairs and saving is blocked.
     */
    private void setupViewsForDeliveries(List<Delivery> deliveries) {
        for (Delivery delivery : deliveries) {
            EditDeliveryView editDeliveryView = getNewDeliveryView();
            List<Pair<LocalDateTime, List<TimeSlot>>> deliveryDatesWithSlots = new ArrayList<>();
            for (LocalDateTime deliveryDate : getDeliveryDates(delivery)) {
                deliveryDatesWithSlots.add(new Pair<>(deliveryDate,
                    getDeliverySlotsForCurrentDate(delivery, deliveryDate)));
            }

            if (!deliveryDatesWithSlots.isEmpty()) {
                // Passes the delivery's current date and slot id as the starting selection, which
                // the view can later compare against to report a change.
                editDeliveryView.setup(
                        delivery.date(),
                        delivery.timeSlot().fragments().timeSlot().id(),
                        delivery.description(),
                        deliveryDatesWithSlots,
                        primaryColor,
                        StorageUtil.getCountry(localStorage));

                // Called here from the UI thread, so the view is added right away; the pair is
                // recorded even before any user choice.
                runOnUiThread(() -> editDeliveriesContainer.addView(editDeliveryView));
                deliveryViewMap.add(new Pair<>(delivery, editDeliveryView));
            } else {
                bottomBarLayout.setButtonEnabled(false);
                showError(getString(R.string.Generic_flashmessage_error),
                    getString(R.string.Generic_flashmessage_unknownerror));
            }
        }
    }

    /**
     * Dates come out in the same order as delivery.options(), with duplicates kept.
     */
    private List<LocalDateTime> getDeliveryDates(Delivery delivery) {
        List<DeliveryOption> deliveryOptions =
                Stream.of(delivery.options())
                        .map(dateSlotMap -> dateSlotMap.fragments().deliveryOption())
                        .collect(Collectors.toList());

        return Stream.of(deliveryOptions)
                .map(DeliveryOption::date)
                .collect(Collectors.toList());
    }

    /**
     * Takes the first option whose date equals currentDate. The get() cannot fail on the path
     * above, because currentDate is always taken from the same options. If two options share a
     * date, both entries receive the first option's slots, and a null slot list becomes an empty
     * list.
     */
    private List<TimeSlot> getDeliverySlotsForCurrentDate(Delivery delivery,
                                                          LocalDateTime currentDate) {

        DeliveryOption deliveryOption = Stream.of(delivery.options())
                .map(dateSlotMap -> dateSlotMap.fragments().deliveryOption())
                .filter(deliveryOptionModelMap -> deliveryOptionModelMap.date()
                        .equals(currentDate))
                .findFirst()
                .get();

        List<DeliveryOption.Slot> timeSlots = deliveryOption.slots();

        if (timeSlots != null) {
            return Stream.of(timeSlots)
                    .map(timeSlotModel -> timeSlotModel.fragments().timeSlot())
                    .collect(Collectors.toList());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Shows a success message on MainActivity. FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing
     * MainActivity forward instead of stacking a new one.
     */
    private void openMainActivity() {
        Intent intent = MainActivity.getIntent(this,
                getString(R.string.Generic_flashmessage_success),
                getString(R.string.Orders_confirmdeliverychanges_success), true);

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Runs after a successful save, and the caller finishes the screen afterwards. Regular orders
     * copy the first delivery's selection into the local Order and return it; all other types go
     * to MainActivity.
     */
    private void openActivity() {
        if (order.getType().equals("regular")) {
            TimeSlot selectedDeliverySlot =
                    deliveryViewMap.get(0).second.getSelectedDeliverySlot();
            LocalDateTime selectedDeliveryDate =
                    deliveryViewMap.get(0).second.getSelectedDeliveryDate();

            // The delivery date and the intended delivery date are both set to the newly selected
            // date.
            order.setDeliveryDate(selectedDeliveryDate);
            order.setIntendedDeliveryDate(selectedDeliveryDate);
            order.setDeliverySlot(castApolloSlotToRestSlot(selectedDeliverySlot));

            openEditOrderActivity(order);
        } else {
            openMainActivity();
        }
    }

    /**
     * Copies start, end and id into a DeliverySlot, converting the id with toString.
     */
    private DeliverySlot castApolloSlotToRestSlot(TimeSlot timeSlot) {
        DeliverySlot deliverySlot = new DeliverySlot();
        deliverySlot.setFrom(timeSlot.from());
        deliverySlot.setId(timeSlot.id().toString());
        deliverySlot.setTo(timeSlot.to());
        return deliverySlot;
    }

    /**
     * Sends one DeliveryInputType per pair, in map order, each carrying the delivery's id with the
     * selected date and slot id. The order id must be a decimal integer string, because
     * Integer.parseInt throws NumberFormatException for anything else.
     */
    private void saveDeliveries() {
        List<DeliveryInputType> deliveryInputTypeList = new ArrayList<>();

        for (int i = 0; i < deliveryViewMap.size(); i++) {
            Pair<Delivery, EditDeliveryView> deliveryEditDeliveryViewPair = deliveryViewMap.get(i);

            DeliveryInputType deliveryInputType = DeliveryInputType.builder()
                .date(deliveryEditDeliveryViewPair.second.getSelectedDeliveryDate())
                .id(deliveryEditDeliveryViewPair.first.id())
                .timeSlotId(deliveryEditDeliveryViewPair.second.getSelectedDeliverySlot().id()
                    .intValue()).build();

            deliveryInputTypeList.add(deliveryInputType);
        }

        OrderInputType editOrder = OrderInputType.builder()
                .deliveries(deliveryInputTypeList)
                .build();

        apolloCall = ApolloOrdersRequester.updateOrderDeliveries(Integer.parseInt(order.getId()),
                editOrder, new ApolloCallbackListener<Operation.Data>() {
                @Override
                public void onSuccess(Response<Operation.Data> response) {
                    // On success, the dialog is closed and the user is routed on before this
                    // screen finishes.
                    if (!apolloCall.isCanceled()) {
                        confirmationDialog.dismiss();
                        openActivity();
                        finish();
                    }
                }

                @Override
                public void onFailure (ApolloException e) {
                    // On failure, the dialog is closed and an error is shown, but the screen stays
                    // open with the selections kept so the user can try again.
                    if (!apolloCall.isCanceled()) {
                        confirmationDialog.dismiss();
                        showError(R.string.Generic_flashmessage_error,
                                R.string.Orders_confirmdeliverychanges_failure);
                    }
                }
        });
    }

    /**
     * Returns RESULT_OK with the order as JSON. If serialization fails, the error is only logged
     * and no result is set, so the caller gets the default cancelled result.
     */
    private void openEditOrderActivity(Order order) {
        String serializedOrder = null;
        try {
            serializedOrder = objectMapper.writeValueAsString(order);
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize order failed");
        }

        if (serializedOrder != null) {
            setResult(RESULT_OK, OrdersEditActivity.getIntent(this, serializedOrder));
        }
    }

    /**
     * The toolbar's up button asks for confirmation when any selection changed. Otherwise it
     * cancels any pending request and goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (didAnyDeliveryChange()) {
                    showLeaveConfirmationDialog();
                } else {
                    if (apolloCall != null) {
                        apolloCall.cancel();
                    }
                    onBackPressed();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Every child of the container is cast to EditDeliveryView, so only those views may be added
     * to it. The || short-circuits, so once one view reports a change, later views are not asked.
     */
    private boolean didAnyDeliveryChange() {
        boolean deliveryChanged = false;
        for (int i = 0; i < editDeliveriesContainer.getChildCount(); i++) {
            EditDeliveryView editDeliveryView = (EditDeliveryView)
                    editDeliveriesContainer.getChildAt(i);
            deliveryChanged = deliveryChanged || editDeliveryView.didDeliveryChange();
        }

        return deliveryChanged;
    }

    /**
     * Cancels any running request so its callbacks skip UI work, drops the dialog and the pair
     * list, and releases the bound views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apolloCall != null && !apolloCall.isCanceled()) {
            apolloCall.cancel();
        }

        this.confirmationDialog = null;
        deliveryViewMap = null;
        unbinder.unbind();
    }
}
