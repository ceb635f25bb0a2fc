/*
 * Shows the customer's orders in two tabbed pages: upcoming orders on page 0 and past orders on
 * page 1. A full load starts in fetchAvailableSpecialsAndOrders, which queries the specials
 * available for the user's zip code over GraphQL and, only on success, requests current orders and
 * the first page of past orders side by side. Each order callback reads its results back from
 * localStorage and redraws its page, and later past-order pages are appended through load-more.
 * State shared by these callbacks includes isFetchingOrders, which blocks overlapping loads, and
 * lastFetchedOrdersDate, which limits automatic reloads to one every few minutes. The two
 * downloaded flags hold back deep-link handling until both order lists have arrived. Button
 * callbacks from the list adapters turn an order's status into the matching detail, edit, menu or
 * checkout screen.
 */
package com.galdario.fragment.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import apollo.queries.GetAvailableSpecial_AndroidQuery;
import apollo.type.OrderTypeEnum;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.orders.EditOrderDeliveriesActivity;
import com.galdario.activity.main.orders.OrderMenuActivity;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.activity.main.orders.OrdersEditActivity;
import com.galdario.activity.main.orders.OrdersEditBoxActivity;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity;
import com.galdario.activity.main.orders.OrdersSpecialCheckoutActivity;
import com.galdario.activity.main.orders.SpecialOrderMenuActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.adapters.OrdersRecyclerViewAdapter;
import com.galdario.adapters.OrdersViewPagerAdapter;
import com.galdario.controller.OrderUnskipController;
import com.galdario.di.DaggerInjector;
import com.galdario.events.OrdersEvent;
import com.galdario.events.UserDataEvent;
import com.galdario.listeners.OnInitialViewCreatedListener;
import com.galdario.listeners.OnNewIntentListener;
import com.galdario.listeners.OnOrdersEventListener;
import com.galdario.listeners.OnUserDataEventListener;
import com.galdario.models.Delivery;
import com.galdario.models.Enums.SortType;
import com.galdario.models.Order;
import com.galdario.models.Pagination;
import com.galdario.models.Recipe;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloUserRequester;
import com.galdario.network.requester.OrderNetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.ReactivationWidget;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.IntentUtils;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.utils.tracking.OrdersTracking;
import com.galdario.views.orders.AddOnItemView;
import com.galdario.views.orders.OrdersView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.temporal.ChronoUnit;

import timber.log.Timber;

public class OrdersFragment extends GaldaRioBasicFragment implements
        OnInitialViewCreatedListener, OrdersRecyclerViewAdapter.OnOrderRecipeImageRequestListener, OnLoadMoreListener,
        OnRefreshListener, OrdersRecyclerViewAdapter.OnOrderButtonClickListener,
        OnNewIntentListener, OrderUnskipController.OnUnskipResultListener, ReactivationWidget.OnReactiveAccountListener,
        OnUserDataEventListener, OnOrdersEventListener, AddOnItemView.AddonItemViewButtonsListener,
        DeepLinkHandler.DeepLinkFragmentListener {

    /**
     * Staleness threshold in minutes for shouldRefetchOrders; since elapsed time is counted in
     * whole minutes and must be greater than this, a reload happens only after at least 6 full
     * minutes.
     */
    public static final int REFRESH_ORDERS_TIME_INTERVAL = 5;

    /**
     * Bound in onCreateView and set to null in onDestroyView, so code that can run after the view
     * is gone checks it for null first.
     */
    @BindView(R.id.orders_tabs)
    TabLayout ordersTabLayout;

    @BindView(R.id.orders_view_pager)
    ViewPager ordersViewPager;

    @Inject
    LocalStorage localStorage;

    @Inject
    GaldaRioBackendService service;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    OrderUnskipController orderUnskipController;

    @Inject
    ConfigurationStorage configurationStorage;

    /**
     * Footer view supplied by the past-orders list in onLoadMore; stays null until the first
     * load-more, and showFooterView does nothing while it is null.
     */
    private View loadMoreFooterView;

    /**
     * Pager adapter that owns both OrdersView pages; getView(0) is the upcoming page and
     * getView(1) the past page, and it is null before onActivityCreated and after onDestroyView.
     */
    private OrdersViewPagerAdapter adapter;

    /**
     * True while a load is in flight; while set, onRefresh ignores pulls and shouldRefetchOrders
     * returns false, and it is cleared by the first order response or by any failure path.
     */
    private boolean isFetchingOrders = false;

    /**
     * Pagination of the most recent past-orders response; onLoadMore only requests another page
     * when its next page number is above zero.
     */
    private Pagination pagination;

    /**
     * Past orders gathered across pages: a refresh replaces the list and a load-more appends to
     * it, and the scroll listener reads its size.
     */
    private List<Order> pastOrders;

    /**
     * Set by onDeepLinkReceived and cleared after manageDeepLinkIfNeeded makes its single attempt,
     * whether or not the order is found.
     */
    private boolean needsToManageDeepLink = false;

    private String deepLinkOrderID = null;

    private boolean isFruitboxEnabled;

    /**
     * Only ever set to true, by the first successful current-orders response; together with the
     * flag below it lets a deep link wait until both lists have been loaded once.
     */
    private boolean currentOrdersDownloaded = false;
    private boolean pastOrdersDownloaded = false;

    /**
     * Specials from the last successful GraphQL response; setupUpcomingOrders uses them to build
     * placeholder rows and also passes them to the list adapter.
     */
    private List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> availableSpecials;


    /**
     * Creates the fragment with no arguments bundle; all state is filled in later by the lifecycle
     * methods and the network callbacks.
     */
    public static OrdersFragment getInstance() {
        return new OrdersFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container,
                false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Time of the last successful order response; null means nothing has been loaded yet or
     * onUserDataEvent has invalidated the data, and either case makes shouldRefetchOrders return
     * true.
     */
    private LocalDateTime lastFetchedOrdersDate;

    /**
     * Called through the OnInitialViewCreatedListener that getAdapter hands to the pager adapter;
     * it registers this fragment for order button clicks on each page's list as that page is
     * created.
     */
    @Override
    public void onViewCreate(View view) {
        ((OrdersView) view).getAdapter().setOnOrderButtonClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection must come before setupUI, because setupUI reads localStorage to decide whether
        // fruitbox is enabled.
        DaggerInjector.get().inject(this);

        // The adapter must exist before setupViewPager, which skips the pager entirely if the
        // adapter is null.
        adapter = getAdapter(getActivity(), this);

        setupUI();
    }

    private void setupUI() {
        setupViewPager(ordersViewPager);
        setupTabLayout(ordersTabLayout, ordersViewPager);
        // Cached here and refreshed on reload events; both setup methods pass it to the list
        // adapters.
        isFruitboxEnabled = StorageUtil.isFruitBoxAvailableForUser(localStorage);
    }

    @Override
    public void onOrdersEvent(OrdersEvent event) {
        // A reload event re-reads the fruitbox flag and performs a full network load; any other
        // event just redraws both pages from what is already in localStorage.
        if (event.needToReloadOrders()) {
            isFruitboxEnabled = StorageUtil.isFruitBoxAvailableForUser(localStorage);
            fetchAvailableSpecialsAndOrders(service);
        } else {
            try {
                // Passing true replaces pastOrders with the stored first-page data instead of
                // appending to it.
                setupPastOrders(localStorage.getPastOrders().getData(), localStorage.getPastOrders().getPagination(), true);
                setupUpcomingOrders(localStorage.getCurrentOrders(),isFruitboxEnabled, availableSpecials);
            } catch (Exception exception) {
                // The setup methods throw NullPointerException when a page view does not exist
                // yet; the exception is only logged, and that page is drawn on the next load.
                Log.d("Empty View", "View" + adapter);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart reloads only when the data is older than the threshold and no load is running.
        if (shouldRefetchOrders()) {
            fetchAvailableSpecialsAndOrders(service);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, it reports the selected tab for tracking,
        // refreshes the header of the current page, and reloads if the data has gone stale.
        if (!hidden && adapter != null && ordersViewPager != null) {
            trackScreen(ordersTabLayout.getSelectedTabPosition());
            trackTabAtPosition(ordersTabLayout.getSelectedTabPosition());

            View view = adapter.getView(ordersViewPager.getCurrentItem());

            if (view != null) {
                ((OrdersView) view).refreshHeaderView(localStorage, (GaldaRioBasicActivity) getActivity(), this);
            }

            if (shouldRefetchOrders()) {
                fetchAvailableSpecialsAndOrders(service);
            }
        }
    }

    @Override
    public void onUserDataEvent(UserDataEvent event) {
        // Clearing the timestamp forces the next staleness check to pass; if the fragment is not
        // visible now, the reload is picked up by the next onStart or onHiddenChanged.
        lastFetchedOrdersDate = null;
        if (this.isVisible() && shouldRefetchOrders()) {
            fetchAvailableSpecialsAndOrders(service);
        }
    }

    private boolean shouldRefetchOrders() {
        // Example: last fetch at 10:00, now 10:05:59 gives 5 minutes, which is not greater than 5,
        // so no reload; at 10:06:00 it gives 6, and a reload is allowed as long as
        // isFetchingOrders is false.
        return ((lastFetchedOrdersDate == null ||
                Math.abs(lastFetchedOrdersDate.until(LocalDateTime.now(), ChronoUnit.MINUTES)) > TimeUnit.MINUTES.toMinutes(REFRESH_ORDERS_TIME_INTERVAL)) && !isFetchingOrders);
    }

    @Override
    public void onDestroyView() {
        // Views and view-backed data are released here; network callbacks that arrive later go
        // through null checks such as setRefreshing and the adapter checks in the setup methods.
        ordersViewPager = null;
        ordersTabLayout = null;
        adapter = null;
        pastOrders = null;
        pagination = null;

        unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * Requests one page of past orders; a null pagination requests the list without a page
     * parameter, which is how a refresh starts over from the first page.
     */
    private void fetchPastOrders(GaldaRioBackendService service, Pagination pagination, boolean isRefreshing) {
        if (service != null) {
            showProgress();
            isFetchingOrders = true;

            Map<String, String> params = new HashMap<>();

            // A page parameter is sent only when a positive next page is known.
            if (pagination != null && pagination.getNextPage() > 0) {
                params.put("page", String.valueOf(pagination.getNextPage()));
            }

            // Page size is fixed at 16 orders per request.
            params.put("per_page", String.valueOf(16));

            OrderNetworkRequester.fetchPastOrders(
                    service,
                    localStorage,
                    params,
                    new GaldaRioCallListener() {
                        @Override
                        public void onEnqueue() {
                            // do nothing
                        }

                        @Override
                        public void onResponse() {
                            pastOrdersDownloaded = true;

                            // A successful response resets the staleness clock used by
                            // shouldRefetchOrders.
                            lastFetchedOrdersDate = LocalDateTime.now();

                            // Current and past orders are fetched in parallel and share this flag,
                            // so whichever response arrives first clears it and stops the refresh
                            // spinner, and the second one skips this block.
                            if (isFetchingOrders) {
                                isFetchingOrders = false;
                                setRefreshing(false);
                            }

                            // For a load-more call isRefreshing is false, so the new page is
                            // appended to pastOrders instead of replacing them.
                            setupPastOrders(localStorage.getPastOrders().getData(), localStorage.getPastOrders().getPagination(), isRefreshing);

                            if (!isRefreshing) {
                                // After a load-more the footer's progress is hidden one second
                                // later, posted on the footer view itself.
                                loadMoreFooterView.postDelayed(() -> showFooterView(false), 1000);
                            }

                            // A pending deep link is resolved only once both order lists have been
                            // downloaded, so each response gives it a chance.
                            manageDeepLinkIfNeeded();

                            hideProgress();
                        }

                        @Override
                        public void onFailure() {
                            showFooterView(false);
                            isFetchingOrders = false;
                            setRefreshing(false);

                            // The retry action reruns the same request with the same pagination
                            // and refresh mode.
                            showNoInternetConnectionMessage(() -> fetchPastOrders(service, pagination, isRefreshing));
                            hideProgress();
                        }
                    }
            );
        }
    }

    /**
     * Loads upcoming orders into localStorage; onResponse redraws page 0 with the specials fetched
     * beforehand.
     */
    private void fetchCurrentOrders(GaldaRioBackendService service) {
        if (service != null) {
            showProgress();
            isFetchingOrders = true;

            OrderNetworkRequester.fetchCurrentOrders(service,
                    localStorage,
                    new GaldaRioCallListener() {
                        @Override
                        public void onEnqueue() {
                            // do nothing
                        }

                        @Override
                        public void onResponse() {
                            currentOrdersDownloaded = true;

                            lastFetchedOrdersDate = LocalDateTime.now();

                            if (isFetchingOrders) {
                                isFetchingOrders = false;
                                setRefreshing(false);
                            }

                            try {
                                // Throws when page 0's view is not created yet; the exception is
                                // only logged.
                                setupUpcomingOrders(localStorage.getCurrentOrders(),isFruitboxEnabled, availableSpecials);
                            } catch (Exception exception) {
                                Log.d("Empty View", "View " + String.valueOf(adapter));
                            }

                            manageDeepLinkIfNeeded();
                            hideProgress();
                        }

                        @Override
                        public void onFailure() {
                            showFooterView(false);
                            isFetchingOrders = false;
                            setRefreshing(false);

                            showNoInternetConnectionMessage(() -> fetchCurrentOrders(service));
                            hideProgress();
                        }
                    });
        }
    }

    /**
     * Orders are requested only after the specials query succeeds, so the upcoming list is always
     * built with a fresh specials list; a failed or empty specials response does not load any
     * orders and offers a retry of the whole chain.
     */
    private void fetchAvailableSpecialsAndOrders(GaldaRioBackendService service) {
        if (service != null) {

            // The specials query is keyed on the zip code of the stored user address.
            ApolloUserRequester.getAvailableSpecials(localStorage.getUserData().getAddress().getZipCode(), new ApolloCallbackListener<Operation.Data>() {
                @Override
                public void onSuccess(Response<Operation.Data> response) {
                    Optional<List<GetAvailableSpecial_AndroidQuery.AvailableSpecial>> optionalSpecial = getSpecials(response);
                    // The Optional is empty when the response has no data, the data is of another
                    // query type, or the customer or its specials are null; that case is handled
                    // like a network failure.
                    if (optionalSpecial.isPresent()) {
                        availableSpecials = optionalSpecial.get();

                        fetchCurrentOrders(service);
                        fetchPastOrders(service, null,true);
                    } else {
                        isFetchingOrders = false;
                        // Resetting the refresh indicator touches views, so it is posted to the UI
                        // thread.
                        ThreadUtil.runOnUiThread(() -> setRefreshing(false));
                        showNoInternetConnectionMessage(() -> fetchAvailableSpecialsAndOrders(service));
                    }
                }

                @Override
                public void onFailure(ApolloException e) {
                    isFetchingOrders = false;
                    ThreadUtil.runOnUiThread(() -> setRefreshing(false));
                    showNoInternetConnectionMessage(() -> fetchAvailableSpecialsAndOrders(service));
                }

                @NonNull
                private Optional<List<GetAvailableSpecial_AndroidQuery.AvailableSpecial>> getSpecials(Response<Operation.Data> response) {
                    return Optional.of(response)
                            .map(Response::data)
                            .map(data -> data instanceof GetAvailableSpecial_AndroidQuery.Data ? (GetAvailableSpecial_AndroidQuery.Data) data : null)
                            .map(GetAvailableSpecial_AndroidQuery.Data::customer)
                            .map(GetAvailableSpecial_AndroidQuery.Customer::availableSpecials);
                }
            });
        }
    }

    /**
     * A null list is ignored entirely, leaving pastOrders and pagination as they were.
     */
    private void setupPastOrders(List<Order> orders, Pagination pagination,
                                 boolean isRefreshing) {
        if (orders != null) {

            if (isRefreshing) {
                pastOrders = orders;
            } else {
                pastOrders.addAll(orders);
            }

            // The latest response's pagination is kept so the next load-more knows which page to
            // ask for.
            this.pagination = pagination;

            try {
                setupPastOrders(pastOrders, isFruitboxEnabled);
            } catch (Exception exception) {
                Log.d("Empty View", "View" + adapter);
            }

        }
    }

    /**
     * Only the page that is currently visible gets its refresh indicator changed.
     */
    private void setRefreshing(boolean isRefreshing) {
        if (ordersViewPager != null) {
            View view = ((OrdersViewPagerAdapter) ordersViewPager.getAdapter())
                    .getView(ordersViewPager.getCurrentItem());

            if (view != null) {
                ((OrdersView) view).setRefreshing(isRefreshing,
                        getActivity());
            }
        }
    }

    /**
     * A special counts as valid only if it has at least one add-on, every add-on has at least one
     * bundle, and every bundle has at least one delivery option; for example, two add-ons where
     * the second has one bundle with an empty deliveryOptions list gives false.
     */
    private Boolean isValidSpecial(GetAvailableSpecial_AndroidQuery.AvailableSpecial special) {
        if (special.menu().addOns() == null || special.menu().addOns().isEmpty()) {
            return false;
        }

        for (GetAvailableSpecial_AndroidQuery.AddOn addon: special.menu().addOns()) {
            if ((addon.contents().bundles() == null) || (addon.contents().bundles().isEmpty())) {
                return false;
            }
            for(GetAvailableSpecial_AndroidQuery.Bundle bundle: addon.contents().bundles()) {
                if (bundle.deliveryOptions() == null || bundle.deliveryOptions().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }



    /**
     * Builds page 0; throws NullPointerException when the adapter or page 0 is missing, which
     * every caller catches.
     */
    private void setupUpcomingOrders(List<Order> orders, boolean isFruitBoxEnabled, List<GetAvailableSpecial_AndroidQuery.AvailableSpecial> specials) throws NullPointerException
    {
        if (adapter != null && adapter.getView(0) != null) {
            OrdersView orderView = (OrdersView) adapter.getView(0);
            orderView.refreshHeaderView(localStorage, (GaldaRioBasicActivity) getActivity(), this);
            orderView.setOnRefreshListener(this);

            List<Order> upcomingOrder;

            // Active members see all displayable non-past orders plus a plan-ahead row and special
            // placeholders; everyone else only sees orders in payment, in-progress, in-transit or
            // at-home states, or editable orders that are already paid.
            boolean isMembershipActive = StorageUtil.isMembershipActive(localStorage);

            if (isMembershipActive) {
                // Keeps orders allowed by shouldShowOrder whose status is not "past" (any case),
                // sorted by delivery date ascending.
                upcomingOrder = Stream.of(orders)
                        .filter(order -> shouldShowOrder(order) && !order.getStatus().equalsIgnoreCase("past"))
                        .sorted((a, b) -> (a.getDeliveryDate().compareTo(b.getDeliveryDate())))
                        .collect(Collectors.toList());

                Order planAheadOrder = getPlanAheadOrder();

                // This status is what onViewRateDish checks for to open the delivery scheduler
                // instead of order details.
                planAheadOrder.setStatus("order_plan_ahead");

                // Appended after sorting, so the plan-ahead row comes after every real order.
                upcomingOrder.add(planAheadOrder);

                List<Order> finalOrders = upcomingOrder;
                // Each valid special is inserted at index 0, so the specials end up in reverse
                // order at the top; with specials [A, B] both valid, the list reads B, A, then the
                // orders, then plan-ahead.
                Stream.of(specials).forEach(special -> {
                    if(isValidSpecial(special)) {
                        finalOrders.add(0, createSpecialPlaceholder(special));
                    }
                });
            } else {
                upcomingOrder = Stream.of(orders)
                        .filter(o -> o.getStatus().equalsIgnoreCase("payment") ||
                                o.getStatus().equalsIgnoreCase("payment_error") ||
                                o.getStatus().equalsIgnoreCase("in_progress") ||
                                o.getStatus().equalsIgnoreCase("in_transit") ||
                                o.getStatus().equalsIgnoreCase("at_home") ||
                                (o.getStatus().equalsIgnoreCase("editable") && o.getOrderPaid()))
                        .sorted((a, b) -> (a.getDeliveryDate().compareTo(b.getDeliveryDate())))
                        .collect(Collectors.toList());
            }

            OrdersRecyclerViewAdapter recyclerViewAdapter = orderView.getAdapter();
            recyclerViewAdapter.setOnOrderRecipeImageRequestListener(this);
            recyclerViewAdapter.setFruitboxEnabled(isFruitBoxEnabled);
            recyclerViewAdapter.setSpecials(specials);
            recyclerViewAdapter.setAddonItemViewButtonsListener(this);
            // The list adapter is configured before replace is called, so the new rows render with
            // the current fruitbox flag, specials and listeners.
            recyclerViewAdapter.replace(upcomingOrder, SortType.ASCENDING);
        } else {
            throw new NullPointerException();
        }

    }

    /**
     * Special orders have to be in an allowed set of statuses; regular orders are hidden only when
     * their status is "ignore".
     */
    private boolean shouldShowOrder(Order order) {
        if (order.isSpecialOrder()) {
            return shouldShowSpecialOrder(order);
        } else {
            return shouldShowRegularOrder(order);
        }
    }

    private boolean shouldShowSpecialOrder(Order order) {
            // Exact, case-sensitive matches. In the upcoming list the caller also drops "past" on
            // its own, whatever this returns.
            return "editable".equals(order.getStatus()) ||
                   "in_progress".equals(order.getStatus()) ||
                   "in_transit".equals(order.getStatus()) ||
                   "at_home".equals(order.getStatus()) ||
                   "past".equals(order.getStatus()) ||
                   "payment".equals(order.getStatus());
    }

    private boolean shouldShowRegularOrder(Order order) {
        return !"ignore".equals(order.getStatus());
    }

    private Order getPlanAheadOrder() {
        Order order = new Order();

        // LocalDateTime.MAX places this row after any real delivery date under ascending order.
        order.setDeliveryDate(LocalDateTime.MAX);

        return order;
    }

    /**
     * A placeholder order that stands for an available special: its type is SPECIAL, it carries
     * the special's id, and it uses the special's availableTo as its delivery date.
     */
    private Order createSpecialPlaceholder(GetAvailableSpecial_AndroidQuery.AvailableSpecial special) {
        Order order = new Order();
        order.setType(OrderTypeEnum.SPECIAL.name());
        order.setSpecialId(special.id());
        order.setDeliveryDate(special.availableTo());

        return order;
    }


    /**
     * Builds page 1; throws NullPointerException when the adapter or page 1 is missing, which the
     * callers catch.
     */
    private void setupPastOrders(List<Order> orders, boolean isFruitBoxEnabled) throws NullPointerException
    {
        if (adapter != null && adapter.getView(1) != null) {
            OrdersView orderView = (OrdersView) adapter.getView(1);
            orderView.refreshHeaderView(localStorage, (GaldaRioBasicActivity) getActivity(), this);
            orderView.setOnRefreshListener(this);
            // The scroll listener shows and hides the empty-list message as the user drags and
            // stops.
            orderView.getOrdersRecyclerView().addOnScrollListener(onScrollListener);

            if (orders != null && orders.size() > 0) {
                orderView.setPastOrderEmptyListVisibility(false);
                orderView.getAdapter().setOnOrderRecipeImageRequestListener(this);
                orderView.getAdapter().setFruitboxEnabled(isFruitBoxEnabled);
                orderView.getAdapter().replace(orders, SortType.DESCENDING);

                // Load-more is turned on only when more than one past order is shown; with a
                // single past order it is disabled.
                if (orders.size() > 1) {
                    orderView.setOnLoadMoreListener(this);
                } else {
                    orderView.enableLoadMore(false, getActivity());
                }
            } else {
                orderView.enableLoadMore(false, getActivity());
                orderView.setPastOrderEmptyListVisibility(true);
            }
        } else {
            throw new NullPointerException();
        }

    }

    /**
     * Hides the empty-past-orders message while the user drags and shows it again when scrolling
     * stops only if pastOrders is empty; it relies on the RecyclerView's parent being an
     * OrdersView.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            OrdersView orderView = (OrdersView) recyclerView.getParent();

            if (orderView != null) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        orderView.setPastOrderEmptyListVisibility(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        orderView.setPastOrderEmptyListVisibility(pastOrders.size() == 0);
                        break;
                }
            }
        }
    };

    private OrdersViewPagerAdapter getAdapter(Context context,
                                              OnInitialViewCreatedListener onInitialViewCreatedListener) {
        // The fragment passes itself as the listener so onViewCreate runs for each page the
        // adapter creates.
        return new OrdersViewPagerAdapter(context, onInitialViewCreatedListener);
    }

    private void setupViewPager(ViewPager ordersViewPager) {
        if (ordersViewPager != null && adapter != null) {
            ordersViewPager.setAdapter(adapter);
        }
    }

    private void setupTabLayout(TabLayout ordersTabLayout, ViewPager ordersViewPager) {
        if (ordersTabLayout != null && ordersViewPager != null) {
            // The selection listener is added before setupWithViewPager, and on each tab change it
            // sends both the screen-name and the screen events.
            ordersTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    trackTabAtPosition(tab.getPosition());
                    trackScreen(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Links the tabs to the pager so that tab titles and selection follow the pager pages.
            ordersTabLayout.setupWithViewPager(ordersViewPager);
        }
    }

    /**
     * Looks up the tab's name in the adapter, reports it as the tracked screen name, and also sets
     * it as the activity name.
     */
    private void trackTabAtPosition(int position) {
        if (adapter != null) {
            String tabName = adapter.getTabNameAtPosition(position);
            TrackEvents.trackScreenName(tabName, getActivity());
            setActivityName(tabName);
        }
    }

    /**
     * Called by the list adapter for each recipe image it shows: the image is loaded from the
     * recipe's "small" entry and a tap opens that recipe's details.
     */
    @Override
    public void onRequest(CustomSimpleDraweeView imageView, Recipe recipe, Order order) {
        if (imageView != null && recipe != null) {
            imageView.setOnClickListener(v -> openRecipeDetails(recipe, order));
            imageView.customiseAndSetImageURI((String) recipe.getImage().get("small"));
        }
    }

    private void openRecipeDetails(Recipe recipe, Order order) {
        try {
            // Recipe and order are passed to the details screen as JSON strings; if serialization
            // fails, the stack trace is printed and nothing opens.
            String recipeString = objectMapper.writeValueAsString(recipe);
            String orderString =  objectMapper.writeValueAsString(order);
            Intent intent = RecipesDetailsActivity.getIntent(getActivity(), recipeString, orderString);
            // Request code 100 is shared with the order-details screen opened from onViewRateDish,
            // and both results go through onActivityResult.
            startActivityForResult(intent, 100);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 400 on request 100 carries an updated order, which is applied to both pages
        // because it may be listed on either.
        if ((requestCode == 100) && (resultCode == 400)) {
            Order order = IntentUtils.getOrder(data);

            OrdersView orderView = (OrdersView) adapter.getView(0);
            if(orderView != null) {
                orderView.getAdapter().update(order);
            }

            orderView = (OrdersView) adapter.getView(1);
            if(orderView != null) {
                orderView.getAdapter().update(order);
            }
        }
    }

    @Override
    public void onLoadMore(View loadMoreFooterView) {
        // The footer is hidden first and shown again with progress only if there is a next page to
        // fetch.
        this.loadMoreFooterView = loadMoreFooterView;

        this.loadMoreFooterView.setVisibility(View.GONE);

        if (this.pagination != null && pagination.getNextPage() > 0) {
            showFooterView(true);
            // Passing false makes the response append the new page to pastOrders.
            fetchPastOrders(service, pagination,  false);
        }
    }

    private void showFooterView(boolean shouldShow) {
        if (shouldShow) {
            if (loadMoreFooterView != null) {
                // Visibility changes are posted to the UI thread because this is also called from
                // network callbacks.
                getActivity().runOnUiThread(() -> {
                    loadMoreFooterView.setVisibility(View.VISIBLE);
                    ((ProgressLayout) loadMoreFooterView).showProgress();
                });
            }
        } else {
            if (loadMoreFooterView != null) {
                getActivity().runOnUiThread(() -> {
                    ((ProgressLayout) loadMoreFooterView).hideProgress();
                    loadMoreFooterView.setVisibility(View.GONE);
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Registers with MainActivity so that new intents reach onNewIntent; onDetach removes the
        // registration again.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setOnNewIntentListener(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).removeOnNewIntentListener(this);
        }
        super.onDetach();
    }

    /**
     * Pull-to-refresh entry point, also used after a new intent and after a successful unskip; it
     * skips the staleness check but does nothing while a load is running.
     */
    @Override
    public void onRefresh() {
        if (!isFetchingOrders) {
            isFetchingOrders = true;

            // The flag and spinner are set before the chain starts, so a second pull during the
            // load is ignored.
            setRefreshing(true);

            fetchAvailableSpecialsAndOrders(service);
        }
    }

    @Override
    public void onViewRateDish(Order order) {
        if (order != null && order.getStatus() != null) {

            // The plan-ahead placeholder opens the delivery scheduler; any other status opens
            // order details for result under request code 100.
            switch (order.getStatus()) {
                case "order_plan_ahead": {
                    TrackEvents.setEvent(OrdersTracking.Interactions.LetsPlan.INSTANCE, getActivity());
                    startActivity(OrdersScheduleDeliveriesActivity.getIntent(getContext()));
                    break;
                }
                default: {
                    try {
                        startActivityForResult(OrdersDetailsActivity.getIntent(getActivity(),
                                objectMapper.writeValueAsString(order)), 100);
                    } catch (JsonProcessingException e) {
                        Timber.e(e, "Serializer order failed");
                    }
                }
            }

        }
    }

    @Override
    public void onEditDishDetails(Order order) {
        if (order != null && order.getStatus() != null) {
            // Editable orders open the edit screen, skipped orders are unskipped in place, and any
            // other status is ignored.
            switch (order.getStatus()) {
                case "editable": {
                    try {
                        TrackEvents.setEvent(OrdersTracking.Interactions.OrderDetail.INSTANCE, getActivity());
                        startActivity(OrdersEditActivity.getIntent(getActivity(),
                                objectMapper.writeValueAsString(order)));
                    } catch (JsonProcessingException e) {
                        Timber.e(e, "Failed serialize order");
                    }
                    break;
                }
                case "skipped": {
                    unskipOrder(order);
                    break;
                }

            }
        }
    }

    /**
     * Registers this fragment for the unskip result before making the request; onSuccess, onFailed
     * and onNoInternetConnection each remove the registration, and the progress indicator follows
     * the call's enqueue, response and failure.
     */
    private void unskipOrder(Order order) {
        TrackEvents.setEvent(OrdersTracking.Interactions.UnskipOrder.INSTANCE, getActivity());
        TrackEvents.trackUnskipOrder("MyOrdersTab");

        if (orderUnskipController != null) {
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
    }

    @Override
    public void onSwapDish(Order order) {
        try {
            // Editable orders open the box editor with the order as JSON; any other status opens
            // the read-only menu by order number.
            if ("editable".equals(order.getStatus())) {
                TrackEvents.setEvent(OrdersTracking.Interactions.ChangeRecipes.INSTANCE, getActivity());
                startActivity(OrdersEditBoxActivity.getIntent(getContext(),
                        objectMapper.writeValueAsString(order)));
            } else {
                TrackEvents.setEvent(OrdersTracking.Interactions.ViewOrder.INSTANCE, getActivity());
                startActivity(OrderMenuActivity.getIntent(getActivity(),
                        order.getNumber()));
            }
        } catch (JsonProcessingException jsonException) {
            Timber.d("Serialize order failed");
        }
    }

    @Override
    public void onViewMenu(Order order) {
        startActivity(SpecialOrderMenuActivity.getIntent(getActivity(), order.getNumber()));
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent != null) {
            // Only an intent carrying the extra "refresh_orders" set to true triggers a reload.
            boolean refresh = intent.getBooleanExtra("refresh_orders",
                    false);
            if (refresh) {
                onRefresh();
            }
        }
    }

    @Override
    public void onSuccess(Order order) {
        removeUnskipResultListener();
        // After a successful unskip the lists are reloaded so the order shows its new status.
        showMessage(R.string.Generic_flashmessage_success,
                R.string.Orders_editdetails_unskiporder_success);
        onRefresh();
    }

    private void removeUnskipResultListener() {
        if (orderUnskipController != null) {
            orderUnskipController.removeOnUnskipResultListener(this);
        }
    }

    @Override
    public void onFailed() {
        removeUnskipResultListener();
        showError(R.string.Generic_flashmessage_error,
                R.string.Orders_editdetails_unskiporder_failure);
    }

    @Override
    public void onNoInternetConnection(Order order) {
        removeUnskipResultListener();
        // The retry action repeats the unskip, which also registers the listener again.
        showNoInternetConnectionMessage(() -> unskipOrder(order));
    }

    @Override
    public void onReactiveSuccess() {
        // Removes the header from the page that is currently shown.
        OrdersView view = (OrdersView) adapter.getView(ordersViewPager.getCurrentItem());
        view.getAdapter().removeHeader();

        showMessage(R.string.Generic_flashmessage_success,
                R.string.Generic_reactivateaccount_flashmessage_body);
    }

    @Override
    public void onReactiveFailed() {
        showError(R.string.Generic_flashmessage_error,
                R.string.Generic_flashmessage_unknownerror);
    }

    @Override
    public void onQuantityButtonClicked(int position, GetAvailableSpecial_AndroidQuery.AddOn addon, int quantity) {
        // Opens the specials checkout for the chosen add-on with the selected quantity, converting
        // the add-on id to an int.
        startActivity(OrdersSpecialCheckoutActivity.getIntent(getContext(), quantity, addon.id().intValue()));
    }

    @Override
    public void onMenuButtonClicked(View view, GetAvailableSpecial_AndroidQuery.AddOn addon, int position) {

        startActivity(SpecialOrderMenuActivity.getIntentWithAddon(getActivity(), addon.id().intValue(), position, true));
    }

    @Override
    public void onEditDeliveries(Order order) {

        // Colors come from the configuration of the order's first special, so the delivery editor
        // matches that special's theme.
        int primaryColor = order.getFirstSpecial().getConfiguration().getPrimaryColorInt();
        int secondaryColor = order.getFirstSpecial().getConfiguration().getSecondaryColorInt();

        startActivity(EditOrderDeliveriesActivity.getIntentForSpecialOrder(getActivity(), order.getNumber(), primaryColor, secondaryColor));
    }

    @Override
    public void onTrackDelivery(Order order) {
        // The tracking event is sent only from the upcoming tab, but the tracking page opens from
        // either tab using the first delivery's tracking link.
        if (ordersTabLayout.getSelectedTabPosition() == 0) {
            TrackEvents.setEvent(OrdersTracking.Interactions.TrackDelivery.INSTANCE, getActivity());
        }
        startActivity(WebViewActivity.getIntent(getActivity(),
                getContext().getString(R.string.Orders_myorders_tracking_cta),
                ((Delivery) order.getDeliveries().get(0)).getTrackingLink(), "Track Delivery"));
    }

    //region DeepLinkFragmentListener
    @Override
    public void onDeepLinkReceived(String orderID) {
        // Stores the link and tries it right away; if the lists are not both downloaded yet, the
        // attempt happens later from a fetch response.
        needsToManageDeepLink = true;
        deepLinkOrderID = orderID;

        manageDeepLinkIfNeeded();
    }

    /**
     * A deep link is tried only once: it shows an error when no id was given or no stored order
     * has that number, otherwise it opens the screen for that order's status, and in every case it
     * then clears the pending state.
     */
    private void manageDeepLinkIfNeeded() {
        // Waits until both current and past orders are downloaded

        if (needsToManageDeepLink && currentOrdersDownloaded && pastOrdersDownloaded) {

            if (deepLinkOrderID != null) {
                ThreadUtil.runOnUiThread(this::showProgress);
                // The order is looked up by number in localStorage, which is why both downloads
                // must finish first.
                Optional<Order> optionalOrder = StorageUtil.getOrderbyNumber(deepLinkOrderID, localStorage);

                if (!optionalOrder.isPresent()) {
                    showError(getString(R.string.DeepLink_orderNotFound_title), getString(R.string.DeepLink_orderNotFound_body));
                } else {
                    Order order = optionalOrder.get();
                    navigateDeepLink(order);
                }

                ThreadUtil.runOnUiThread(this::hideProgress);
            } else {
                showError(getString(R.string.DeepLink_orderNotFound_title), getString(R.string.DeepLink_orderNotFound_body));
            }

            needsToManageDeepLink = false;
            deepLinkOrderID = null;
        }
    }

    private void navigateDeepLink(Order order) {
        if (order != null) {
            // Past, in-progress and at-home orders open details; editable and skipped orders go
            // through onSwapDish; other statuses such as in_transit do nothing.
            switch (order.getStatus()) {
                case "past":
                case "in_progress":
                case "at_home":
                    onViewRateDish(order);
                    break;
                case "editable":
                case "skipped":
                    onSwapDish(order);
                    break;
            }
        }
    }

    //endregion DeepLinkFragmentListener

    private void trackScreen(int position) {
        // Position 0 is the upcoming-orders screen and 1 the past-orders screen; any other
        // position sends no event.
        switch (position) {
            case 0:
                TrackEvents.setEvent(OrdersTracking.UpcomingOrdersScreen.INSTANCE, getActivity());
                break;
            case 1:
                TrackEvents.setEvent(OrdersTracking.PastOrdersScreen.INSTANCE, getActivity());
                break;
        }
    }
}
