/*
 * Runs the checkout screen for a special. It fetches the special named in the launching intent and
 * keeps a quantity for each of its add-ons. It shows the running price in a bottom bar and places
 * the order. The special and quantityForAddon fields are filled by
 * ApolloCacheHelper.fetchSpecialById, and every later step reads them. Quantity clicks from the
 * add-on views update the map and re-price it. A voucher entered in a dialog is priced through
 * ApolloPromotionRequester, the confirmation dialog sends a SpecialOrderInputType through
 * ApolloOrdersRequester, and an order error whose extensions ask for SCA sends the user to the
 * site's orders page in a browser.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import apollo.fragment.DeliveryOption;
import apollo.queries.GetAvailableSpecial_AndroidQuery;
import apollo.queries.GetPromotionValue_AndroidQuery;
import apollo.type.AddressInputType;
import apollo.type.OrderAddOnInputType;
import apollo.type.OrderTypeEnum;
import apollo.type.SpecialDeliveryInputType;
import apollo.type.SpecialOrderInputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.models.ApolloErrorExtensions;
import com.galdario.network.apollo.ApolloCacheHelper;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloInputTypeMapper;
import com.galdario.network.apollo.ApolloOrdersRequester;
import com.galdario.network.apollo.ApolloPromotionRequester;
import com.galdario.ui.AddRemoveQuantityButton;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.AddOnItemView;
import com.galdario.views.orders.OrdersAddonsContainerView;
import com.galdario.views.orders.OrdersDetailsBottomBar;
import com.galdario.views.orders.OrdersEditButtonsView;
import com.galdario.views.orders.SpecialCheckoutConfirmationView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrdersSpecialCheckoutActivity extends GaldaRioBasicActivity implements AddOnItemView.AddonItemViewButtonsListener {

    /**
     * Extra keys written by getIntent and read back in setupUI; both must be present or nothing is
     * fetched.
     */
    private static final String SPECIAL_ID_KEY = "special_id";
    private static final String FIRST_SELECTED_ADDON_ID_KEY = "first_selected_addon_id";

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.orders_checkout_description)
    TextView description;

    @BindView(R.id.orders_checkout_addons_container)
    OrdersAddonsContainerView addonsContainerView;

    @BindView(R.id.orders_checkout_buttons)
    OrdersEditButtonsView ordersEditButtonsView;

    @BindView(R.id.orders_checkout_bottom_bar)
    ButtonBottomBarLayout bottomBarLayout;
    /**
     * Price view placed inside bottomBarLayout; it is created on the first setupBottomBar call and
     * reused on later calls.
     */
    private OrdersDetailsBottomBar bottomBar;

    private CustomDialog confirmationDialog;
    private CustomDialog applyVoucherDialog;
    private CustomDialog ScaConfirmationDialog;

    /**
     * Null until the special is fetched; the dialogs and setupBottomBar read its colours from it,
     * so they must not run before onSpecialFound.
     */
    private GetAvailableSpecial_AndroidQuery.AvailableSpecial special;
    /**
     * Holds every add-on of the special, including those at quantity zero; getTotalPrice and the
     * confirmation list are both derived from this map.
     */
    private Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> quantityForAddon;

    /**
     * Empty means no voucher: setTotalPrice then skips the promotion request and the order sends a
     * null promotion code.
     */
    private String voucherCode = "";
    /**
     * Makes the voucher success message appear only once, not again on each re-pricing after a
     * quantity change.
     */
    private boolean isVoucherAlreadyApplied = false;
    /**
     * Price shown to the user and handed to the confirmation view: the summed total, or that total
     * minus the promotion discount.
     */
    private double finalPrice;

    @Inject
    ObjectMapper objectMapper;

    /**
     * Builds the launch intent with the special id and the id of the add-on that starts at
     * quantity 1.
     */
    public static Intent getIntent(final Context context, final int specialId, final int firstSelectedAddonId) {
        final Intent intent = new Intent(context, OrdersSpecialCheckoutActivity.class);
        intent.putExtra(SPECIAL_ID_KEY, specialId);
        intent.putExtra(FIRST_SELECTED_ADDON_ID_KEY, firstSelectedAddonId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Special checkout");
        setContentView(R.layout.activity_orders_special_checkout);
        // Injection runs before setupUI, which reads localStorage for the zip code.
        DaggerInjector.get().inject(this);
        unbinder = ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        final Intent intent = getIntent();
        // Without both extras the screen stays unpopulated and no fetch is made.
        if (!intent.hasExtra(SPECIAL_ID_KEY) || !intent.hasExtra(FIRST_SELECTED_ADDON_ID_KEY)) { return; }

        final int preSelectedAddonId = intent.getIntExtra(FIRST_SELECTED_ADDON_ID_KEY, 0);
        initializeSpecialAndAddons(intent.getIntExtra(SPECIAL_ID_KEY, 0), preSelectedAddonId);
    }

    private void initializeSpecialAndAddons(final int specialId, final int preSelectedAddonId) {
        // The special is looked up by id together with the user's stored zip code; view work in
        // the callback is posted with runOnUiThread so it runs on the main thread whatever thread
        // calls the listener.
        ApolloCacheHelper.fetchSpecialById(specialId, localStorage.getUserData().getAddress().getZipCode(), new ApolloCacheHelper.FetchSpecialListener() {
            @Override
            public void onSpecialFound(final GetAvailableSpecial_AndroidQuery.AvailableSpecial retrievedSpecial) {
                special = retrievedSpecial;
                // Both fields are set before the UI post, so anything the posted block triggers
                // already sees the special and its quantities.
                quantityForAddon = getQuantitiesForAddon(retrievedSpecial);

                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                final int primaryColor = Color.parseColor(retrievedSpecial.configuration().primaryColor());
                OrdersSpecialCheckoutActivity.this.runOnUiThread(() -> {
                    toolbar.setTitle(retrievedSpecial.title());
                    toolbar.setupToolbarForActivity(OrdersSpecialCheckoutActivity.this, primaryColor);
                    addonsContainerView.setup(retrievedSpecial.menu().addOns(), specialId, primaryColor, true, StorageUtil.getCountry(localStorage), AddRemoveQuantityButton.Mode.ADD_AND_QUANTITY, OrdersSpecialCheckoutActivity.this);
                    // Pushes the initial quantities onto the buttons, so the pre-selected add-on
                    // shows 1 and the rest show 0.
                    Stream.of(quantityForAddon).forEach(entry -> addonsContainerView.setQuantityButton(entry.getKey(), entry.getValue()));
                    description.setText(retrievedSpecial.description());
                    setupOptionsList();
                    ordersEditButtonsView.setChevronWithColor(primaryColor);
                    // Comes last because it reads the special and prices the quantities set above.
                    setupBottomBar();
                });
            }

            // Gives each add-on quantity 0 except the one whose id equals preSelectedAddonId,
            // which gets 1; for add-ons 4, 7 and 9 with pre-selected id 7 the map is {4:0, 7:1,
            // 9:0}, and if no id matches every quantity is 0.
            private Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> getQuantitiesForAddon(final GetAvailableSpecial_AndroidQuery.AvailableSpecial retrievedSpecial) {
                final Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> quantitiesForAddon = new HashMap<>(retrievedSpecial.menu().addOns().size());
                Stream.of(retrievedSpecial.menu().addOns()).forEach(addOn -> {
                    if (addOn.id() == preSelectedAddonId) {
                        quantitiesForAddon.put(addOn, 1);
                    } else {
                        quantitiesForAddon.put(addOn, 0);
                    }
                });
                return quantitiesForAddon;
            }

            @Override
            public void onSpecialNotFound() {
                // Only an error and a plain toolbar are shown; special and quantityForAddon stay
                // null.
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                toolbar.setupToolbarForActivity(OrdersSpecialCheckoutActivity.this);
            }
        });
    }

    private void setupOptionsList() {
        if (ordersEditButtonsView == null) { return; }

        ordersEditButtonsView.setupForSpecialCheckout(view -> showApplyVoucherDialog());
    }

    /**
     * Dialog with one single-line input, themed with the special's secondary colour; any button
     * closes it, and only the positive button first tries the entered code.
     */
    private void showApplyVoucherDialog() {
        applyVoucherDialog = new CustomDialog.Builder()
                .setDialogName("Apply voucher")
                .setTitle(this.getString(R.string.Orders_applyvoucher_title))
                .setMessage(this.getString(R.string.Orders_applyvoucher_body))
                .setPositiveButton(this.getString(R.string.Orders_applyvoucher_cta1))
                .setNegativeButton(this.getString(R.string.Orders_applyvoucher_cta2))
                .setShowSingleLineInput(true)
                .setInputHint(this.getString(R.string.Orders_applyvoucher_placeholdervoucher))
                .setShowClose(true)
                .setThemeColor(Color.parseColor(special.configuration().secondaryColor()))
                .setButtonsClickListener((dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        applyVoucher();
                    }
                    // Runs after applyVoucher, so the input text is read before the dialog is
                    // dismissed and its reference cleared.
                    dismissApplyVoucherModal();
                }).create();
        applyVoucherDialog.show(getSupportFragmentManager(), "voucher_dialog");

    }

    /**
     * Shown when order creation reports that SCA is required; the positive button opens the site's
     * account orders URL in a browser, and either button closes this screen.
     */
    private void showScaConfirmationDialog() {
        ScaConfirmationDialog = new CustomDialog.Builder()
                .setDialogName("SCA confirmation")
                .setTitle(this.getString(R.string.Orders_specialOrder_sca_confirmationModal_title))
                .setMessage(this.getString(R.string.Orders_specialOrder_sca_confirmationModal_body))
                .setPositiveButton(this.getString(R.string.Orders_specialOrder_sca_confirmationModal_cta_openBrowser))
                .setNegativeButton(this.getString(R.string.Orders_specialOrder_sca_confirmationModal_cta_cancel))
                .setShowClose(true)
                .setButtonsClickListener((dialogInterface, i) -> {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        dismissScaConfirmationDialog();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(configurationStorage.getSiteUrl() + "/accounts/orders")));
                        finish();
                    } else {
                        dismissScaConfirmationDialog();
                        finish();
                    }
                }).create();
        ScaConfirmationDialog.show(getSupportFragmentManager(), "sca_confirmation_dialog");
    }

    private void dismissScaConfirmationDialog() {
        if (ScaConfirmationDialog != null) {
            ScaConfirmationDialog.dismiss();
            ScaConfirmationDialog = null;
        }
    }

    /**
     * Missing or empty input shows the failure message; otherwise the code is stored in
     * voucherCode, where later re-pricing and the order read it, and the price is requested again.
     */
    private void applyVoucher() {
        if (applyVoucherDialog != null && applyVoucherDialog.getText() != null && applyVoucherDialog.getText().length() != 0) {
            voucherCode = applyVoucherDialog.getText().toString();
            setTotalPriceWithPromotion();
        } else {
            showError(R.string.Generic_flashmessage_error, R.string.Orders_applyvoucher_failure);
        }
    }

    private void dismissApplyVoucherModal() {
        if (applyVoucherDialog != null) {
            applyVoucherDialog.dismiss();
            applyVoucherDialog = null;
        }
    }

    /**
     * Shows a loading label in place of the price, then asks for the discount on the current
     * total; the answer is handled by getCallbackListener.
     */
    private void setTotalPriceWithPromotion() {
        bottomBar.setStringForPrice(getString(R.string.Orders_bottomBar_loading));
        ApolloPromotionRequester.getPromotion(voucherCode, getTotalPrice(), OrderTypeEnum.SPECIAL, getCallbackListener());
    }

    @NonNull
    private ApolloCallbackListener<Operation.Data> getCallbackListener() {
        // For a valid promotion, finalPrice becomes the total minus the discount (a total of 30.0
        // and a discount of 5.0 give 25.0) and both prices are shown. For an invalid promotion or
        // a failed request, a failure message is shown and finalPrice falls back to the plain
        // total.
        return new ApolloCallbackListener<Operation.Data>() {
            @Override
            public void onSuccess(Response<Operation.Data> response) {
                // The success message and the flag are handled before validity is checked, so the
                // message shows at most once for this screen.
                if (!isVoucherAlreadyApplied) {
                    showMessage(R.string.Generic_flashmessage_success, R.string.Orders_applyvoucher_success);
                    isVoucherAlreadyApplied = true;
                }
                if (isPromotionValid(response.data())) {
                    final double discount = getDiscountFromData(response.data());
                    finalPrice = getTotalPrice() - discount;
                    runOnUiThread(() -> bottomBar.setBottomBarPrices(getTotalPrice(), finalPrice, StorageUtil.getCountry(localStorage)));
                } else {
                    manageError();
                }
            }

            @Override
            public void onFailure(ApolloException e) {
                manageError();
            }

            private void manageError() {
                showError(R.string.Generic_flashmessage_error, R.string.Orders_applyvoucher_failure);
                finalPrice = getTotalPrice();
                runOnUiThread(() -> {
                    bottomBar.setPrice(finalPrice, StorageUtil.getCountry(localStorage));
                });
            }

            private boolean isPromotionValid(Operation.Data data) {
                // Treats the response as GetPromotionValue_AndroidQuery.Data; a null promotion
                // counts as not valid.
                final GetPromotionValue_AndroidQuery.Promotion promo = ((GetPromotionValue_AndroidQuery.Data) data).promotion();
                return promo != null && promo.isValid();
            }

            private double getDiscountFromData(Operation.Data data) {
                // Called only after isPromotionValid passed, so promotion() is not null here.
                return ((GetPromotionValue_AndroidQuery.Data) data).promotion().discount();
            }
        };
    }

    /**
     * Requires special to be set. The bottom bar view is created only on the first call, and
     * setTotalPrice then fills its price, either at once or through a promotion request when a
     * voucher is held.
     */
    private void setupBottomBar() {
        final int secondaryColor = Color.parseColor(special.configuration().secondaryColor());
        bottomBarLayout.setButtonBackgroundWithColor(secondaryColor);
        if (bottomBar == null) {
            bottomBar = new OrdersDetailsBottomBar(this);
        }

        setTotalPrice();

        bottomBar.hidePortions();
        bottomBarLayout.setCustomContainer(bottomBar);
        bottomBarLayout.setOnButtonClickListener(category -> onSaveButtonClick());
    }

    /**
     * Sums each add-on's unit total times its quantity; 12.5 × 2 plus 8.0 × 0 gives 25.0, so
     * zero-quantity add-ons add nothing.
     */
    private double getTotalPrice() {
        double total = 0.0;
        for (Map.Entry<GetAvailableSpecial_AndroidQuery.AddOn, Integer> map: quantityForAddon.entrySet()) {
            total += map.getKey().pricing().total() * map.getValue();
        }
        return total;
    }

    /**
     * With no voucher the price is set straight away; with one, the discount is fetched again so
     * that it follows the new total.
     */
    private void setTotalPrice() {
        if (voucherCode.isEmpty()) {
            finalPrice = getTotalPrice();
            bottomBar.setPrice(finalPrice, StorageUtil.getCountry(localStorage));
        } else {
            setTotalPriceWithPromotion();
        }
    }

    private void onSaveButtonClick() {
        showConfirmationModal();
    }

    private void showConfirmationModal() {
        // Keeps only add-ons with a non-zero quantity; LinkedHashMap holds them in the order the
        // stream yields them for the confirmation view.
        final Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> items = Stream.of(quantityForAddon).filter(item -> item.getValue() != 0)
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, LinkedHashMap::new));

        // With nothing selected, no dialog is shown and the save button has no effect.
        if (items.size() > 0) {
            final SpecialCheckoutConfirmationView specialCheckoutConfirmationView = new SpecialCheckoutConfirmationView(this, items, finalPrice, localStorage);

            confirmationDialog = new CustomDialog.Builder()
                    .setDialogName("Special checkout confirmation")
                    .setTitle(this.getString(R.string.Orders_specialOrder_confirmationModal_title))
                    .setPositiveButton(this.getString(R.string.Orders_specialOrder_confirmationModal_primaryButton))
                    .setNegativeButton(this.getString(R.string.Orders_confirmboxchanges_cta2))
                    .setShowClose(true)
                    .setThemeColor(Color.parseColor(special.configuration().secondaryColor()))
                    .setCustomMessageView(specialCheckoutConfirmationView)
                    .create();
            // The positive button places the order and leaves the dialog open until the request
            // answers; any other button only dismisses it.
            confirmationDialog.setButtonsOnClickListener((dialogInterface, i) -> {
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    saveOrder(items);
                } else {
                    confirmationDialog.dismiss();
                }
            });
            confirmationDialog.show(getSupportFragmentManager(), "special_confirmation_modal");
        }
    }

    /**
     * Builds the order from the selected add-ons, one delivery per distinct bundle, the stored
     * address and any voucher, then sends it.
     */
    private void saveOrder(final Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> items) {
        final List<OrderAddOnInputType> addOnsToOrder = ApolloInputTypeMapper.mapToListOfOrderAddOnInputType(items, special.id());
        // Each distinct bundle is delivered with its first delivery option and that option's first time slot
        final List<SpecialDeliveryInputType> specialDeliveries = Stream.of(Stream.of(items.keySet())
                .flatMap(item -> Stream.of(item.contents().bundles())).collect(Collectors.toList()))
                .distinct()
                .map(bundle -> {
                    // Relies on each bundle having at least one delivery option, and on that
                    // option having at least one slot.
                    final GetAvailableSpecial_AndroidQuery.DeliveryOption firstAvailableDeliveryDate = bundle.deliveryOptions().get(0);
                    final DeliveryOption.Slot firstSlot = (DeliveryOption.Slot) firstAvailableDeliveryDate.fragments().deliveryOption().slots().get(0);
                    return ApolloInputTypeMapper.mapToSpecialDeliveryInputType(bundle, bundle.deliveryOptions().get(0), firstSlot.fragments().timeSlot().id());
                })
                .collect(Collectors.toList());
        final AddressInputType address = ApolloInputTypeMapper.mapToAddressInputType(localStorage.getUserData().getAddress());
        // An empty voucherCode goes out as null, so no promotion is applied to the order.
        final SpecialOrderInputType orderInput = SpecialOrderInputType.builder()
                .addOns(addOnsToOrder)
                .deliveries(specialDeliveries)
                .promotionCode(voucherCode.isEmpty() ? null : voucherCode)
                .shippingAddress(address).build();

        ApolloOrdersRequester.createSpecialOrder(orderInput, new ApolloCallbackListener<Operation.Data>() {
            @Override
            public void onSuccess(Response<Operation.Data> response) {
                // The confirmation dialog is closed before the outcome is checked.
                confirmationDialog.dismiss();
                // GraphQL errors arrive inside a successful response; an empty error list means
                // the order was created, and the user goes back to MainActivity with a success
                // message.
                if (response.errors().isEmpty()) {
                    final Intent intent = MainActivity.getIntent(OrdersSpecialCheckoutActivity.this, getString(R.string.Generic_flashmessage_success), getString(R.string.Orders_specialOrder_confirmationModal_success), true);
                    // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running MainActivity forward in its
                    // task instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {
                    // The first error whose extensions mark SCA as required opens the SCA dialog;
                    // if no error does, a generic failure message is shown.
                    Stream.of(response.errors()).filter(e -> e.customAttributes().containsKey("extensions"))
                            .filter(e -> isScaRequired(e.customAttributes().get("extensions")))
                            .findFirst()
                            .ifPresentOrElse(e -> showScaConfirmationDialog(),
                                    () -> showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror));
                }
            }

            @Override
            public void onFailure(final ApolloException e) {
                confirmationDialog.dismiss();
                showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            }
        });
    }

    /**
     * Converts the raw extensions object into ApolloErrorExtensions with Jackson and returns its
     * SCA-required value.
     */
    public Boolean isScaRequired(Object extensions) {
        ApolloErrorExtensions apolloErrorExtensions = objectMapper.convertValue(extensions, ApolloErrorExtensions.class);
        return apolloErrorExtensions.getScaRequired();
    }

    @Override
    public void onQuantityButtonClicked(final int quantity, final GetAvailableSpecial_AndroidQuery.AddOn addOn, final int oldQuantity) {
        if (quantity == 0) {
            addonsContainerView.setQuantityButton(addOn, 0);
        }
        quantityForAddon.put(addOn, quantity);
        setTotalPrice();
    }

    @Override
    public void onMenuButtonClicked(final View view, final GetAvailableSpecial_AndroidQuery.AddOn addOn, final int quantity) {
        // Opens the add-on's menu screen with its id and current quantity.
        startActivity(SpecialOrderMenuActivity.getIntentWithAddon(this, addOn.id(), quantity, false));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops references to the dialog, data and bottom bar, then unbinds the ButterKnife views.
        applyVoucherDialog = null;
        quantityForAddon = null;
        special = null;
        bottomBar = null;
        confirmationDialog = null;
        unbinder.unbind();
    }
}
