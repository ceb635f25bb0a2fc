/*
 * Shows the recipe menu of one order and lets the user unskip it. setupUI finds the order in local
 * storage by the number passed in the intent, then fills the status view and the toolbar, and
 * fetchRecipes loads the recipes from the backend and swaps a new OrdersMenuView into
 * menuContainer. Tapping unskip in that view starts OrderUnskipController. The activity registers
 * itself to receive the result, so it returns to MainActivity on success, shows an error on
 * failure and reruns setupUI when there is no connection. The try-again button of the
 * no-connection message also reruns setupUI.
 */
package com.galdario.activity.main.orders;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.controller.OrderUnskipController;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Order;
import com.galdario.models.Recipes;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.requester.OrderNetworkRequester;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.TrackEvents;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.OrdersDetailsStatusView;
import com.galdario.views.orders.OrdersMenuView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class OrderMenuActivity extends GaldaRioBasicActivity implements OrderUnskipController.OnUnskipResultListener {

  /**
   * Extra key holding the order number that setupUI reads back.
   */
  protected static final String ORDERS_VIEW_MENU_ORDER_KEY = "orders_view_menu_order";

  @BindView(R.id.custom_galdario_toolbar) CustomToolbar toolbar;
  @BindView(R.id.menu_container) LinearLayout menuContainer;
  @BindView(R.id.orders_view_menu_bottom_bar) ButtonBottomBarLayout bottomBarLayout;
  @BindView(R.id.order_status) OrdersDetailsStatusView orderStatusView;

  @Inject GaldaRioBackendService service;
  @Inject OrderUnskipController unSkipController;
  @Inject FlavorConfiguration flavorConfiguration;
  int primaryColor;

  /**
   * Set only when storage holds a matching order, so it stays null otherwise; onDestroy clears it.
   */
  private Order order;
  /**
   * The menu view currently shown. It is replaced on each successful fetch, and showProgress and
   * hideProgress do nothing while it is null.
   */
  private OrdersMenuView recipesListView;

  /**
   * Reads the order field when tapped, not when created, so it unskips the order that setupUI
   * stored last.
   */
  private OrdersMenuView.OrdersMenuListener listener = () -> {
    TrackEvents.trackUnskipOrder("WeekMenu");
    unSkipOrder(order);
  };

  /**
   * Utility method to generate the intent to start a new OrderMenuActivity
   *
   * @return the Intent to start OrderMenuActivity
   */
  public static Intent getIntent(Context context, String order) {
    Intent intent = new Intent(context, OrderMenuActivity.class);
    // The extra is an order number, matched later by StorageUtil.getCurrentOrderByNumber.
    intent.putExtra(ORDERS_VIEW_MENU_ORDER_KEY, order);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_orders_menu);
    // The layout is set before ButterKnife.bind, which searches it for views. Injection runs
    // before setupUI because setupUI reads localStorage and flavorConfiguration.
    DaggerInjector.get().inject(this);
    // onDestroy uses this unbinder to clear the bound views.
    unbinder = ButterKnife.bind(this);

    primaryColor = ContextCompat.getColor(this, R.color.primary);

    setupUI();
  }

  void setupUI() {

    // Runs again on every retry, so the bottom bar is hidden and the status view shown each time.
    bottomBarLayout.setVisibility(View.GONE);
    orderStatusView.setVisibility(View.VISIBLE);

    // If no stored order matches the number, nothing inside runs: the title stays unset and no
    // recipes are fetched.
    StorageUtil.getCurrentOrderByNumber(getIntent().getStringExtra(ORDERS_VIEW_MENU_ORDER_KEY), localStorage).executeIfPresent(order -> {
      this.order = order;
      setScreenName(order);
      orderStatusView.setupStatus(order);
      // The medium date formatter depends on the order's country and on the flavor configuration.
      String orderDeliveredDate = DateTimeFormatterUtil.getMediumDateFormatter(order.getCountry(), flavorConfiguration).format(order.getDeliveryDate());
      toolbar.setTitle(orderDeliveredDate);
      toolbar.setupToolbarForActivity(this);

      fetchRecipes(order);
    });
  }

  private void setScreenName(Order order) {
    // Only orders that are not special and have the status "skipped" get a screen name here.
    if (!order.isSpecialOrder() && "skipped".equals(order.getStatus())) {
      setScreenName("Skipped order detail");
    }
  }

  /**
   * Fetches all the available Recipes for the selected Order
   */
  private void fetchRecipes(Order order) {
    // If either value is null the method returns quietly and no message is shown.
    if (order != null && service != null) {
      OrderNetworkRequester.fetchAvailableRecipesForOrder(service, order, new ServiceCallbackListener() {
        @Override
        public void onSuccess(Response<?> response) {

          // Keeps the old view so it can be removed after the new one is set up, which means a
          // refetch leaves one menu in the container, not two.
          final OrdersMenuView previousView = recipesListView;
          recipesListView = new OrdersMenuView(OrderMenuActivity.this);

          // The body is cast to Recipes, so a body of any other type throws ClassCastException
          // here.
          final List recipes = new ArrayList<>();
          recipes.addAll(((Recipes) response.body()).getRecipes());

          // View changes are posted to the UI thread. The null checks skip them if unbind in
          // onDestroy has already cleared menuContainer.
          ThreadUtil.runOnUiThread(() -> {
            if (recipesListView != null && menuContainer != null) {
              recipesListView.setup(order, recipes, listener);
              if (previousView != null) {
                menuContainer.removeView(previousView);
              }
              menuContainer.addView(recipesListView);
            }
          });
        }

        @Override
        public void onFailure(Response<?> response) {
          // Every failed response, not only a lost connection, shows this message, and its
          // try-again button reruns setupUI.
          showNoInternetConnectionMessage(getTryAgainClickListener());
        }
      });
    }
  }

  /**
   * Un-skip the given Order
   *
   * @param order the order to un-skip
   */
  private void unSkipOrder(Order order) {
    // The outcome arrives through this activity's onSuccess, onFailed or onNoInternetConnection,
    // not through the call listener below, which only starts the footer progress on enqueue.
    if (unSkipController != null) {
      unSkipController.addOnUnskipResultListener(this);
      unSkipController.unskipOrder(order, new GaldaRioCallListener() {
        @Override
        public void onEnqueue() {
          showProgress();
        }

        @Override
        public void onResponse() {
          // Result arrives through OnUnskipResultListener.
        }

        @Override
        public void onFailure() {
          // Result arrives through OnUnskipResultListener.
        }
      });
    }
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
  public void onSuccess(Order successfullyUnskippedOrder) {
    // Returns to MainActivity with a success message. FLAG_ACTIVITY_REORDER_TO_FRONT brings an
    // existing MainActivity instance forward instead of starting another one.
    Intent mainActivityIntent = MainActivity.getIntent(this,
        getString(R.string.Generic_flashmessage_success),
        getString(R.string.Orders_editdetails_unskiporder_success),
        true);
    mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(mainActivityIntent);
  }

  @Override
  public void onFailed() {
    // Stops the footer progress before the error is shown.
    hideProgress();
    showError(R.string.Generic_flashmessage_error, R.string.Orders_editdetails_unskiporder_failure);
  }

  @Override
  public void onNoInternetConnection(Order failedToUnskipOrder) {
    // Rebuilds the screen from stored data on the UI thread.
    runOnUiThread(this::setupUI);
  }

  @Override
  public void showProgress() {
    if (recipesListView != null) {
      recipesListView.setFooterProgress(true);
    }
  }

  @Override
  public void hideProgress() {
    if (recipesListView != null) {
      recipesListView.setFooterProgress(false);
    }
  }

  @Override
  protected void onDestroy() {
    // Views are unbound before super.onDestroy; because unbind throws on a second call, this must
    // run only once.
    order = null;
    unbinder.unbind();
    super.onDestroy();
  }

  private NoInternetConnectionLayout.OnTryAgainButtonClickListener getTryAgainClickListener() {
    return () -> runOnUiThread(this::setupUI);
  }
}
