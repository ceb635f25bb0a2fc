/*
 * Inflates the price breakdown layout as the single child of this FrameLayout and exposes the
 * binding publicly, so callers set the child views' contents directly; the component has no logic
 * of its own.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galdario.R
import databinding.PriceBreakdownBinding

class PriceBreakdown
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs, 0) {
        val binding: PriceBreakdownBinding

        init {
            val view =
                LayoutInflater.from(context).inflate(R.layout.price_breakdown, this, false)

            addView(view)
            binding = PriceBreakdownBinding.bind(view)
        }
    }
