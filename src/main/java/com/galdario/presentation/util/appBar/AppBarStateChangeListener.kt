/*
 * Maps each AppBarLayout offset callback to one of three states, and calls the subclass's
 * onStateChanged only when that state differs from the last one recorded.
 */
package com.galdario.presentation.util.appBar

import com.google.android.material.appbar.AppBarLayout
import com.galdario.presentation.util.appBar.AppBarStateChangeListener.AppBarState.COLLAPSED
import com.galdario.presentation.util.appBar.AppBarStateChangeListener.AppBarState.EXPANDED
import com.galdario.presentation.util.appBar.AppBarStateChangeListener.AppBarState.IDLE
import kotlin.math.abs

/**
 * An [AppBarLayout.OnOffsetChangedListener] which notifies its subclass of
 * collapsing state changes of the [AppBarLayout].
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    enum class AppBarState {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts null, so the first offset callback always notifies; it is publicly settable, so
     * assigning it decides whether the next callback notifies.
     */
    var currentState: AppBarState? = null
    final override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when {
            // Checked first, so a bar with zero scroll range reports EXPANDED at offset 0, not
            // COLLAPSED.
            verticalOffset == 0 -> {
                if (currentState != EXPANDED) {
                    onStateChanged(EXPANDED)
                }
                currentState = EXPANDED
            }
            // With a range of 300, offset -300 is COLLAPSED and -150 falls through to IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                if (currentState != COLLAPSED) {
                    onStateChanged(COLLAPSED)
                }
                currentState = COLLAPSED
            }
            else -> {
                if (currentState != IDLE) {
                    onStateChanged(IDLE)
                }
                currentState = IDLE
            }
        }
    }

    /**
     * Called when the app bar moves into a different [AppBarState].
     * @param state the new state
     */
    abstract fun onStateChanged(state: AppBarState)
}
