/*
 * Lets the user move an order to another day and delivery slot. The order arrives as a JSON string
 * extra and is parsed in setupUI. Its delivery week runs Monday to Sunday, with the start pushed
 * past a cutoff, and that range is sent to the backend, whose returned dates are handed to the
 * view as weekday numbers. Tapping a weekday fetches that day's slots. Save opens a confirmation
 * dialog; confirming updates the order, then notifies the backend, then reopens the edit screen
 * with the updated order. The order and from fields are set during setup and read again when
 * saving.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.DeliverySlot;
import com.galdario.models.Order;
import com.galdario.models.Settings;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.OrderRequest;
import com.galdario.network.request.UpdateOrderRequest;
import com.galdario.network.requester.DeliveryNetworkRequester;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.ProgressLayout;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.views.orders.OrdersEditDeliveryDateDialogMessageView;
import com.galdario.views.orders.OrdersEditDeliveryDateView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoField;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Shows a screen with week days and delivery slots of an order.
 * <p>
 * User can edit order's delivery date and delivery slot.
 */
public class OrdersEditDeliveryDateActivity extends GaldaRioBasicActivity implements OrdersEditDeliveryDateView.OnWeekDaySelectedListener {

    /**
     * Intent extra key under which getIntent stores the order JSON and getOrder reads it back.
     */
    private static final String ORDERS_EDIT_ORDER_KEY = "orders_edit_order";

    /**
     * Used both to parse the order JSON passed in the intent and to serialize the updated order
     * handed to OrdersEditActivity; it is injected in onCreate before setupUI needs it.
     */
    @Inject
    ObjectMapper objectMapper;

    /**
     * Backend client for the delivery-date, update and notify calls; each method that takes it as
     * a parameter skips its work when it is null.
     */
    @Inject
    GaldaRioBackendService service;

    /**
     * Holds the weekday and slot selection; its selected slot and weekday feed the confirmation
     * dialog, and its changed flag decides whether leaving asks for confirmation.
     */
    @Bind(R.id.orders_edit_delivery_date)
    OrdersEditDeliveryDateView ordersEditDeliveryDateView;

    @Bind(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    /**
     * Save bar below the list; a click anywhere on it opens the confirmation dialog, and its
     * measured height is added to the list's bottom margin.
     */
    @Bind(R.id.orders_edit_delivery_date_bottom_bar)
    ButtonBottomBarLayout ordersEditDeliveryDateBottomBarView;

    /**
     * Order being edited, parsed from the intent; it stays null when the extra is missing or
     * unreadable, and then fetching dates and saving both do nothing.
     */
    Order order;
    /**
     * Start of the requested date range: the Monday of the order's delivery week, or the earliest
     * deliverable moment if that is later. showConfirmationModal also reads it to turn the chosen
     * weekday into a date.
     */
    private LocalDateTime from;
    /**
     * End of the requested range, six days after the Monday of the delivery week, i.e. its Sunday;
     * it is computed before from is shifted by the cutoff.
     */
    private LocalDateTime to;

    /**
     * Builds the launch intent; getOrder later parses the order string as an Order with
     * objectMapper, so it should be that order's JSON.
     */
    public static Intent getIntent(Context context, String order) {
        Intent intent = new Intent(context, OrdersEditDeliveryDateActivity.class);
        intent.putExtra(ORDERS_EDIT_ORDER_KEY, order);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_edit_delivery_date);
        // Injection must come before setupUI, which uses objectMapper to parse the order and
        // service to fetch dates; binding must also come first because setupUI reads the bound
        // views.
        DaggerInjector.get().inject(this);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        // The order has to be read before the fetch below, which needs its delivery date, address
        // and country.
        order = getOrder(getIntent());
        toolbar.setupToolbarForActivity(this);
        setupEditDeliveryDateBottomBarView(ordersEditDeliveryDateBottomBarView,
                ordersEditDeliveryDateView,
                getOnSaveClickListener());
        fetchDeliveryDates(service, order);
    }

    /**
     * Returns null when the intent or its extra is missing or the JSON cannot be parsed; parse
     * errors are only logged.
     */
    private Order getOrder(Intent intent) {
        Order order = null;
        if (intent != null) {
            String orderString = intent.getStringExtra(ORDERS_EDIT_ORDER_KEY);
            if (orderString != null) {
                try {
                    order = objectMapper.readValue(orderString, Order.class);
                } catch (IOException e) {
                    Timber.e(e, "Parse order failed");
                }
            }
        }
        return order;
    }

    // === Progress ===

    @Override
    public void showProgress() {
        // This and hideProgress are called from network callbacks as well as from setup;
        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(() -> {
            ProgressLayout progressLayout = (ProgressLayout) findViewById(R.id.progress);
            if (progressLayout != null) {
                progressLayout.showProgress();
            } else {
                // The layout set in onCreate must contain a ProgressLayout with id progress;
                // otherwise this throws on the UI thread.
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            ProgressLayout progressLayout = (ProgressLayout) findViewById(R.id.progress);
            if (progressLayout != null) {
                progressLayout.hideProgress();
            } else {
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }
        });
    }

    // === Setup week days view and save button ===

    private void setupEditDeliveryDateBottomBarView(final ButtonBottomBarLayout ordersEditDeliveryDateBottomBarView,
                                                    final OrdersEditDeliveryDateView ordersEditDeliveryDateView,
                                                    View.OnClickListener onSaveClickListener) {
        if (ordersEditDeliveryDateBottomBarView != null) {
            ordersEditDeliveryDateBottomBarView.setOnClickListener(onSaveClickListener);

            // Once the bottom bar is measured, add its height to the bottom margin
            // of the ordersEditDeliveryDate view
            ordersEditDeliveryDateBottomBarView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (ordersEditDeliveryDateView != null) {
                        // The cast requires the list's parent to be a LinearLayout. The height is
                        // added to whatever margin is already set: a 16px margin with a 120px bar
                        // becomes 136px.
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ordersEditDeliveryDateView.getLayoutParams();
                        lp.bottomMargin += ordersEditDeliveryDateBottomBarView.getMeasuredHeight();
                    }
                    // Removing the listener after the first pass makes the margin grow only once;
                    // if it stayed attached, every redraw would add the height again. Returning
                    // true lets this draw go ahead.
                    ordersEditDeliveryDateBottomBarView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
        }
    }

    /**
     * Passes the weekday of the order's current delivery date as the preselected day and the
     * backend's weekdays as ISO numbers, 1 for Monday to 7 for Sunday. This activity is registered
     * as the listener for day taps.
     */
    final void setupDeliveryDates(OrdersEditDeliveryDateView ordersEditDeliveryDateView, int selectedWeekDay, List<Integer> weekDays, String country) {
        if (ordersEditDeliveryDateView != null) {
            ordersEditDeliveryDateView.setupDays(this, selectedWeekDay, weekDays);
        }
    }

    // === Save order delivery date & delivery slot ===

    private View.OnClickListener getOnSaveClickListener() {
        // The clicked view is ignored; every click on the bar leads to the confirmation step.
        return v -> showConfirmationModal();
    }

    private void showConfirmationModal() {
        DeliverySlot selectedDeliverySlot = ordersEditDeliveryDateView.getSelectedDeliverySlot();
        // Nothing happens unless a slot and a weekday are selected and an order is loaded; a
        // weekday of zero or less counts as no selection.
        if (selectedDeliverySlot != null && ordersEditDeliveryDateView.getSelectedWeekDay() > 0 && order != null) {

            // Moves from to the chosen weekday within its own Monday-to-Sunday week and drops the
            // time. If from is a Saturday and weekday 2 was chosen, the result is the Tuesday of
            // that same week.
            LocalDate selectedDeliveryDate = from.with(ChronoField.DAY_OF_WEEK, ordersEditDeliveryDateView.getSelectedWeekDay()).toLocalDate();

            final CustomDialog confirmationDialog = CustomDialog.getInstance(
                    getString(R.string.Orders_confirmdeliverychanges_tile),
                    true,
                    getString(R.string.Orders_confirmdeliverychanges_cta1),
                    getString(R.string.Orders_confirmdeliverychanges_cta2), true);

            // Only the positive button triggers the update; any button press dismisses the dialog.
            confirmationDialog.setButtonsOnClickListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    updateOrderDeliveryDateAndSlot(service, order, selectedDeliveryDate, selectedDeliverySlot);
                }
                confirmationDialog.dismiss();
            });

            // The dialog body summarizes the new date, the slot's start and end, and the order
            // total and country for the user to confirm.
            OrdersEditDeliveryDateDialogMessageView customMessageView = new OrdersEditDeliveryDateDialogMessageView(this);
            customMessageView.setup(selectedDeliveryDate, selectedDeliverySlot.getFrom(),
                    selectedDeliverySlot.getTo(), order.getTotalPrice(), order.getCountry());
            confirmationDialog.setCustomMessage(customMessageView);

            confirmationDialog.show(getSupportFragmentManager(), "confirmation_dialog");
        }
    }

    final void fetchDeliveryDates(GaldaRioBackendService service, Order order) {
        if (service != null && order != null) {
            // with(DayOfWeek.MONDAY) moves to the Monday of the same week and keeps the time: a
            // Thursday delivery gives the Monday before it, and a Monday delivery stays unchanged.
            from = order.getDeliveryDate().with(DayOfWeek.MONDAY);
            to = from.plusDays(6);

            final LocalDateTime now = LocalDateTime.now();
            // Cutoff days come from cached settings for the order's country and transit time;
            // without an address the cutoff is 0.
            final int cutoffDays = order.getAddress() != null
                    ? getCutOffDays(order.getCountry(), order.getAddress().getTransitTime()) : 0;
            // The earliest allowed start is cutoff plus one day from now, time of day included.
            // With cutoff 2 and now a Wednesday at 10:00, a Monday start moves to Saturday at
            // 10:00; a start already later than that is kept.
            if (from.isBefore(now.plusDays(cutoffDays + 1))) {
                from = now.plusDays(cutoffDays + 1);
            }

            // Only the date parts are sent, in the server format; zipcode is sent as an empty
            // string when the order has no address.
            Map<String, String> params = new HashMap<>();
            params.put("from", from.toLocalDate().format(DateTimeFormatterUtil.getServerDateFormatter()));
            params.put("to", to.toLocalDate().format(DateTimeFormatterUtil.getServerDateFormatter()));
            params.put("zipcode", order.getAddress() != null ? order.getAddress().getZipCode() : "");

            // Progress is shown here and hidden in every callback branch below, so each branch has
            // to keep its hideProgress call.
            showProgress();
            GaldaRioServiceCall<List<String>> call = service.fetchOrderDeliveryDates(params);
            call.enqueue(new GaldaRioServiceCallback<List<String>>() {

                @Override
                public void success(Response<List<String>> response, Call<List<String>> call) {
                    // Each returned string is parsed as an ISO date and reduced to its weekday
                    // number. Duplicate dates give duplicate numbers, and an empty list gives no
                    // weekdays.
                    if (response != null && response.body() != null) {
                        List<Integer> weekdays = new ArrayList<>();
                        for (String singleDate : response.body()) {
                            LocalDate date = LocalDate.parse(singleDate);
                            weekdays.add(date.getDayOfWeek().getValue());
                        }
                        // The preselected day is the weekday of the order's original delivery
                        // date, not of the possibly shifted from.
                        setupDeliveryDates(ordersEditDeliveryDateView, order.getDeliveryDate().getDayOfWeek().getValue(), weekdays, order.getCountry());
                    } else {
                        Timber.d("Fetch delivery days failed - no response");
                        showError(
                                R.string.Generic_flashmessage_error,
                                R.string.Orders_confirmdeliverychanges_downloadslots_failure
                        );
                    }
                    hideProgress();
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch delivery days failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch delivery days failed - unauthenticated");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_downloadslots_failure
                    );
                    hideProgress();
                }

                @Override
                public void clientError(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch delivery days failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch delivery days failed - client error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_downloadslots_failure
                    );
                    hideProgress();
                }

                @Override
                public void serverError(Response<?> response, Call<List<String>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch delivery days failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch delivery days failed - server error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_downloadslots_failure
                    );
                    hideProgress();
                }

                @Override
                public void networkError(IOException e, Call<List<String>> call) {
                    Timber.e(e, "Fetch delivery days failed - network error");
                    // A network failure offers a retry that reruns this whole method, so from, to
                    // and the cutoff are recomputed against the time of the retry.
                    showNoInternetConnectionMessage(() -> fetchDeliveryDates(service, order));
                    hideProgress();
                }

                @Override
                public void unexpectedError(Throwable t, Call<List<String>> call) {
                    Timber.e(t, "Fetch delivery days failed - unexpected error");
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_downloadslots_failure
                    );
                    hideProgress();
                }

            });
        }
    }

    /**
     * No progress indicator is shown for this call, and any failure shows only the slot download
     * error.
     */
    private void fetchDeliverySlots(GaldaRioBackendService service, String country, int weekDay, String zipCode) {
        if (service != null) {
            DeliveryNetworkRequester.fetchDeliverySlots(service, weekDay, zipCode, true, new ServiceCallbackListener() {
                @Override
                public void onSuccess(Response<?> response) {
                    // The body is cast to a list of DeliverySlot and sorted ascending by each
                    // slot's from value, so slots appear in start order whatever order the backend
                    // returns.
                    List<DeliverySlot> deliverySlots = Stream.of((List<DeliverySlot>) response.body())
                            .sorted((delivery1, delivery2) -> delivery1.getFrom().compareTo(delivery2.getFrom()))
                            .collect(Collectors.toList());
                    // Passes the order's current slot id along with the sorted list; this reads
                    // the order field set in setupUI.
                    setupDeliverySlots(ordersEditDeliveryDateView, weekDay, order.getDeliverySlot().getId(), deliverySlots);
                }

                @Override
                public void onFailure(Response<?> response) {
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_downloadslots_failure
                    );
                }
            });
        }
    }

    final void setupDeliverySlots(OrdersEditDeliveryDateView ordersEditDeliveryDateView, int weekDay, String deliverySlotId, List<DeliverySlot> deliverySlots) {
        if (ordersEditDeliveryDateView != null) {
            ordersEditDeliveryDateView.setupDeliverySlots(weekDay, deliverySlotId, deliverySlots);
        }
    }

    /**
     * Reads the settings' transit times as nested maps: first by country, then by the transit time
     * as a string, then the cutoff_days entry. For example, a transit time of 2 looks up key "2".
     * Missing storage, a null country or any missing level gives 0.
     */
    private int getCutOffDays(String country, int transitTime) {
        int cutOffDays = 0;
        if (localStorage != null && country != null) {
            Settings settings = localStorage.getSettings();
            if (settings != null && settings.getTransitTimes() != null &&
                    settings.getTransitTimes().get(country) != null &&
                    settings.getTransitTimes().get(country).get(String.valueOf(transitTime)) != null) {
                cutOffDays = settings.getTransitTimes().get(country).get(String.valueOf(transitTime)).get("cutoff_days");
            }
        }
        return cutOffDays;
    }

    // === Override methods ===

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean event;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation asks before leaving only when the view reports a changed
                // selection, and otherwise behaves like back; returning true marks the item as
                // handled.
                if (ordersEditDeliveryDateView != null && ordersEditDeliveryDateView.isDeliveryChanged()) {
                    showLeaveConfirmationDialog();
                } else {
                    onBackPressed();
                }
                event = true;
                break;
            default:
                event = super.onOptionsItemSelected(item);
                break;
        }
        return event;
    }

    private void showLeaveConfirmationDialog() {

        final CustomDialog customDialog = new CustomDialog.Builder()
                .setTitle(getString(R.string.Orders_warning_dataNotSaved_title))
                .setMessage(getString(R.string.Orders_changedelivery_notSavedMessage))
                .setPositiveButton(getString(R.string.Orders_warning_dataNotSaved_confirm))
                .setNegativeButton(getString(R.string.Orders_warning_dataNotSaved_cancel))
                .setShowClose(false)
                .create();

        customDialog.setButtonsOnClickListener((dialog, which) -> {
            // Only confirming leaves through onBackPressed; cancelling just closes the dialog and
            // keeps the unsaved selection.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onBackPressed();
            }
            customDialog.dismiss();
        });

        customDialog.show(getSupportFragmentManager(), "leave_confirmation_dialog");
    }

    @Override
    public void onWeekdaySelected(int weekday) {
        // Called by the view when a day is tapped; with no order or address, country and zip code
        // fall back to empty strings.
        fetchDeliverySlots(service, (order != null ? order.getCountry() : ""), weekday, (order != null && order.getAddress() != null ? order.getAddress().getZipCode() : ""));
    }

    // === Helpers ===

    final void updateOrderDeliveryDateAndSlot(final GaldaRioBackendService service, final Order order, final LocalDate deliveryDate, final DeliverySlot deliverySlot) {
        // Does nothing unless the order has a number and both the date and the slot id are
        // present; the number identifies the order in the update call.
        if (service != null && order != null && order.getNumber() != null
                && deliveryDate != null && deliverySlot != null && deliverySlot.getId() != null) {

            // The request carries only the new date and the slot id; the extra map passed
            // alongside it is empty.
            OrderRequest orderRequest = new OrderRequest(deliveryDate, deliverySlot.getId());
            UpdateOrderRequest updateOrderRequest = new UpdateOrderRequest(orderRequest, new HashMap<>());

            showProgress();
            GaldaRioServiceCall<Order> call = service.updateOrder(order.getNumber(), updateOrderRequest);
            call.enqueue(new GaldaRioServiceCallback<Order>() {

                @Override
                public void success(Response<Order> response, Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        // On success the order returned by the server, not the local one, goes to
                        // the notify step, which then reopens the edit screen with it.
                        notfiyAboutUpdatedOrder(service, response.body());
                    } else {
                        Timber.d("Update order delivery info failed - no response");
                        showError(
                                R.string.Generic_flashmessage_error,
                                R.string.Orders_confirmdeliverychanges_failure
                        );
                    }
                    hideProgress();
                }

                @Override
                public void unauthenticated(Response<?> response, Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Update order delivery info failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update order delivery info failed - unauthenticated");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                    hideProgress();
                }

                @Override
                public void clientError(Response<?> response, Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Update order delivery info failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update order delivery info failed - client error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                    hideProgress();
                }

                @Override
                public void serverError(Response<?> response, Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Update order delivery info failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Update order delivery info failed - server error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                    hideProgress();
                }

                @Override
                public void networkError(IOException e, Call<Order> call) {
                    Timber.d("Update order delivery info failed - network error");
                    // A network failure offers to retry the same update with the same date and
                    // slot.
                    showNoInternetConnectionMessage(() -> updateOrderDeliveryDateAndSlot(service, order, deliveryDate, deliverySlot));
                    hideProgress();
                }

                @Override
                public void unexpectedError(Throwable t, Call<Order> call) {
                    Timber.d("Update order delivery info failed - unexpected error");
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                    hideProgress();
                }

            });
        }
    }

    /**
     * After the order is updated, notify the backend about the update.
     */
    final void notfiyAboutUpdatedOrder(GaldaRioBackendService service, Order order) {
        // Runs after a successful update. Unlike the two calls above, it neither shows nor hides
        // progress, and a network failure shows the generic error without a retry.
        if (service != null && order != null && order.getNumber() != null) {

            GaldaRioServiceCall<ResponseBody> call = service.notifyOrderUpdate(order.getNumber(), new UpdateOrderRequest(new HashMap<>()));
            call.enqueue(new GaldaRioServiceCallback<ResponseBody>() {

                @Override
                public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                    if (response != null && response.body() != null) {
                        // Only a response with a body moves on; the order passed here is the
                        // updated one taken from the update response.
                        openEditOrderActivity(order);
                    } else {
                        Timber.d("Notification about order update failed - no response");
                        showError(
                                R.string.Generic_flashmessage_error,
                                R.string.Orders_confirmdeliverychanges_failure
                        );
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Notification about order update failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Notification about order update failed - unauthenticated");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                }

                @Override
                public void clientError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Notification about order update failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Notification about order update failed - client error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                }

                @Override
                public void serverError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Notification about order update failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Notification about order update failed - server error");
                    }
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                }

                @Override
                public void networkError(IOException e, Call<ResponseBody> call) {
                    Timber.e(e, "Notification about order update failed - network error");
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                }

                @Override
                public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                    Timber.e(t, "Notification about order update failed - unexpected error");
                    showError(
                            R.string.Generic_flashmessage_error,
                            R.string.Orders_confirmdeliverychanges_failure
                    );
                }

            });
        }
    }

    /**
     * Hands the updated order as JSON to OrdersEditActivity; if serialization fails the error is
     * only logged and the user stays on this screen.
     */
    private void openEditOrderActivity(Order order) {
        String orderString = null;
        try {
            orderString = objectMapper.writeValueAsString(order);
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize order failed");
        }
        if (orderString != null) {
            Intent ordrEdit = OrdersEditActivity.getIntent(OrdersEditDeliveryDateActivity.this, orderString);
            // REORDER_TO_FRONT brings an existing OrdersEditActivity in the task forward instead
            // of stacking a new one, and finish closes this screen so back does not return to it.
            ordrEdit.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(ordrEdit);
            finish();
        }
    }
}
