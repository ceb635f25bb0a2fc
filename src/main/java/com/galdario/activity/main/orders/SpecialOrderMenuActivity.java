/*
 * Shows a special's menu as a stack of recipe lists and picks one of two modes from the intent
 * extras. In the first mode it shows an existing order, looked up in local storage by its number.
 * In the second it shows one add-on of a special, fetched by id through ApolloCacheHelper together
 * with the user's zip code. Each add-on becomes an OrdersMenuView that holds the distinct recipes
 * of its bundles and is added to menuContainer. The order mode shows a bottom bar with the total
 * price. The special mode hides that bar and may add a footer button that replaces this screen
 * with the special checkout.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.models.Addon;
import com.galdario.models.Order;
import com.galdario.network.apollo.ApolloCacheHelper;
import com.galdario.network.apollo.ApolloInputTypeMapper;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.OrdersDetailsBottomBar;
import com.galdario.views.orders.OrdersMenuView;

import java.util.List;

public class SpecialOrderMenuActivity extends OrderMenuActivity {

    /**
     * getIntent sets only the order key and getIntentWithAddon sets the other three, and setupUI
     * uses these to tell the modes apart.
     */
    private static final String ORDERS_VIEW_MENU_ORDER_KEY = "orders_view_menu_order";
    private static final String ORDERS_VIEW_MENU_ADDON_KEY = "orders_view_menu_addon";
    private static final String ORDERS_VIEW_MENU_SPECIAL_KEY = "orders_view_menu_special";
    private static final String ORDERS_VIEW_MENU_SHOW_BUTTON_KEY = "orders_view_menu_show_button";

    private OrdersDetailsBottomBar bottomBar;

    public static Intent getIntent(Context context, String orderNumber) {
        Intent intent = new Intent(context, SpecialOrderMenuActivity.class);
        intent.putExtra(ORDERS_VIEW_MENU_ORDER_KEY, orderNumber);

        return intent;
    }

    public static Intent getIntentWithAddon(Context context, int addonId, int specialId, boolean showButton) {
        Intent intent = new Intent(context, SpecialOrderMenuActivity.class);
        intent.putExtra(ORDERS_VIEW_MENU_ADDON_KEY, addonId);
        intent.putExtra(ORDERS_VIEW_MENU_SPECIAL_KEY, specialId);
        intent.putExtra(ORDERS_VIEW_MENU_SHOW_BUTTON_KEY, showButton);

        return intent;
    }

    @Override
    void setupUI() {
        Intent intent = getIntent();

        // The order key is checked first. An intent with neither key leaves the menu empty, and so
        // does an order number that matches no stored order.
        if (intent.hasExtra(ORDERS_VIEW_MENU_ORDER_KEY)) {
            StorageUtil.getCurrentOrderByNumber(intent.getStringExtra(ORDERS_VIEW_MENU_ORDER_KEY), localStorage)
                    .ifPresent(this::setupActivityForSpecialOrderMenu);

        } else if (intent.hasExtra(ORDERS_VIEW_MENU_ADDON_KEY)){
            setupActivityForSpecialMenu();
        }
    }

    private void setupActivityForSpecialOrderMenu(Order order) {

        // The title and colour come from the order's first special only.
        String title = order.getFirstSpecial().getTitle();

        primaryColor = order.getFirstSpecial().getConfiguration().getPrimaryColorInt();

        toolbar.setTitle(title);
        toolbar.setupToolbarForActivity(this, primaryColor);
        setBottomBarVisibility(View.VISIBLE);
        setupBottomBar(order.getTotalPrice());

        createRecipeListViewsForOrder(order);
    }

    private void createRecipeListViewsForOrder(Order order) {
        for (Addon addon : order.getAddons()){

            OrdersMenuView recipeListView = new OrdersMenuView(this);

            // flatMap merges the recipes of all bundles, and distinct drops repeats by equals. For
            // example, bundles [A, B] and [B, C] give [A, B, C].
            List recipes = Stream.of(addon.getBundles())
                    .flatMap(bundle -> Stream.of(bundle.getRecipes()))
                    .distinct()
                    .collect(Collectors.toList());

            recipeListView.setup(addon.getRealName(), addon.getDescription(), recipes, order);

            menuContainer.addView(recipeListView);
        }
    }

    private void setupActivityForSpecialMenu() {

        setBottomBarVisibility(View.GONE);

        // Requires stored user data with an address, because the zip code is sent with the fetch.
        String zipCode = localStorage.getUserData().getAddress().getZipCode();

        // Missing extras default to 0 for both ids and to false for the button.
        final int specialId = getIntent().getIntExtra(ORDERS_VIEW_MENU_SPECIAL_KEY, 0);
        final int addonId = getIntent().getIntExtra(ORDERS_VIEW_MENU_ADDON_KEY, 0);
        final boolean shouldShowButton = getIntent().getBooleanExtra(ORDERS_VIEW_MENU_SHOW_BUTTON_KEY, false);

        ApolloCacheHelper.fetchSpecialById(specialId, zipCode, new ApolloCacheHelper.FetchSpecialListener() {

            @Override
            public void onSpecialFound(GetAvailableSpecial_AndroidQuery.AvailableSpecial special) {

                // This is parsed on the callback's thread before posting, and Color.parseColor
                // throws IllegalArgumentException on a string it cannot parse. primaryColor is
                // later read for the footer button's colour.
                primaryColor = Color.parseColor(special.configuration().primaryColor());

                // runOnUiThread makes the toolbar and view changes run on the UI thread, whatever
                // thread calls the listener.
                runOnUiThread(() -> {
                    toolbar.setTitle(special.title());
                    toolbar.setupToolbarForActivity(SpecialOrderMenuActivity.this, primaryColor);

                    // Only the first add-on whose id equals addonId is shown. If none matches, the
                    // menu stays empty.
                    Stream.of(special.menu().addOns())
                            .filter(on -> on.id().equals(addonId))
                            .findFirst()
                            .ifPresent(on -> SpecialOrderMenuActivity.this.createRecipeListViewForSpecialAddOn(special, on, shouldShowButton));
                });
            }

            @Override
            public void onSpecialNotFound() {
                SpecialOrderMenuActivity.this.showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                // Sets up the toolbar without a special's colour, since none was fetched.
                runOnUiThread(() -> toolbar.setupToolbarForActivity(SpecialOrderMenuActivity.this));
            }
        });
    }

    private void createRecipeListViewForSpecialAddOn(GetAvailableSpecial_AndroidQuery.AvailableSpecial special,
                                                            GetAvailableSpecial_AndroidQuery.AddOn on, boolean showButton) {

        OrdersMenuView recipeListView = new OrdersMenuView(this);

        // Duplicates are removed on the query's recipe objects before each one is mapped to the
        // REST model that OrdersMenuView takes.
        List restRecipes = Stream.of(on.contents().bundles())
                .flatMap(bundle -> Stream.of(bundle.recipes()))
                .distinct()
                .map(ApolloInputTypeMapper::mapToRESTRecipe)
                .collect(Collectors.toList());

        // Passes null because no order exists in this mode.
        recipeListView.setup(on.name(), on.description(), restRecipes, null);

        if (showButton) {
            // The footer has empty text, and its button uses the primaryColor set in
            // onSpecialFound.
            recipeListView.setFooterContainer("", R.string.Orders_specialOrder_add, primaryColor,
                    onButtonClickListener(special.id(), on.id()));
        }

        menuContainer.addView(recipeListView);
    }

    private OrdersMenuView.OrdersMenuListener onButtonClickListener(final int specialId, final int addonId) {
        return () -> {
            // finish removes this menu from the back stack, so Back from the checkout does not
            // return here.
            finish();
            startActivity(OrdersSpecialCheckoutActivity.getIntent(SpecialOrderMenuActivity.this, specialId, addonId));
        };
    }

    private void setupBottomBar(Double price) {

        // The bar is created once and reused if setupBottomBar runs again.
        if (bottomBar == null) {
            bottomBar = new OrdersDetailsBottomBar(this);
        }

        bottomBar.setPrice(price, StorageUtil.getCountry(localStorage));
        bottomBar.hidePortions();
        bottomBarLayout.setCustomContainer(bottomBar);
        // The save button is hidden, so in this mode the bar only shows the price.
        bottomBarLayout.setSaveButtonVisibility(false);
    }

    private void setBottomBarVisibility(int visibility) {
        // Does nothing when bottomBarLayout is null.
        if (bottomBarLayout != null) {
            bottomBarLayout.setVisibility(visibility);
        }
    }
}
