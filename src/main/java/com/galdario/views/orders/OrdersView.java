package com.galdario.views.orders;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.adapters.OrdersRecyclerViewAdapter;
import com.galdario.components.emptyView.EmptyView;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.ProgressLayout;
import com.galdario.ui.ReactivationWidget;
import com.galdario.ui.RefreshHeaderView;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.storage.StorageUtil;

/**
 * One page of the orders pager: a pull-to-refresh list of orders, upcoming or past. The past page
 * also has a load-more footer and an empty-list view. The list is a direct child of this view,
 * which the orders screen relies on when it looks up the page from the list.
 */
public class OrdersView extends FrameLayout {

    private final boolean isPastOrders;

    private IRecyclerView ordersRecyclerView;

    private OrdersRecyclerViewAdapter adapter;

    /**
     * Only the past orders page has one; it stays null on the upcoming page.
     */
    private EmptyView pastOrderEmptyView;

    public OrdersView(@NonNull Context context, boolean isPastOrders) {
        super(context);
        this.isPastOrders = isPastOrders;
        init();
    }

    private void init() {
        setBackgroundResource(R.color.tonal40);

        ordersRecyclerView = new IRecyclerView(getContext());
        ordersRecyclerView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ordersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ordersRecyclerView.setRefreshHeaderView(new RefreshHeaderView(getContext()));
        ordersRecyclerView.setRefreshEnabled(true);
        ordersRecyclerView.setLoadMoreFooterView(new ProgressLayout(getContext()));
        // Load more stays off until the orders screen sets a load-more listener.
        ordersRecyclerView.setLoadMoreEnabled(false);
        ordersRecyclerView.getLoadMoreFooterView().setVisibility(GONE);

        adapter = new OrdersRecyclerViewAdapter(getContext());
        ordersRecyclerView.setIAdapter(adapter);

        addView(ordersRecyclerView);

        if (isPastOrders) {
            pastOrderEmptyView = new EmptyView(getContext());
            pastOrderEmptyView.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            pastOrderEmptyView.setTextFromResource(R.string.Orders_pastorders_emptyList);
            pastOrderEmptyView.setVisibility(GONE);
            addView(pastOrderEmptyView);
        }
    }

    public OrdersRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public IRecyclerView getOrdersRecyclerView() {
        return ordersRecyclerView;
    }

    /**
     * Shows the reactivation header while the membership is inactive and removes it otherwise.
     */
    public void refreshHeaderView(LocalStorage localStorage, GaldaRioBasicActivity activity,
                                  ReactivationWidget.OnReactiveAccountListener onReactiveAccountListener) {
        boolean isMembershipActive = StorageUtil.isMembershipActive(localStorage);
        ThreadUtil.runOnUiThread(() -> {
            if (isMembershipActive) {
                adapter.removeHeader();
            } else {
                adapter.addHeader(activity, onReactiveAccountListener);
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        ordersRecyclerView.setOnRefreshListener(onRefreshListener);
    }

    /**
     * Posted through the activity, since the orders screen calls this from network callbacks. A
     * null activity, for a detached screen, leaves the indicator as it is.
     */
    public void setRefreshing(boolean isRefreshing, Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(() -> ordersRecyclerView.setRefreshing(isRefreshing));
        }
    }

    /**
     * Also switches load more on; use enableLoadMore(false, ...) to switch it off again.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        ordersRecyclerView.setOnLoadMoreListener(onLoadMoreListener);
        ordersRecyclerView.setLoadMoreEnabled(true);
    }

    public void enableLoadMore(boolean enable, Activity activity) {
        ordersRecyclerView.setLoadMoreEnabled(enable);

        if (activity != null) {
            activity.runOnUiThread(() -> {
                View loadMoreFooterView = ordersRecyclerView.getLoadMoreFooterView();
                if (loadMoreFooterView != null) {
                    loadMoreFooterView.setVisibility(enable ? VISIBLE : GONE);
                }
            });
        }
    }

    /**
     * Does nothing on the upcoming orders page.
     */
    public void setPastOrderEmptyListVisibility(boolean visible) {
        if (pastOrderEmptyView != null) {
            ThreadUtil.runOnUiThread(() -> pastOrderEmptyView.setVisibility(visible ? VISIBLE : GONE));
        }
    }
}
