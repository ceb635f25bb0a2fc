/*
 * Wraps the inflated price breakdown layout in a FrameLayout, adding its root as a child during
 * construction and exposing its open/close image view to callers.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import databinding.PriceBreakdownBinding

class CheckoutPriceBreakdown(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent false, so init adds the root itself.
     */
    private val binding: PriceBreakdownBinding = PriceBreakdownBinding.inflate(
        LayoutInflater.from(context), this, false
    )

    val openClose: ImageView get() = binding.openClose

    init {
        addView(binding.root)
    }
}
