/*
 * Shows the referrals a user has sent, as a list with an empty state and an infinite-scroll
 * footer. init inflates the layout, binds the list and empty view, sets up a vertical list with a
 * progress footer, and attaches one adapter. Later calls change data through that adapter and then
 * switch between the list and the empty view to match. Load more is enabled only after a page
 * arrives whose size equals the page size. Its listener asks for the next page by the id of the
 * last loaded referral.
 */
package com.galdario.views.referrals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import apollo.fragment.SentReferral;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.irecyclerview.IRecyclerView;
import com.galdario.R;
import com.galdario.adapters.ReferralsRecyclerViewAdapter;
import com.galdario.components.emptyView.EmptyView;
import com.galdario.ui.ProgressLayout;
import com.galdario.utils.ThreadUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReferralsSentView extends FrameLayout {

    @BindView(R.id.referrals_list)
    protected IRecyclerView referralsRecyclerView;
    @BindView(R.id.no_sent_referrals)
    protected EmptyView emptyView;

    private ReferralsRecyclerViewAdapter adapter;

    public ReferralsSentView(@NonNull Context context) {
        super(context);
        init();
    }

    public ReferralsSentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferralsSentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout a child of this FrameLayout, which
        // must happen before ButterKnife.bind can find the list and the empty view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_referrals_sent, this, true);
        ButterKnife.bind(this);

        setBackgroundResource(R.color.tonal40);

        referralsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        referralsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        referralsRecyclerView.setLoadMoreFooterView(new ProgressLayout(getContext()));

        // Load more starts off, so the footer stays hidden until setReferralsList receives a full
        // page.
        enableLoadMore(false);

        adapter = new ReferralsRecyclerViewAdapter(getContext());

        referralsRecyclerView.setIAdapter(adapter);
    }

    public void setOnReferralButtonClickListener(ReferralsRecyclerViewAdapter.OnReferralButtonClickListener listener) {
        adapter.setOnReferralButtonClickListener(listener);
        // Paging depends on this setter, because the load-more listener is installed only here; it
        // passes the last loaded referral's id as the cursor for the next page.
        referralsRecyclerView.setOnLoadMoreListener(iRecyclerView -> listener.onLoadMore(adapter.getLastLoadedReferral().id()));
    }

    public void enableLoadMore(boolean enable) {
        referralsRecyclerView.setLoadMoreEnabled(enable);

        ThreadUtil.runOnUiThread(() -> referralsRecyclerView.getLoadMoreFooterView().setVisibility(enable ? VISIBLE : GONE));
    }

    /**
     * append true adds the page after the existing rows, and false replaces them, as for a first
     * load or a refresh. The page's own size then decides paging: 16 items enable load more, while
     * 5 items or an empty page disable it.
     */
    public void setReferralsList(List<SentReferral> sentReferralsList, Boolean append) {

        if (append) {
            adapter.addAll(sentReferralsList);
        } else {
            adapter.replaceAll(sentReferralsList);
        }

        setListVisibilityIfNeeded();
        setLoadMoreVisibilityIfNeeded(sentReferralsList.size());
    }

    /**
     * A single new referral goes to the top and leaves load more as it was, since it is not a page
     * result.
     */
    public void addOnTop(SentReferral sentReferral) {
        adapter.addOnTop(sentReferral);
        setListVisibilityIfNeeded();
    }

    public void update(@NotNull SentReferral sentReferral) {
        adapter.update(sentReferral);
    }

    private void setListVisibility(boolean visible) {
        ThreadUtil.runOnUiThread(() -> {
            emptyView.setVisibility(visible ? GONE : VISIBLE);
            referralsRecyclerView.setVisibility(visible ? VISIBLE : GONE);
        });
    }

    private void setListVisibilityIfNeeded() {
        // The choice uses the adapter's total count, not the last page, so appending an empty page
        // to a non-empty list keeps the list shown.
        if (adapter.getItemCount() > 0) {
            setListVisibility(true);
        } else {
            setListVisibility(false);
        }
    }

    private void setLoadMoreVisibilityIfNeeded(int listSize) {
        // a full page of 16 referrals means more may be loaded
        enableLoadMore(listSize == 16);
    }
}
