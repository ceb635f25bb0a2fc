/*
 * Linear layout manager that asks for 2048 extra pixels of off-screen layout, so items near the
 * viewport are laid out before they scroll in. It also turns off predictive item animations.
 */
package com.galdario.presentation.util.recyclerview

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
internal class PreCachingLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * LinearLayoutManager's own calculateExtraLayoutSpace reads this value when the override below
     * calls super.
     */
    public override fun getExtraLayoutSpace(state: RecyclerView.State): Int = 2048

    override fun supportsPredictiveItemAnimations(): Boolean = false

    override fun calculateExtraLayoutSpace(
        state: RecyclerView.State,
        extraLayoutSpace: IntArray
    ) {
        extraLayoutSpace[0] = 2048
        extraLayoutSpace[1] = 2048
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
    }
}
