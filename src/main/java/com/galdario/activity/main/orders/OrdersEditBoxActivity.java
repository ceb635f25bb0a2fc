/*
 * Lets the user change which recipes, and how many of each, are in one editable order, then save
 * the result to the server. The order arrives as JSON in the launching intent and is deserialized
 * once; every quantity change edits that Order object in place and triggers a fresh server price
 * query. Recipe menus are fetched per filter key and kept in an in-memory cache. Save first opens
 * a confirmation fragment, and confirming it sends the order's full recipe list. Leaving with
 * unsaved edits asks for confirmation, and a successful save returns to MainActivity with a
 * success message.
 */
package com.galdario.activity.main.orders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import apollo.fragment.MenuFilter;
import apollo.fragment.OrderMenuMetaQuantity;
import apollo.fragment.RecipeDetails;
import apollo.queries.GetOrderPrice_AndroidQuery;
import apollo.type.ImageSizeEnum;
import apollo.type.OrderRecipeInputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.adapters.OrdersEditBoxRecyclerViewAdapter;
import com.galdario.adapters.RecipesSpaceItemDecoration;
import com.galdario.components.emptyView.EmptyView;
import com.galdario.components.filterRecyclerView.FilterItemView;
import com.galdario.components.filterRecyclerView.FilterView;
import com.galdario.di.DaggerInjector;
import com.galdario.fragment.orders.EditBoxConfirmationFragment;
import com.galdario.models.Order;
import com.galdario.models.Recipe;
import com.galdario.network.apollo.ApolloInputTypeMapper;
import com.galdario.network.apollo.ApolloOrdersRequester;
import com.galdario.network.apollo.liveData.ApolloLiveDataListener;
import com.galdario.network.utils.OrderMenuUtils;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.DeviceUtil;
import com.galdario.utils.FragmentDisplayUtil;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.tracking.OrdersTracking;
import com.galdario.views.orders.InMyBoxView;
import com.galdario.views.orders.OrdersDetailsBottomBar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class OrdersEditBoxActivity extends GaldaRioBasicActivity
    implements OrdersEditBoxRecyclerViewAdapter.OnEditBoxRecipeListener, EditBoxConfirmationFragment.OnEditBoxConfirmationListener,
    InMyBoxView.InMyBoxListener, FilterItemView.FilterItemClickListener {
    /**
     * Intent extra key for the order JSON; getIntent writes it and getOrder(Intent) reads it back.
     */
    public static final String ORDERS_EDITBOX_ORDER_KEY = "orders_editbox_order";

    /**
     * Null when the extra is missing or fails to parse, in which case setupUI loads nothing. Its
     * recipe list is what updateOrder sends, so local edits must go through
     * updateOrderWithRecipeQuantity.
     */
    private Order order;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    TranslationsStorage translationsStorage;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.orders_editbox_bottom_bar)
    ButtonBottomBarLayout ordersEditboxBottomBar;

    @BindView(R.id.orders_editbox_confirmation_container)
    FrameLayout confirmationContainer;

    @BindView(R.id.no_available_recipes)
    EmptyView noMatchingRecipeView;

    @BindView(R.id.orders_editbox_recipes_view)
    RecyclerView recipesRecyclerView;

    @BindView(R.id.filter_view)
    FilterView filterView;

    private OrdersEditBoxRecyclerViewAdapter adapter;

    @BindView(R.id.order_editbox_inmybox_view)
    InMyBoxView inMyBoxView;

    /**
     * Set on the first quantity change and never reset; it decides whether back asks before
     * leaving and whether setErrorMessage enables the save button.
     */
    private boolean edited;

    /**
     * Seeded from the order's stored total so the bottom bar shows a price before the server
     * replies; later server prices go to the order and bottom bar, not to this field.
     */
    private double totalPrice;

    /**
     * Latest error from the price query, cleared whenever a price arrives; while non-null, the
     * save button shows this error instead of opening the confirmation.
     */
    @Nullable
    private String errorMessage;

    private final int GRID_TWO_COLUMNS = 2;

    /**
     * Created lazily on the first setupBottomBarView call and reused on later ones, such as after
     * try again.
     */
    OrdersDetailsBottomBar bottomBar;
    /**
     * Quantity metadata from the most recent menu response; a cache hit in fetchRecipes renders
     * with whatever list was stored last.
     */
    List<OrderMenuMetaQuantity> quantityList;
    /**
     * Maps a filter key to its recipe list. A request with a null key never reads the cache but
     * can still fill it.
     */
    Map<String, List<RecipeDetails>> filterMenuCache = new HashMap<>();

    /**
     * The caller must pass the order already serialized as JSON.
     */
    public static Intent getIntent(Context context, String orderJson) {
        Intent intent = new Intent(context, OrdersEditBoxActivity.class);
        intent.putExtra(ORDERS_EDITBOX_ORDER_KEY, orderJson);
        return intent;
    }

    public Order getOrder() {
        return order;
    }

    /**
     * Injection must come before getOrder, which needs objectMapper. Binding must come before any
     * view is touched. The adapter is created before setupUI so menu results have somewhere to go.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Change recipes");
        setContentView(R.layout.activity_orders_editbox);
        DaggerInjector.get().inject(this);
        unbinder = ButterKnife.bind(this);
        toolbar.setupToolbarForActivity(this);

        order = getOrder(getIntent());
        inMyBoxView.setInMyBoxListener(this);

        initRecipeRecyclerView();
        setupUI();
    }

    /**
     * The button is enabled whenever the user has edited, even with a message set;
     * onSaveButtonClick then shows the error instead of saving.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        ordersEditboxBottomBar.setButtonEnabled(edited);
    }

    /**
     * Returns null for a null intent or a missing extra; a parse failure is logged and also yields
     * null.
     */
    @Nullable
    private Order getOrder(@Nullable Intent intent) {
        if (intent != null) {
            String orderJson = intent.getStringExtra(ORDERS_EDITBOX_ORDER_KEY);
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

    /**
     * Runs only for status "editable". The try-again listener calls it too, so a retry repeats the
     * whole load: price query, bottom bar, unfiltered menu fetch and the screen event.
     */
    private void setupUI() {
        if (order != null && order.getStatus() != null && order.getStatus().equals("editable")) {
            setupToolBar();
            totalPrice = order.getTotalPrice();
            calculateTotalPrice(order);
            setupBottomBarView(order);
            fetchRecipes(order.getNumber(), null);
            TrackEvents.setEvent(OrdersTracking.ChangeRecipesScreen.INSTANCE, this);
        }
    }

    /**
     * The title is the delivery date formatted for the order's country.
     */
    private void setupToolBar() {
        String deliveryDate = DateTimeFormatterUtil.getMediumDateFormatter(order.getCountry(), flavorConfiguration)
            .format(order.getDeliveryDate());
        toolbar.setTitle(deliveryDate);
        toolbar.setupToolbarForActivity(this);
    }

    /**
     * The save button starts disabled in every case, including when the order or its recipes are
     * null; the price reply or setErrorMessage enables it later.
     */
    private void setupBottomBarView(Order order) {
        if (order != null && order.getRecipes() != null) {
            if (bottomBar == null) {
                bottomBar = new OrdersDetailsBottomBar(this);
            }
            bottomBar.setPrice(totalPrice, order.getCountry());
            bottomBar.setPortions(order.portionsInOrder(), order.getRecipes().size());
            ordersEditboxBottomBar.setBackgroundResource(R.color.tonal10);
            ordersEditboxBottomBar.setCustomContainer(bottomBar);
            ordersEditboxBottomBar.setOnButtonClickListener(view -> onSaveButtonClick());
        }
        ordersEditboxBottomBar.setButtonEnabled(false);
    }

    /**
     * Disables save, then asks the server to price the order for its current portion count. Each
     * field of the reply is applied on its own. A total updates the order and bar and clears the
     * error. An error message replaces the price with "n/a" and stores the message. When both come
     * back, the error is applied second, so it remains.
     */
    private void calculateTotalPrice(Order order) {
        ordersEditboxBottomBar.setButtonEnabled(false);
        ApolloOrdersRequester.calculateTotalPrice(order.getNumber(), order.portionsInOrder())
            .observe(this, liveDataObject ->
                liveDataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> response) {
                        Optional<Double> totalPrice = getTotalPrice(response);
                        Optional<Double> shipmentTotalPrice = getShipmentTotalPrice(response);
                        Optional<Boolean> showTax = showAdditionalTax(response);
                        Optional<String> errorMessage = getErrorMessage(response);
                        totalPrice.ifPresent(value -> {
                            order.setTotalPrice(value);
                            runOnUiThread(() -> {
                                bottomBar.setPrice(value, order.getCountry());
                                setErrorMessage(null);
                            });
                        });
                        // Shipment total and tax flag are stored on the order only, with no UI
                        // update, so they need no UI thread.
                        shipmentTotalPrice.ifPresent(order::setShipmentTotal);
                        showTax.ifPresent(order::setShowAdditionalTax);
                        errorMessage.ifPresent(value -> runOnUiThread(() -> {
                            bottomBar.setStringForPrice(getString(R.string.Orders_bottomBar_na));
                            setErrorMessage(value);
                        }));
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        showNoInternetConnectionMessage(getTryAgainClickListener());
                    }

                    // Null data or data of another query type maps to null, which leaves the
                    // Optional empty, so no field is applied. The same holds for the three helpers
                    // below.
                    private Optional<Double> getTotalPrice(Response<Operation.Data> response) {
                        return Optional.ofNullable(response.data())
                            .map(data -> data instanceof GetOrderPrice_AndroidQuery.Data ? (GetOrderPrice_AndroidQuery.Data) data : null)
                            .map(data -> data.orderPrice().total());
                    }

                    private Optional<Double> getShipmentTotalPrice(Response<Operation.Data> response) {
                        return Optional.ofNullable(response.data())
                            .map(data -> data instanceof GetOrderPrice_AndroidQuery.Data ? (GetOrderPrice_AndroidQuery.Data) data : null)
                            .map(data -> data.orderPrice().shipmentTotal());
                    }

                    private Optional<Boolean> showAdditionalTax(Response<Operation.Data> response) {
                        return Optional.ofNullable(response.data())
                            .map(data -> data instanceof GetOrderPrice_AndroidQuery.Data ? (GetOrderPrice_AndroidQuery.Data) data : null)
                            .map(data -> data.orderPrice().showAdditionalTax());
                    }

                    // Present only when orderPrice carries an error object; its message text
                    // becomes the stored error.
                    private Optional<String> getErrorMessage(Response<Operation.Data> response) {
                        return Optional.ofNullable(response.data())
                            .map(data -> data instanceof GetOrderPrice_AndroidQuery.Data ? (GetOrderPrice_AndroidQuery.Data) data : null)
                            .map(data -> data.orderPrice().error())
                            .map(GetOrderPrice_AndroidQuery.Error::message);
                    }
                })
            );
    }

    /**
     * An empty filter list hides the bar entirely. The work is posted to the UI thread because it
     * is called from network callbacks.
     */
    final void setFilterView(List<MenuFilter> filters) {
        runOnUiThread(() -> {
            if (filters.isEmpty()) {
                filterView.setVisibility(View.GONE);
            } else {
                filterView.setVisibility(View.VISIBLE);
                filterView.setItems(filters, this);
            }
        });
    }

    /**
     * A cached key renders at once, with no progress and no request. Otherwise the menu is
     * requested, asking the server to include filters only when no key was given. If the reply has
     * filters, the list is cached under the filter it marks selected. For example, if it marks X
     * selected, a later click on X reuses this list. Without filters, the list is cached under the
     * requested key.
     */
    private void fetchRecipes(String orderNumber, @Nullable String filterKey) {
        if (filterKey != null && filterMenuCache.containsKey(filterKey)) {
            setupRecipesView(filterMenuCache.get(filterKey));
        } else {
            showProgress();
            ApolloOrdersRequester.getOrderMenu(orderNumber, filterKey == null, filterKey, ImageSizeEnum.MEDIUM)
                .observe(this, liveDataObject ->
                    liveDataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                        @Override
                        public void onSuccess(Response<Operation.Data> data) {
                            hideProgress();
                            List<RecipeDetails> recipeDetails = OrderMenuUtils.getRecipes(data);
                            quantityList = OrderMenuUtils.getOrderMenuQuantities(data);
                            if (OrderMenuUtils.isFilterIncluded(data)) {
                                List<MenuFilter> filters = OrderMenuUtils.getFilters(data);
                                setFilterView(filters);
                                Stream.of(filters)
                                    .filter(MenuFilter::isSelected).findFirst()
                                    .ifPresent(menuFilter -> {
                                        filterMenuCache.put(menuFilter.key(), recipeDetails);
                                    });
                            } else if (filterKey != null) {
                                filterMenuCache.put(filterKey, recipeDetails);
                            }
                            Stream.of(recipeDetails)
                                .filter(recipe -> ((RecipeDetails.AsOrderRecipe) recipe).quantity() > 0)
                                .forEach(recipe -> runOnUiThread(() -> inMyBoxView.addThumbnail(recipe.id(), recipe.image().url())));
                            runOnUiThread(() -> setupRecipesView(recipeDetails));
                        }

                        @Override
                        public void onFailure(ApolloException e) {
                            hideProgress();
                            showNoInternetConnectionMessage(getTryAgainClickListener());
                        }
                    }));
        }
    }

    /**
     * Tablets get a two-column vertical staggered grid; phones get a single horizontal row.
     */
    private void initRecipeRecyclerView() {
        recipesRecyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager layoutManager = DeviceUtil.isTablet(this) ?
            new StaggeredGridLayoutManager(GRID_TWO_COLUMNS, StaggeredGridLayoutManager.VERTICAL) :
            new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recipesRecyclerView.setLayoutManager(layoutManager);
        adapter = new OrdersEditBoxRecyclerViewAdapter(this, this, translationsStorage);
        recipesRecyclerView.setAdapter(adapter);
        recipesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        recipesRecyclerView.addItemDecoration(new RecipesSpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.MS_standard_spacing)));
    }

    /**
     * Quantities come from the locally edited order, not the menu reply, so a cached list still
     * shows the user's current choices. An empty list only shows the empty view and leaves the
     * adapter's previous items in place.
     */
    final void setupRecipesView(List<RecipeDetails> recipeDetails) {
        if (recipeDetails.isEmpty()) {
            noMatchingRecipeView.setVisibility(View.VISIBLE);
        } else {
            noMatchingRecipeView.setVisibility(View.GONE);
            HashMap<String, Integer> orderRecipes = new HashMap<>();
            Stream.of(order.getRecipes()).forEach(recipe -> orderRecipes.put(recipe.getId(), recipe.getQuantity()));
            adapter.addRecipes(recipeDetails, orderRecipes, quantityList, order.getProductType());
        }
    }

    /**
     * Reached only while the button is enabled. A stored price error blocks the confirmation and
     * is shown as a dialog.
     */
    private void onSaveButtonClick() {
        if (errorMessage != null) {
            showError(getString(R.string.Generic_flashmessage_error), errorMessage);
        } else {
            TrackEvents.setEvent(OrdersTracking.Interactions.SaveChanges.INSTANCE, this);
            showConfirmationModal();
        }
    }

    /**
     * The positive button calls the superclass onBackPressed directly, skipping this class's
     * override; going through it would see edited still true and open this dialog again.
     */
    private void showLeaveConfirmationModal() {
        new CustomDialog.Builder()
            .setTitle(getString(R.string.Orders_warning_dataNotSaved_title))
            .setMessage(getString(R.string.Orders_editmybox_notSavedMessage))
            .setPositiveButton(getString(R.string.Orders_warning_dataNotSaved_confirm))
            .setNegativeButton(getString(R.string.Orders_warning_dataNotSaved_cancel))
            .setButtonsClickListener((dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    super.onBackPressed();
                }
                dialog.dismiss();
            })
            .create()
            .show(getSupportFragmentManager(), "leave_confirmation_dialog");
    }

    /**
     * Does nothing without an order. The container is made visible but shifted down by the full
     * display height, below the screen, before FragmentDisplayUtil shows the fragment in it.
     */
    private void showConfirmationModal() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null || order == null) {
            return;
        }
        EditBoxConfirmationFragment fragment = EditBoxConfirmationFragment.getInstance(order, this);
        confirmationContainer.setVisibility(View.VISIBLE);
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        confirmationContainer.setTranslationY(size.y);
        FragmentDisplayUtil.showFragment(fragmentManager, EditBoxConfirmationFragment.TAG, fragment, confirmationContainer);
    }

    /**
     * Each recipe id string is parsed with Integer.valueOf, so a non-numeric id throws before any
     * request. Success closes the fragment and leaves the screen. Failure turns the fragment's
     * progress off and shows an error, leaving the fragment open for another try.
     */
    private void updateOrder(Order order, EditBoxConfirmationFragment fragment) {
        fragment.setProgressEnabled(true);
        List<OrderRecipeInputType> orderRecipes =
            Stream.of(order.getRecipes())
                .map(r -> OrderRecipeInputType.builder().id(Integer.valueOf(r.getId())).quantity(r.getQuantity()).build())
                .collect(Collectors.toList());

        ApolloOrdersRequester.updateOrderMenu(order.getNumber(), orderRecipes)
            .observe(this, liveDataObject ->
                liveDataObject.setDataListener(new ApolloLiveDataListener<Response<Operation.Data>>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> data) {
                        safeRemoveConfirmationFragment(getSupportFragmentManager(), fragment.getTag(), confirmationContainer);
                    }

                    @Override
                    public void onFailure(ApolloException e) {
                        ThreadUtil.runOnUiThread(() -> fragment.setProgressEnabled(false));
                        showError(R.string.Generic_flashmessage_error, R.string.Orders_confirmboxchanges_failure);
                    }
                })
            );
    }

    /**
     * Slides the container down by its own height over 300 ms. Only when the animation ends does
     * it hide the container, remove the fragment and open MainActivity with a success message.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward. This activity then
     * finishes.
     */
    final void safeRemoveConfirmationFragment(FragmentManager fragmentManager, String tag, View container) {
        container.animate().translationY(container.getHeight()).setDuration(300)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    container.setVisibility(View.GONE);
                    FragmentDisplayUtil.removeFragment(fragmentManager, tag);
                    Intent intent = MainActivity.getIntent(OrdersEditBoxActivity.this,
                        getString(R.string.Generic_flashmessage_success),
                        getString(R.string.Orders_confirmboxchanges_success),
                        true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                }
            });
    }

    /**
     * Marks the screen as edited even when the order has no recipe list to change. A quantity of
     * zero removes the thumbnail; any other value adds it.
     */
    @Override
    public void onQuantityChanged(RecipeDetails recipeDetails, int quantity) {
        edited = true;
        updateOrderWithRecipeQuantity(recipeDetails, quantity);
        if (quantity > 0) {
            inMyBoxView.addThumbnail(recipeDetails.id(), recipeDetails.image().url());
        } else {
            inMyBoxView.removeThumbnail(recipeDetails.id());
        }
    }

    /**
     * Opens details for the order's own Recipe if it has this id, keeping its quantity. Otherwise
     * the menu recipe is converted with quantity 0.
     */
    @Override
    public void onRecipeSelected(RecipeDetails recipeDetails) {
        TrackEvents.setEvent(new OrdersTracking.Interactions.RecipeDetails(String.valueOf(recipeDetails.id()),
            adapter.getPositionForRecipe(recipeDetails.id())), this);
        getRecipeInOrder(recipeDetails.id()).ifPresentOrElse(this::startRecipeDetailsActivity,
            () -> startRecipeDetailsActivity(ApolloInputTypeMapper.mapToRESTRecipe(recipeDetails, 0)));
    }

    /**
     * A serialization failure is only printed, and no screen opens.
     */
    private void startRecipeDetailsActivity(Recipe recipe) {
        try {
            startActivity(RecipesDetailsActivity.getIntent(this, objectMapper.writeValueAsString(recipe)));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * If a filter other than "ALL" is showing, the view switches to "ALL" and fetches it, so the
     * tapped recipe can be in the list. The position is looked up only when the 500 ms delayed
     * task runs, against whatever the adapter holds then.
     */
    @Override
    public void onThumbnailImageClick(int recipeId) {
        TrackEvents.trackThumbnailClick();
        if (filterView.getVisibility() == View.VISIBLE && !filterView.getCurrentView().getKey().equals("ALL")) {
            filterView.selectAllRecipes();
            fetchRecipes(order.getNumber(), "ALL");
        }
        // Scroll to the recipe after a short delay
        recipesRecyclerView.postDelayed(() -> {
            Integer position = ((OrdersEditBoxRecyclerViewAdapter) recipesRecyclerView.getAdapter()).getPositionForRecipe(recipeId);
            recipesRecyclerView.getLayoutManager().smoothScrollToPosition(recipesRecyclerView, null, position);
        }, 500);
    }

    /**
     * Hides the fragment without removing it; onBackPressed recognizes it by the back stack entry
     * name.
     */
    @Override
    public void onConfirmationClose(EditBoxConfirmationFragment fragment) {
        FragmentDisplayUtil.hideFragment(getSupportFragmentManager(), fragment.getTag(), confirmationContainer);
    }

    @Override
    public void onConfirmationSave(EditBoxConfirmationFragment fragment) {
        updateOrder(order, fragment);
    }

    /**
     * Does nothing, not even the adapter update, when the order has no recipe list. A quantity of
     * 0 drops every recipe whose id string equals this id. Any other quantity updates the matching
     * recipe, or appends a converted one and records an add event. The bar and price are then
     * refreshed and the adapter is told the new count.
     */
    private void updateOrderWithRecipeQuantity(RecipeDetails recipeDetails, int quantity) {
        if (order.getRecipes() != null) {
            if (quantity == 0) {
                order.setRecipes(Stream.of(order.getRecipes())
                    .filter(r -> !recipeDetails.id().toString().equals(r.getId()))
                    .collect(Collectors.toList()));
            } else {
                getRecipeInOrder(recipeDetails.id())
                    .ifPresentOrElse(recipe -> recipe.setQuantity(quantity), () -> {
                        Recipe restRecipeDetails = ApolloInputTypeMapper.mapToRESTRecipe(recipeDetails, quantity);
                        order.getRecipes().add(restRecipeDetails);
                        TrackEvents.setEvent(new OrdersTracking.Interactions.AddRecipe(String.valueOf(recipeDetails.id()),
                                adapter.getPositionForRecipe(recipeDetails.id())),
                            this);
                    });
            }
            updateBottomBar();
            adapter.updateRecipeQuantity(recipeDetails.id(), quantity);
        }
    }

    /**
     * Ids are compared as decimal strings; for example, 42 matches a recipe whose id is "42". Only
     * the first match is returned.
     */
    private Optional<Recipe> getRecipeInOrder(int recipeDetailsId) {
        String id = String.valueOf(recipeDetailsId);
        return Stream.of(order.getRecipes())
            .filter(r -> r.getId().equals(id))
            .findFirst();
    }

    /**
     * Shows a loading text in place of the price until calculateTotalPrice's reply replaces it;
     * the save button stays disabled meanwhile.
     */
    private void updateBottomBar() {
        bottomBar.setPortions(order.portionsInOrder(), order.getRecipes().size());
        bottomBar.setStringForPrice(getString(R.string.Orders_bottomBar_loading));
        calculateTotalPrice(order);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only the first back stack entry is checked; if it is the confirmation fragment, back hides
     * it. Otherwise unsaved edits open the leave dialog, and with no edits the screen simply
     * closes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0 &&
            fragmentManager.getBackStackEntryAt(0).getName().equals(EditBoxConfirmationFragment.TAG)) {
            FragmentDisplayUtil.hideFragment(fragmentManager, EditBoxConfirmationFragment.TAG, confirmationContainer);
        } else if (edited) {
            showLeaveConfirmationModal();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Drops the order and bottom bar references and unbinds views before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        bottomBar = null;
        order = null;
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Posted to the UI thread because failures arrive in network callbacks; setupUI touches views.
     */
    final NoInternetConnectionLayout.OnTryAgainButtonClickListener getTryAgainClickListener() {
        return () -> runOnUiThread(this::setupUI);
    }

    /**
     * Fetches the tapped filter's recipes, from the cache when the key is already stored, then
     * records the filter change with its position.
     */
    @Override
    public void itemClicked(FilterItemView item, int position) {
        fetchRecipes(order.getNumber(), item.getKey());
        TrackEvents.setEvent(new OrdersTracking.Interactions.ChangeFilter(item.getKey(), position), this);
    }
}
