/* Stand-in for AndroidSwipeLayout (not served by any registry here): a FrameLayout whose top view slides aside. */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The last child is the surface view and the child before it the bottom view. Opening slides the
 * surface to the left by the bottom view's width and shows the bottom view on the right behind it;
 * closing slides it back and hides the bottom view. A horizontal drag moves the surface, and on
 * release the layout opens if the surface moved past half the bottom view's width, else it closes.
 */
public class SwipeLayout extends FrameLayout {

    private static final long ANIMATION_DURATION_MS = 200;

    private final int touchSlop;

    private boolean open;
    private boolean dragging;
    private boolean sliding;
    private float downX;
    private float downY;
    private float dragStartTranslation;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void open(boolean smooth) {
        open = true;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        bottom.setVisibility(VISIBLE);
        moveSurface(surface, -bottom.getWidth(), smooth, null);
    }

    public void close(boolean smooth) {
        open = false;
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null) {
            return;
        }
        moveSurface(surface, 0, smooth, () -> {
            if (!open && bottom != null) {
                bottom.setVisibility(INVISIBLE);
            }
        });
    }

    /**
     * Puts the bottom view against the right edge and, unless a drag or a slide is under way,
     * puts the surface where the open state says. open before the first layout takes effect here.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        int edge = right - left - getPaddingRight();
        bottomView.layout(edge - bottomView.getMeasuredWidth(), bottomView.getTop(), edge, bottomView.getBottom());
        if (!dragging && !sliding) {
            surface.setTranslationX(open ? -bottomView.getWidth() : 0);
            bottomView.setVisibility(open ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (shouldStartDrag(event)) {
                    startDrag();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (surface == null || bottom == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(event)) {
                    startDrag();
                }
                if (dragging) {
                    float translation = dragStartTranslation + event.getX() - downX;
                    surface.setTranslationX(Math.max(-bottom.getWidth(), Math.min(0, translation)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (-surface.getTranslationX() > bottom.getWidth() / 2f) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean shouldStartDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        return getSurfaceView() != null && getBottomView() != null
                && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
    }

    private void startDrag() {
        dragging = true;
        sliding = false;
        View surface = getSurfaceView();
        surface.animate().cancel();
        dragStartTranslation = surface.getTranslationX();
        getBottomView().setVisibility(VISIBLE);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveSurface(View surface, float translation, boolean smooth, Runnable endAction) {
        surface.animate().cancel();
        if (smooth && isLaidOut()) {
            sliding = true;
            surface.animate().translationX(translation).setDuration(ANIMATION_DURATION_MS).withEndAction(() -> {
                sliding = false;
                if (endAction != null) {
                    endAction.run();
                }
            });
        } else {
            sliding = false;
            surface.setTranslationX(translation);
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
    }
}
