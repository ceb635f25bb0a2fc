/* Stand-in for IRecyclerView (not served by any registry here): a RecyclerView with pull-to-refresh and load-more. */
package com.aspsine.irecyclerview;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the adapter given to setIAdapter between a refresh header row and a load-more footer row.
 * Pulling down at the top of the list opens the header; letting go once the whole header shows
 * starts a refresh and tells the OnRefreshListener, and setRefreshing(false) closes it again.
 * Scrolling to the footer while load-more is enabled tells the OnLoadMoreListener once, until the
 * adapter's data changes.
 */
public class IRecyclerView extends RecyclerView {

    /**
     * The header opens by half the distance the finger travels.
     */
    private static final float PULL_RESISTANCE = 2f;

    private final RefreshHeaderLayout refreshHeaderContainer;
    private final FrameLayout loadMoreFooterContainer;
    private final ConcatAdapter concatAdapter;
    private final int touchSlop;

    private Adapter<?> iAdapter;
    private View refreshHeaderView;
    private RefreshTrigger refreshTrigger;
    private View loadMoreFooterView;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;

    private boolean refreshEnabled = true;
    private volatile boolean loadMoreEnabled = true;
    private volatile boolean loadMoreRequested;
    private boolean refreshing;

    private boolean pulling;
    private float downY;
    private float pullStartY;
    private int pulledHeight;
    private int refreshHeaderHeight;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadMoreRequested = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadMoreRequested = false;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadMoreRequested = false;
        }
    };

    public IRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public IRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        refreshHeaderContainer = new RefreshHeaderLayout(context);
        refreshHeaderContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        loadMoreFooterContainer = new FrameLayout(context);
        loadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        concatAdapter = new ConcatAdapter(new SingleViewAdapter(refreshHeaderContainer),
                new SingleViewAdapter(loadMoreFooterContainer));
    }

    public void setIAdapter(Adapter<?> adapter) {
        if (iAdapter != null) {
            iAdapter.unregisterAdapterDataObserver(dataObserver);
            concatAdapter.removeAdapter(iAdapter);
        }
        iAdapter = adapter;
        loadMoreRequested = false;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            concatAdapter.addAdapter(1, adapter);
        }
        if (getAdapter() != concatAdapter) {
            setAdapter(concatAdapter);
        }
    }

    public Adapter<?> getIAdapter() {
        return iAdapter;
    }

    public void setRefreshHeaderView(View view) {
        refreshHeaderContainer.removeAllViews();
        refreshHeaderView = view;
        refreshTrigger = view instanceof RefreshTrigger ? (RefreshTrigger) view : null;
        if (view != null) {
            detachFromParent(view);
            refreshHeaderContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public View getRefreshHeaderView() {
        return refreshHeaderView;
    }

    public void setLoadMoreFooterView(View view) {
        loadMoreFooterContainer.removeAllViews();
        loadMoreFooterView = view;
        if (view != null) {
            detachFromParent(view);
            loadMoreFooterContainer.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getLoadMoreFooterView() {
        return loadMoreFooterView;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        loadMoreRequested = false;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Only sets the flag, so any thread may call it. The footer view's visibility is left to the
     * caller.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        loadMoreRequested = false;
    }

    /**
     * true opens the header in its refreshing state without telling the OnRefreshListener; false
     * ends a refresh and closes the header. Calls from other threads are posted to the UI thread.
     */
    public void setRefreshing(boolean refreshing) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(() -> setRefreshing(refreshing));
            return;
        }
        if (refreshing && !this.refreshing) {
            pulling = false;
            startRefresh(true);
        } else if (!refreshing && this.refreshing) {
            this.refreshing = false;
            if (refreshTrigger != null) {
                refreshTrigger.onComplete();
            }
            // In this stub the header closes in one step, unlike the library, which animates it
            // back to its closed height.
            setRefreshHeaderContainerHeight(0);
            if (refreshTrigger != null) {
                refreshTrigger.onReset();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && canStartPull() && event.getY() - downY > touchSlop) {
                    startPull(event);
                }
                if (pulling) {
                    pulledHeight = Math.max(0, (int) ((event.getY() - pullStartY) / PULL_RESISTANCE));
                    setRefreshHeaderContainerHeight(pulledHeight);
                    if (refreshTrigger != null) {
                        refreshTrigger.onMove(false, false, pulledHeight);
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulledHeight > 0
                            && pulledHeight >= refreshHeaderHeight) {
                        startRefresh(false);
                    } else {
                        // An early release also snaps the header shut in one step here, where the
                        // library animates it closed.
                        setRefreshHeaderContainerHeight(0);
                        if (refreshTrigger != null) {
                            refreshTrigger.onReset();
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy >= 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    private boolean canStartPull() {
        return refreshEnabled && !refreshing && refreshHeaderView != null && iAdapter != null && isAtTop();
    }

    /**
     * True when the refresh header row is laid out at the top edge. canScrollVertically can't tell,
     * as it estimates the offset from item positions and the closed header row has no height.
     */
    private boolean isAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshHeaderContainer) {
                return child.getTop() >= getPaddingTop();
            }
        }
        return false;
    }

    /**
     * The children get a cancel, so a press that turned into a pull clicks nothing.
     */
    private void startPull(MotionEvent event) {
        pulling = true;
        pullStartY = event.getY();
        pulledHeight = 0;
        refreshHeaderHeight = measureRefreshHeader();
        if (refreshTrigger != null) {
            refreshTrigger.onStart(false, refreshHeaderHeight, refreshHeaderHeight);
        }
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void startRefresh(boolean automatic) {
        refreshing = true;
        refreshHeaderHeight = measureRefreshHeader();
        if (automatic && refreshTrigger != null) {
            refreshTrigger.onStart(true, refreshHeaderHeight, refreshHeaderHeight);
        }
        if (!automatic && refreshTrigger != null) {
            refreshTrigger.onRelease();
        }
        // The header opens to its full height at once in this stub; the library animates it open.
        setRefreshHeaderContainerHeight(refreshHeaderHeight);
        if (refreshTrigger != null) {
            refreshTrigger.onMove(true, automatic, refreshHeaderHeight);
            refreshTrigger.onRefresh();
        }
        if (!automatic && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private int measureRefreshHeader() {
        if (refreshHeaderView == null) {
            return 0;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        refreshHeaderView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return refreshHeaderView.getMeasuredHeight();
    }

    private void setRefreshHeaderContainerHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeaderContainer.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            refreshHeaderContainer.setLayoutParams(params);
        }
    }

    /**
     * The footer row counts as reached when it is laid out, that is, when the last item of the
     * whole list is on screen.
     */
    private void loadMoreIfAtEnd() {
        if (!loadMoreEnabled || loadMoreRequested || refreshing || onLoadMoreListener == null
                || iAdapter == null || iAdapter.getItemCount() == 0) {
            return;
        }
        int lastPosition = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            lastPosition = Math.max(lastPosition, getChildAdapterPosition(getChildAt(i)));
        }
        if (lastPosition != concatAdapter.getItemCount() - 1) {
            return;
        }
        loadMoreRequested = true;
        onLoadMoreListener.onLoadMore(loadMoreFooterView);
    }

    private static void detachFromParent(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Lays its child out at full height against its bottom edge, so a partly opened header shows
     * the child's lower part instead of squeezing it.
     */
    private static final class RefreshHeaderLayout extends FrameLayout {

        RefreshHeaderLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            setMeasuredDimension(width, resolveSize(0, heightMeasureSpec));
        }
    }

    /**
     * An adapter of one row that always shows the same view.
     */
    private static final class SingleViewAdapter extends Adapter<ViewHolder> {

        private final View view;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            detachFromParent(view);
            return new ViewHolder(view) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
