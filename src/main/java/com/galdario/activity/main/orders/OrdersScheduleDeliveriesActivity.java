/*
 * Shows the user's upcoming deliveries, lets them mark some as skipped, and saves the choice to
 * the backend. onCreate binds the views, then injects the backend service. setupUI reads the user
 * id and country from local storage and starts the fetch, which fills the deliveries view or
 * offers a retry. The bottom-bar button opens a confirmation dialog listing the skipped orders.
 * Confirming sends the whole delivery list, posts a sticky OrdersEvent, reopens MainActivity with
 * a flash message and finishes this screen. The toolbar's home button asks before leaving when the
 * view reports unsaved changes.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.di.DaggerInjector;
import com.galdario.events.OrdersEvent;
import com.galdario.models.NextDelivery;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.DeliveryNetworkRequester;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.ui.ProgressLayout;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.OrdersScheduleDeliveriesView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class OrdersScheduleDeliveriesActivity extends GaldaRioBasicActivity {

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.orders_schedule_deliveries)
    OrdersScheduleDeliveriesView ordersScheduleDeliveriesView;
    @BindView(R.id.orders_schedule_deliveries_bottom_bar)
    ButtonBottomBarLayout ordersScheduleDeliveriesBottomBarView;

    @Inject
    GaldaRioBackendService service;

    /**
     * Both are read once in setupUI and stay null if local storage was not injected; the fetch and
     * the update still run with them.
     */
    private String userId;
    private String country;
    /**
     * Kept so the update callbacks can dismiss the save dialog once the request ends.
     */
    private CustomDialog skipConfirmDialog;

    public static Intent getIntent(Context context) {
        return new Intent(context, OrdersScheduleDeliveriesActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Plan ahead");

        setContentView(R.layout.activity_orders_schedule_deliveries);
        unbinder = ButterKnife.bind(this);

        // Must come before setupUI, which uses the injected service and local storage straight
        // away.
        DaggerInjector.get().inject(this);

        setupUI();
    }

    private void setupUI() {
        if (ordersScheduleDeliveriesBottomBarView != null) {
            // The list comes from the view at click time, so it reflects the skips the user has
            // toggled so far.
            ordersScheduleDeliveriesBottomBarView.setOnButtonClickListener(category ->
                    showSaveDialog(ordersScheduleDeliveriesView.getSkippedOrdersStrings()));
            // Once the bottom bar is measured, keep the deliveries list clear of it
            ordersScheduleDeliveriesBottomBarView.getViewTreeObserver()
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The list's bottom margin grows by the bar's measured height plus the
                            // padding dimension, e.g. a 56 px bar and 16 px padding add 72 px.
                            if (ordersScheduleDeliveriesView != null && ordersScheduleDeliveriesBottomBarView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                                ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) ordersScheduleDeliveriesView.getLayoutParams());
                                params.bottomMargin += ordersScheduleDeliveriesBottomBarView.getMeasuredHeight();
                                params.bottomMargin += getResources().getDimensionPixelSize(R.dimen.orders_schedule_deliveries_padding);
                                ordersScheduleDeliveriesView.setLayoutParams(params);
                            }
                            // Removing the listener after the first pre-draw means the margin is
                            // added only once, not again on every frame.
                            ordersScheduleDeliveriesBottomBarView.getViewTreeObserver().removeOnPreDrawListener(this);
                            return true;
                        }
                    });
        }
        if (localStorage != null) {
            this.userId = StorageUtil.getUserId(localStorage);
            this.country = StorageUtil.getCountry(localStorage);
        }
        toolbar.setupToolbarForActivity(OrdersScheduleDeliveriesActivity.this);
        fetchNextDeliveries(service, userId, country);
    }

    @Override
    public void showProgress() {
        // Network callbacks may call this off the main thread, so the view work is posted to the
        // UI thread. A missing progress view throws there, not in the caller.
        runOnUiThread(() -> {
            ProgressLayout progress = findViewById(R.id.progress);
            if (progress != null) {
                progress.showProgress();
            } else {
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }
        });
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> {
            ProgressLayout progress = findViewById(R.id.progress);
            if (progress != null) {
                progress.hideProgress();
            } else {
                throw new Resources.NotFoundException("Add progress layout component to your current view");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for home in both branches, so the default up navigation never runs here.
        if (item.getItemId() == android.R.id.home) {
            if (ordersScheduleDeliveriesView.isModified()) {
                showConfirmationDialog();
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void showConfirmationDialog() {
        new CustomDialog.Builder()
                .setTitle(getString(R.string.Orders_warning_dataNotSaved_title))
                .setMessage(getString(R.string.Orders_changedelivery_notSavedMessage))
                .setShowClose(false)
                .setPositiveButton(getString(R.string.Orders_warning_dataNotSaved_confirm))
                .setNegativeButton(getString(R.string.Orders_warning_dataNotSaved_cancel))
                .setButtonsClickListener((dialog, which) -> {
                    // Only the positive button leaves the screen; any button closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        onBackPressed();
                    }

                    dialog.dismiss();
                })
                .create()
                .show(getSupportFragmentManager(), "confirmation_dialog");
    }

    private void showSaveDialog(List<String> skippedOrdersStrings) {
        CustomDialog.Builder dialogBuilder = new CustomDialog.Builder()
                .setTitle(getString(R.string.Orders_skipconfirm_title));

        // With nothing skipped, the dialog shows the all-unskipped text and no list.
        if (skippedOrdersStrings == null || skippedOrdersStrings.size() == 0) {
            dialogBuilder.setMessage(getString(R.string.Orders_skipconfirm_body_allUnskipped));
        } else {
            dialogBuilder.setMessage(getString(R.string.Orders_skipconfirm_body));
            dialogBuilder.setAdapter(new DialogListAdapter(this, skippedOrdersStrings));
        }
        skipConfirmDialog = dialogBuilder
                .setPositiveButton(getString(R.string.Orders_skipconfirm_cta1))
                .setNegativeButton(getString(R.string.Orders_skipconfirm_cta2))
                .setShowClose(true)
                .setButtonsClickListener((dialog, which) -> {
                    // The positive button leaves the dialog open; the update callbacks dismiss it
                    // when the request succeeds or fails.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        List<NextDelivery> nextDeliveries = ordersScheduleDeliveriesView.getNextDeliveries();
                        updateNextDelivery(service, userId, nextDeliveries);
                    } else {
                        dialog.dismiss();
                    }
                })
                .create();

        skipConfirmDialog.show(getSupportFragmentManager(), "save_dialog");
    }

    @Override
    protected void onDestroy() {
        // The view is nulled before unbinding so that a fetch finishing after destruction skips
        // the setup call.
        toolbar = null;
        ordersScheduleDeliveriesView = null;
        skipConfirmDialog = null;
        userId = null;
        country = null;

        unbinder.unbind();
        super.onDestroy();
    }

    private void fetchNextDeliveries(GaldaRioBackendService service, String userId, String country) {
        showProgress();
        // Progress shows for the fetch only; the update request shows none.
        DeliveryNetworkRequester.fetchNextDeliveries(service, userId, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                if (response != null && response.body() != null) {
                    if (ordersScheduleDeliveriesView != null) {
                        // The body is cast to a raw List and handed to the view with the country.
                        // A null response or body leaves the view empty.
                        ordersScheduleDeliveriesView.setup((List) response.body(), country);
                    }
                }
                // Called on both paths so the spinner never stays up.
                hideProgress();
            }

            @Override
            public void onFailure(Response<?> response) {
                // The retry button calls this method again with the same arguments.
                showNoInternetConnectionMessage(getFetchNextDeliveriesTryAgainLaterClickListener(service, userId, country));
                hideProgress();
            }
        });
    }

    private void updateNextDelivery(GaldaRioBackendService service, String userId, List<NextDelivery> nextDeliveries) {
        DeliveryNetworkRequester.updateNextDeliveries(service, userId, nextDeliveries, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                if (skipConfirmDialog != null) {
                    skipConfirmDialog.dismiss();
                }
                // Runs only after the update succeeded, using the list that was sent.
                DeliveryNetworkRequester.notifyAboutSkippedDeliveries(service, userId, nextDeliveries);
                // Sticky, so a subscriber that registers after this point, such as the reopened
                // main screen, still receives it.
                EventBus.getDefault().postSticky(new OrdersEvent(true));

                // Counts skipped entries, e.g. 3 skipped out of 5 puts 3 into the success message;
                // 0 selects the all-unskipped text.
                List skippedDeliveryDates = Stream.of(nextDeliveries)
                        .filter(NextDelivery::isSkipped)
                        .map(NextDelivery::getDeliveryDate)
                        .collect(Collectors.toList());

                String flashMessage = skippedDeliveryDates.size() > 0 ?
                        getString(R.string.Orders_skipMultipleOrders_flashMessage_success, skippedDeliveryDates.size())
                        : getString(R.string.Orders_skipconfirm_body_allUnskipped);
                openMainActivity(getString(R.string.Generic_flashmessage_success),
                        flashMessage);
                // Finishing after the start removes this screen from the back stack, so back from
                // the main screen does not return here.
                finish();
            }

            @Override
            public void onFailure(Response<?> response) {
                if (skipConfirmDialog != null) {
                    skipConfirmDialog.dismiss();
                }
                showError();
            }
        });
    }

    private void openMainActivity(String title, String message) {
        Intent mainIntent = MainActivity.getIntent(this, title, message);
        // An existing MainActivity instance is brought to the front instead of a new one being
        // stacked on top.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(mainIntent);
    }

    private void showError() {
        // Uses the base class's overload with the title and message resources of a failed save.
        showError(R.string.Generic_flashmessage_error, R.string.Orders_skipconfirm_failure);
    }

    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchNextDeliveriesTryAgainLaterClickListener(GaldaRioBackendService service,
                                                                                                                     String userId, String country) {
        // The lambda captures the values as passed, so a retry uses the same user id and country
        // as the first try.
        return () -> fetchNextDeliveries(service, userId, country);
    }
}
