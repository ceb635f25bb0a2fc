/*
 * Coordinates vertical nested scrolling between a header ConstraintLayout and the scrolling
 * content. Each layout pass finds the header's ProductFilterView and AppBarLayout. Pre-scroll lets
 * the filter view absorb upward scroll, and post-scroll lets it absorb leftover downward scroll at
 * the top. The app bar's lifted state tracks whether the content moved, and when the gesture stops
 * the last scroll direction decides whether zero results are hidden or revealed.
 */
package com.galdario.presentation.feature.productPicker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import com.galdario.presentation.component.productFilter.ProductFilterScrollConsumer
import com.galdario.presentation.component.productFilter.ProductFilterView

class ProductPickerAppbarBehavior(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<ConstraintLayout>(context, attrs) {

    /**
     * Refreshed on every layout; a null filter view turns off all filter handling below.
     */
    private var filterView: ProductFilterView? = null
    private var appBarLayout: AppBarLayout? = null

    /**
     * Checks direct children first, then recurses into child groups in order; the lazy sequence
     * stops at the first match.
     */
    private fun ViewGroup.findFilters(): ProductFilterView? {
        return children.filterIsInstance<ProductFilterView>().firstOrNull() ?: children
            .filterIsInstance<ViewGroup>()
            .mapNotNull { it.findFilters() }
            .firstOrNull()
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: ConstraintLayout,
        layoutDirection: Int
    ): Boolean {
        val laidOut = super.onLayoutChild(parent, abl, layoutDirection)
        filterView = abl.findFilters()
        // Comparing against the previous reference resets the lift only for a newly found app bar,
        // so relayouts keep the current state.
        appBarLayout =
            abl.children.filterIsInstance<AppBarLayout>().firstOrNull()?.also {
                // Start unlifted when first found; it is toggled while the content scrolls
                if (it !== appBarLayout) it.setLifted(false)
            }
        return laidOut
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ConstraintLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Scroll goes to the filter view only for touch input with no pending layout, not
        // collapsed, zero results reported and tags shown. Example: dy 24 with all these met calls
        // scrollBy(24), and its return becomes the consumed amount.
        val consumedY = when {
            filterView == null || type == ViewCompat.TYPE_NON_TOUCH -> 0
            filterView?.isLayoutRequested == true -> 0
            filterView?.isCollapsed == true -> 0
            filterView?.hasZeroResults == false -> 0
            filterView?.tagsVisible == false -> 0
            // Scrolling up: the filter view takes the scroll
            dy > 0 -> filterView?.scrollBy(dy) ?: 0
            else -> 0
        }
        // Overwrites the y slot; the base behavior runs only when nothing was taken.
        consumed[1] = consumedY
        if (consumedY == 0) {
            super.onNestedPreScroll(
                coordinatorLayout,
                child,
                target,
                dx,
                dy,
                consumed,
                type
            )
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: ConstraintLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        // Mirrors the pre-scroll checks but requires the filter view not expanded. Leftover such
        // as -30 at the list top goes to scrollBy. Positive leftover is reported as consumed,
        // which skips the base call.
        val consumedY = when {
            filterView == null || type == ViewCompat.TYPE_NON_TOUCH -> 0
            filterView?.isLayoutRequested == true -> 0
            filterView?.isExpanded == true -> 0
            filterView?.hasZeroResults == false -> 0
            filterView?.tagsVisible == false -> 0
            // Scrolling down past the top: the filter view takes the scroll
            dyUnconsumed < 0 -> filterView?.scrollBy(dyUnconsumed) ?: 0
            else -> dyUnconsumed
        }

        consumed[1] = consumedY
        if (consumedY == 0) {
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )
        }

        // Lift the app bar once the content scrolls, drop it again on overscroll at the top
        when {
            // While unlifted, any consumed scroll lifts the bar. Otherwise, downward overscroll
            // drops it; with no app bar, both calls do nothing.
            appBarLayout?.isLifted == false -> {
                if (dyConsumed != 0) {
                    appBarLayout?.setLifted(true)
                }
            }
            dyUnconsumed < 0 -> {
                appBarLayout?.setLifted(false)
            }
        }
    }

    /**
     * A gesture reporting both axes compares unequal and is declined.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: ConstraintLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean = axes == View.SCROLL_AXIS_VERTICAL

    /**
     * Unlike the scroll callbacks, this also runs for non-touch scrolls; a null or other state
     * leaves the filter view untouched.
     */
    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: ConstraintLayout,
        target: View,
        type: Int
    ) {
        // Settle the filter view in the direction of the last scroll
        when (filterView?.scrollState) {
            ProductFilterScrollConsumer.ScrollState.SCROLL_UP -> {
                filterView?.hideZeroResults(animate = true)
            }
            ProductFilterScrollConsumer.ScrollState.SCROLL_DOWN -> {
                filterView?.revealZeroResults(animate = true)
            }
            else -> Unit
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }
}
