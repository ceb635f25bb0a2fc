package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.adapters.DialogListAdapter;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.controller.OrderUnskipController;
import com.galdario.di.DaggerInjector;
import com.galdario.events.OrdersEvent;
import com.galdario.models.Addon;
import com.galdario.models.Order;
import com.galdario.models.Reason;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.GaldaRioEndpoints;
import com.galdario.network.requester.AddOnNetworkRequester;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.OrderNetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.storage.TranslationsUtils;
import com.galdario.utils.tracking.OrdersTracking;
import com.galdario.views.fruitbox.FruitboxView;
import com.galdario.views.orders.OrdersDetailsBottomBar;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersEditButtonsView;
import com.galdario.views.orders.OrdersEditSkipView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.threeten.bp.format.TextStyle;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Edit screen of one editable order: apply a voucher, change the delivery date, change the
 * recipes, add or remove the fruit box, and skip the order. A skipped order stays on this screen
 * and can be unskipped from it.
 */
public class OrdersEditActivity extends GaldaRioBasicActivity implements OrderUnskipController.OnUnskipResultListener {

    /**
     * The intent extra that holds the order serialized as JSON. EditOrderDeliveriesActivity also
     * returns the changed order under this key.
     */
    private static final String ORDERS_EDIT_ORDER_KEY = "orders_edit_order";

    private static final int CHANGE_DELIVERY_DATE_REQUEST_CODE = 500;

    private static final String SKIP_ORDER_REASONS_TRANSLATIONS_KEY =
            "javascript.accounts.orders.edit_modal_skip_order.reasons";
    private static final String SKIP_FRUITBOX_REASONS_TRANSLATIONS_KEY =
            "javascript.accounts.add_ons.fruitbox.order_skip_fruitbox.reasons_modal";

    private static final String FRUITBOX_ADDON_NAME = "fruitbox";

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.orders_edit_status)
    OrdersDetailsStatusView ordersEditStatusView;

    @BindView(R.id.announcement_view)
    OrdersDetailsStatusView announcementView;

    @BindView(R.id.orders_edit_bottom_bar)
    ButtonBottomBarLayout ordersEditBottomBarLayout;

    @BindView(R.id.orders_edit_skip)
    OrdersEditSkipView ordersEditSkipView;

    @BindView(R.id.orders_edit_buttons)
    OrdersEditButtonsView ordersEditButtonsView;

    @BindView(R.id.orders_edit_fruitbox)
    FruitboxView ordersEditFruitboxView;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    TranslationsStorage translationsStorage;

    @Inject
    GaldaRioBackendService service;

    @Inject
    FlavorConfiguration flavorConfiguration;

    private Order order;
    private OrdersDetailsBottomBar bottomBar;
    private OrderUnskipController orderUnskipController;

    private CustomDialog applyVoucherDialog;
    private CustomDialog skipReasonsDialog;
    private CustomDialog skipCommentDialog;
    private String comment;

    public static Intent getIntent(Context context, String orderJson) {
        Intent intent = new Intent(context, OrdersEditActivity.class);
        intent.putExtra(ORDERS_EDIT_ORDER_KEY, orderJson);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Order detail");
        setContentView(R.layout.activity_orders_edit);
        // Injection comes before getOrder, which needs objectMapper, and before the unskip
        // controller, which needs service.
        DaggerInjector.get().inject(this);
        unbinder = ButterKnife.bind(this);

        orderUnskipController = new OrderUnskipController(service);

        order = getOrder(getIntent());
        setupToolbarTitle();
        toolbar.setupToolbarForActivity(this);
        setupUI();
    }

    /**
     * Returns null when the intent, the extra or the JSON parse is missing or fails. The screen
     * then stays empty.
     */
    @Nullable
    private Order getOrder(@Nullable Intent intent) {
        if (intent != null && objectMapper != null) {
            String orderJson = intent.getStringExtra(ORDERS_EDIT_ORDER_KEY);
            if (orderJson != null) {
                try {
                    return objectMapper.readValue(orderJson, Order.class);
                } catch (IOException e) {
                    Timber.e(e, "Deserialize order failed");
                }
            }
        }
        return null;
    }

    private void setupUI() {
        if (order == null || toolbar == null) {
            return;
        }

        setupAnnouncementView();

        if ("skipped".equals(order.getStatus())) {
            setupSkippedOrder();
        } else {
            setupEditableOrder();
        }
    }

    private void setupToolbarTitle() {
        if (order != null && order.getDeliveryDate() != null) {
            toolbar.setTitle(DateTimeFormatterUtil.getMediumDateFormatter(order.getCountry(), flavorConfiguration)
                    .format(order.getDeliveryDate()));
        }
    }

    /**
     * Shown only when the delivery day differs from the intended day, as in the orders list.
     */
    private void setupAnnouncementView() {
        if (order.getDeliveryDate() != null && order.getCountry() != null && order.getIntendedDeliveryDate() != null
                && !order.getDeliveryDate().toLocalDate().equals(order.getIntendedDeliveryDate().toLocalDate())) {
            String intendedDelivery = order.getIntendedDeliveryDate()
                    .format(DateTimeFormatterUtil.getShortDateFormatter(order.getCountry(), flavorConfiguration));
            String deliveryDate = order.getDeliveryDate()
                    .format(DateTimeFormatterUtil.getShortDateFormatter(order.getCountry(), flavorConfiguration));
            String dayOfWeek = order.getDeliveryDate().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());

            announcementView.setupAnnouncementView(getString(R.string.Orders_announcementWidget_headline),
                    getString(R.string.Orders_announcementWidget_body, intendedDelivery, dayOfWeek, deliveryDate),
                    true);
            announcementView.setVisibility(View.VISIBLE);
        } else {
            announcementView.setVisibility(View.GONE);
        }
    }

    private void setupEditableOrder() {
        ordersEditStatusView.setupStatusForNextDelivery(order);
        ordersEditStatusView.setVisibility(View.VISIBLE);

        ordersEditButtonsView.setVisibility(View.VISIBLE);
        ordersEditButtonsView.setup(this::onEditButtonClick);

        ordersEditSkipView.setVisibility(View.VISIBLE);
        ordersEditSkipView.setListener(category -> fetchSkipOrderReasons());

        setupFruitboxView();
        setupBottomBar();
    }

    /**
     * A skipped order can only be unskipped, so every other edit control is hidden and the skip
     * card's button turns into the unskip button.
     */
    private void setupSkippedOrder() {
        ordersEditStatusView.setupStatus(order);

        ordersEditButtonsView.setVisibility(View.GONE);
        ordersEditFruitboxView.setVisibility(View.GONE);
        ordersEditBottomBarLayout.setVisibility(View.GONE);

        ordersEditSkipView.setVisibility(View.VISIBLE);
        ordersEditSkipView.setListener(category -> unskipOrder());
        setSkipButtonText(getString(R.string.Orders_editdetails_unskiporder_cta1));
    }

    private void setSkipButtonText(String text) {
        ButtonView buttonView = ordersEditSkipView.findViewById(R.id.buttonView);
        if (buttonView != null) {
            ButtonView.Configuration configuration = buttonView.getConfiguration();
            Button.Configuration prominent = configuration.getProminentButtonConfig();
            prominent.setText(text);
            configuration.setProminentButtonConfig(prominent);
            buttonView.setConfiguration(configuration);
        }
    }

    private void onEditButtonClick(View view) {
        if (view.getId() == R.id.orders_edit_voucher) {
            showApplyVoucherDialog();
        } else if (view.getId() == R.id.orders_edit_change_date_time) {
            openChangeDeliveryDate();
        }
    }

    // === Bottom bar ===

    /**
     * The bottom bar is created once and refreshed in place after each change to the order.
     */
    private void setupBottomBar() {
        if (bottomBar == null) {
            bottomBar = new OrdersDetailsBottomBar(this);
        }

        String country = order.getCountry();
        boolean showShipping = order.showShipping();
        boolean freeShipping = showShipping && order.getShipmentTotal() <= 0;
        bottomBar.setBottomBarPrices(order.getTotalPrice(), order.getTotalPrice(),
                showShipping ? order.getShipmentTotal() : 0, showShipping ? order.getShipmentTotal() : 0,
                showShipping, freeShipping, country, order.showAdditionalTax());

        if (order.getRecipes() != null) {
            bottomBar.setPortions(order.portionsInOrder(), order.getRecipes().size());
        } else {
            bottomBar.hidePortions();
        }
        bottomBar.setFruitbox(isFruitboxAvailable(), getOrderFruitbox() != null);

        ordersEditBottomBarLayout.setVisibility(View.VISIBLE);
        ordersEditBottomBarLayout.setBackgroundResource(R.color.tonal10);
        ordersEditBottomBarLayout.setCustomContainer(bottomBar);
        ordersEditBottomBarLayout.setOnButtonClickListener(category -> openEditBox());
    }

    private void openEditBox() {
        try {
            TrackEvents.setEvent(OrdersTracking.Interactions.ChangeRecipes.INSTANCE, this);
            startActivity(OrdersEditBoxActivity.getIntent(this, objectMapper.writeValueAsString(order)));
        } catch (JsonProcessingException e) {
            Timber.e(e, "Serialize order failed");
        }
    }

    // === Change delivery date ===

    private void openChangeDeliveryDate() {
        startActivityForResult(EditOrderDeliveriesActivity.getIntentForRegularOrder(this, order.getNumber(),
                ContextCompat.getColor(this, R.color.primary)), CHANGE_DELIVERY_DATE_REQUEST_CODE);
    }

    /**
     * The delivery screen returns the order with its new date and slot. The orders list is asked to
     * reload, because the change is not in local storage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CHANGE_DELIVERY_DATE_REQUEST_CODE && resultCode == RESULT_OK) {
            Order updatedOrder = getOrder(data);
            if (updatedOrder != null) {
                order = updatedOrder;
                setupToolbarTitle();
                setupAnnouncementView();
                ordersEditStatusView.setupStatusForNextDelivery(order);
                EventBus.getDefault().postSticky(new OrdersEvent(true));
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_confirmdeliverychanges_success);
            }
        }
    }

    // === Voucher ===

    private void showApplyVoucherDialog() {
        applyVoucherDialog = new CustomDialog.Builder()
                .setDialogName("Apply voucher")
                .setTitle(getString(R.string.Orders_applyvoucher_title))
                .setMessage(getString(R.string.Orders_applyvoucher_body))
                .setPositiveButton(getString(R.string.Orders_applyvoucher_cta1))
                .setNegativeButton(getString(R.string.Orders_applyvoucher_cta2))
                .setShowSingleLineInput(true)
                .setInputHint(getString(R.string.Orders_applyvoucher_placeholdervoucher))
                .setShowClose(true)
                .setButtonsClickListener((dialogInterface, which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        applyVoucher();
                    }
                    // Dismissed after applyVoucher, which reads the typed code from the dialog.
                    dismissApplyVoucherDialog();
                })
                .create();
        applyVoucherDialog.show(getSupportFragmentManager(), "voucher_dialog");
    }

    private void dismissApplyVoucherDialog() {
        if (applyVoucherDialog != null) {
            applyVoucherDialog.dismiss();
            applyVoucherDialog = null;
        }
    }

    private void applyVoucher() {
        if (applyVoucherDialog != null && applyVoucherDialog.getText() != null && applyVoucherDialog.getText().length() != 0) {
            applyVoucher(applyVoucherDialog.getText().toString());
        } else {
            showError(R.string.Generic_flashmessage_error, R.string.Orders_applyvoucher_failure);
        }
    }

    /**
     * A rejected code shows the failure message. A missing response is a lost connection and
     * offers to send the same code again.
     */
    private void applyVoucher(String voucherCode) {
        showProgress();
        OrderNetworkRequester.applyVoucher(service, order.getNumber(), voucherCode, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                hideProgress();
                onOrderChanged((Order) response.body());
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_applyvoucher_success);
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                if (response != null) {
                    showError(R.string.Generic_flashmessage_error, R.string.Orders_applyvoucher_failure);
                } else {
                    showNoInternetConnectionMessage(() -> applyVoucher(voucherCode));
                }
            }
        });
    }

    /**
     * Used after requests that refresh the stored current orders. The stored copy is preferred, and
     * the orders list is redrawn from storage.
     */
    private void onOrderChanged(@Nullable Order fallbackOrder) {
        EventBus.getDefault().postSticky(new OrdersEvent());
        ThreadUtil.runOnUiThread(() -> {
            if (order == null || ordersEditBottomBarLayout == null) {
                return;
            }
            Order fallback = fallbackOrder != null ? fallbackOrder : order;
            order = StorageUtil.getCurrentOrderByNumber(order.getNumber(), localStorage).orElse(fallback);
            setupBottomBar();
        });
    }

    // === Fruit box ===

    private boolean isFruitboxAvailable() {
        return StorageUtil.isFruitBoxAvailableForUser(localStorage) && !order.isSpecialOrder() && getAvailableFruitbox() != null;
    }

    /**
     * The fruit box add-on offered to the user, which carries the price and the id to add.
     */
    @Nullable
    private Addon getAvailableFruitbox() {
        List<Addon> addons = localStorage.getAddons();
        if (addons == null) {
            return null;
        }
        return Stream.of(addons)
                .filter(addon -> FRUITBOX_ADDON_NAME.equals(addon.getName()))
                .findFirst()
                .orElse(null);
    }

    /**
     * The fruit box in this order, or null when the order has none.
     */
    @Nullable
    private Addon getOrderFruitbox() {
        if (order.getAddons() == null) {
            return null;
        }
        return Stream.of(order.getAddons())
                .filter(addon -> FRUITBOX_ADDON_NAME.equals(addon.getName()))
                .findFirst()
                .orElse(null);
    }

    private void setupFruitboxView() {
        Addon availableFruitbox = getAvailableFruitbox();
        if (!isFruitboxAvailable() || availableFruitbox == null) {
            ordersEditFruitboxView.setVisibility(View.GONE);
            return;
        }

        String country = order.getCountry();
        ordersEditFruitboxView.setVisibility(View.VISIBLE);
        ordersEditFruitboxView.setup(getOrderFruitbox(), availableFruitbox,
                getString(R.string.Orders_editdetails_fruitbox_title),
                getString(R.string.Orders_editdetails_fruitbox_body, availableFruitbox.getFormattedPricePerUnit(country)),
                getString(R.string.Orders_editdetails_fruitbox_yes),
                getString(R.string.Orders_editdetails_fruitbox_no),
                (buttonView, isChecked) -> {
                    // Switching on adds the fruit box at once. Switching off asks for a reason
                    // first, and the switch goes back if no reason is given.
                    if (isChecked) {
                        addFruitbox(availableFruitbox);
                    } else {
                        fetchSkipFruitboxReasons();
                    }
                },
                view -> ordersEditFruitboxView.showFruitboxMoreInfoForOrder(getSupportFragmentManager(),
                        getOrderFruitbox(), country));
    }

    private void addFruitbox(Addon fruitbox) {
        showProgress();
        AddOnNetworkRequester.addFruitboxToOrder(service, order, fruitbox, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                hideProgress();
                onOrderChanged(null);
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_editdetails_fruitbox_flashmessage_added);
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                ordersEditFruitboxView.silentToggle();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            }
        });
    }

    private void skipFruitbox(Reason reason, String comment) {
        // The request needs the fruit box in the order; without it the switch just goes back.
        if (getOrderFruitbox() == null) {
            ordersEditFruitboxView.silentToggle();
            showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            return;
        }

        showProgress();
        AddOnNetworkRequester.skipOrderFruitbox(service, order, reason, comment, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                hideProgress();
                onOrderChanged(null);
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_editdetails_fruitbox_flashmessage_removed);
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                ordersEditFruitboxView.silentToggle();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            }
        });
    }

    // === Skip reasons, shared by skipping the order and removing the fruit box ===

    private void fetchSkipOrderReasons() {
        fetchSkipReasons(GaldaRioEndpoints.ReasonKey.SKIP_ORDER_KEY, false);
    }

    private void fetchSkipFruitboxReasons() {
        fetchSkipReasons(GaldaRioEndpoints.ReasonKey.ORDER_SKIP_FRUITBOX_KEY, true);
    }

    /**
     * Reasons are fetched first and their translations second, so the reason list can be labelled.
     * For the fruit box, a failure puts the switch back.
     */
    private void fetchSkipReasons(String reasonKey, boolean isFruitbox) {
        showProgress();
        NetworkRequester.fetchReasons(service, reasonKey, order.getProductType(), localStorage, new ServiceCallbackListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Response<?> response) {
                fetchSkipReasonsTranslations((List<Reason>) response.body(), isFruitbox);
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                onSkipReasonsFailed(isFruitbox);
            }
        });
    }

    private void fetchSkipReasonsTranslations(List<Reason> reasons, boolean isFruitbox) {
        ServiceCallbackListener listener = new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                hideProgress();
                String translationsKey = isFruitbox ? SKIP_FRUITBOX_REASONS_TRANSLATIONS_KEY : SKIP_ORDER_REASONS_TRANSLATIONS_KEY;
                Map<String, Reason> reasonsMap = TranslationsUtils.getReasonsTranslationMap(reasons,
                        translationsKey, order.getProductType(), translationsStorage);
                if (reasonsMap == null) {
                    onSkipReasonsFailed(isFruitbox);
                } else {
                    runOnUiThread(() -> showSkipReasonsDialog(reasonsMap, isFruitbox));
                }
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                onSkipReasonsFailed(isFruitbox);
            }
        };

        if (isFruitbox) {
            TranslationRequester.fetchOrderFruitboxReasonsTranslations(service, translationsStorage, listener);
        } else {
            TranslationRequester.fetchSkipOrderReasonsTranslations(service, translationsStorage, listener);
        }
    }

    private void onSkipReasonsFailed(boolean isFruitbox) {
        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
        if (isFruitbox) {
            ordersEditFruitboxView.silentToggle();
        }
    }

    /**
     * Picking a reason opens the comment dialog. Closing the list without a reason cancels, which
     * for the fruit box puts the switch back.
     */
    private void showSkipReasonsDialog(Map<String, Reason> reasonsMap, boolean isFruitbox) {
        List<String> reasonTitles = Stream.of(reasonsMap).map(Map.Entry::getKey).collect(Collectors.toList());

        DialogListAdapter adapter = new DialogListAdapter(this, reasonTitles, (parent, view, position, id) -> {
            if (position < 0 || position >= reasonTitles.size()) {
                return;
            }
            String reasonTitle = reasonTitles.get(position);
            Reason reason = reasonsMap.get(reasonTitle);
            if (skipReasonsDialog != null) {
                skipReasonsDialog.dismiss();
                skipReasonsDialog = null;
            }
            if (reason != null) {
                showSkipCommentDialog(reason, reasonTitle, isFruitbox);
            }
        });

        skipReasonsDialog = new CustomDialog.Builder()
                .setDialogName(isFruitbox ? "Remove fruitbox reasons" : "Skip order reasons")
                .setTitle(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_selectReason_title
                        : R.string.Orders_editdetails_skiporder_selectReason_title))
                .setMessage(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_selectReason_body
                        : R.string.Orders_editdetails_skiporder_selectReason_body))
                .setAdapter(adapter)
                .setShowClose(true)
                .setButtonsClickListener((dialog, which) -> {
                    skipReasonsDialog = null;
                    if (isFruitbox) {
                        ordersEditFruitboxView.silentToggle();
                    }
                })
                .create();
        skipReasonsDialog.show(getSupportFragmentManager(), "skip_reasons_dialog");
    }

    /**
     * The "other" reason needs a typed comment before it can be sent. Any button other than the
     * positive one cancels.
     */
    private void showSkipCommentDialog(Reason reason, String reasonTitle, boolean isFruitbox) {
        comment = "";
        skipCommentDialog = new CustomDialog.Builder()
                .setTitle(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_leaveComment_title
                        : R.string.Orders_editdetails_skiporder_leaveComment_title))
                .setMessage(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_leaveComment_body
                        : R.string.Orders_editdetails_skiporder_leaveComment_body))
                .setPositiveButton(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_leaveComment_cta2
                        : R.string.Orders_editdetails_skiporder_leaveComment_cta2))
                .setNegativeButton(getString(isFruitbox ? R.string.Orders_editdetails_fruitbox_skip_leaveComment_cta1
                        : R.string.Orders_editdetails_skiporder_leaveComment_cta1))
                .setCustomTitle(reasonTitle)
                .setShowClose(true)
                .setShowMultiLineInput(true)
                .setInputHint(getString(R.string.Recipe_lowratingmodal_addcomment_inputplaceholder))
                .setInputTextWatcher(getCommentTextWatcher())
                .setButtonsClickListener((dialog, which) -> {
                    if (skipCommentDialog == null) {
                        return;
                    }
                    skipCommentDialog.dismiss();
                    skipCommentDialog = null;

                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        if (isFruitbox) {
                            skipFruitbox(reason, comment);
                        } else {
                            skipOrder(reason, comment);
                        }
                    } else if (isFruitbox) {
                        ordersEditFruitboxView.silentToggle();
                    }
                })
                .create();
        skipCommentDialog.show(getSupportFragmentManager(), "skip_comment_dialog");
        skipCommentDialog.setPositiveButtonState(reason.getKey() != null && !reason.getKey().equals("other"));
    }

    private TextWatcher getCommentTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comment = s != null ? s.toString() : "";
                if (skipCommentDialog != null) {
                    skipCommentDialog.setPositiveButtonState(s != null && s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    // === Skip and unskip ===

    /**
     * The server's skipped order replaces the shown one, and the screen switches to the skipped
     * state. Skipping is not in local storage, so the orders list is asked to reload.
     */
    private void skipOrder(Reason reason, String comment) {
        showProgress();
        OrderNetworkRequester.skipOrder(service, order, reason, comment, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                hideProgress();
                EventBus.getDefault().postSticky(new OrdersEvent(true));
                Order skippedOrder = (Order) response.body();
                runOnUiThread(() -> {
                    if (skippedOrder != null && toolbar != null) {
                        order = skippedOrder;
                        setupUI();
                    }
                });
                showMessage(R.string.Generic_flashmessage_success, R.string.Orders_editdetails_skiporder_success);
            }

            @Override
            public void onFailure(Response<?> response) {
                hideProgress();
                if (response != null) {
                    showError(R.string.Generic_flashmessage_error, R.string.Orders_editdetails_skiporder_failure);
                } else {
                    showNoInternetConnectionMessage(() -> skipOrder(reason, comment));
                }
            }
        });
    }

    /**
     * The result comes back through the OnUnskipResultListener methods below.
     */
    private void unskipOrder() {
        TrackEvents.setEvent(OrdersTracking.Interactions.UnskipOrder.INSTANCE, this);
        TrackEvents.trackUnskipOrder("OrderDetail");

        orderUnskipController.addOnUnskipResultListener(this);
        orderUnskipController.unskipOrder(order, new GaldaRioCallListener() {
            @Override
            public void onEnqueue() {
                showProgress();
            }

            @Override
            public void onResponse() {
                hideProgress();
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        });
    }

    /**
     * Returns to the orders list, which reloads and shows the success message.
     */
    @Override
    public void onSuccess(Order unskippedOrder) {
        orderUnskipController.removeOnUnskipResultListener(this);
        Intent intent = MainActivity.getIntent(this,
                getString(R.string.Generic_flashmessage_success),
                getString(R.string.Orders_editdetails_unskiporder_success),
                true);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailed() {
        orderUnskipController.removeOnUnskipResultListener(this);
        showError(R.string.Generic_flashmessage_error, R.string.Orders_editdetails_unskiporder_failure);
    }

    @Override
    public void onNoInternetConnection(Order failedToUnskipOrder) {
        orderUnskipController.removeOnUnskipResultListener(this);
        showNoInternetConnectionMessage(this::unskipOrder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (orderUnskipController != null) {
            orderUnskipController.removeOnUnskipResultListener(this);
        }
        applyVoucherDialog = null;
        skipReasonsDialog = null;
        skipCommentDialog = null;
        bottomBar = null;
        unbinder.unbind();
        super.onDestroy();
    }
}
