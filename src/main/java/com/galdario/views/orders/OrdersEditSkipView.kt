/*
 * Builds a card that inflates view_orders_edit_skip into itself and gives itself the tonal10
 * background, a corner radius and an elevation, whichever constructor is used. Its only public
 * state, listener, is forwarded to the inflated ButtonView each time it is assigned.
 */
package com.galdario.views.orders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

class OrdersEditSkipView : CardView {

    /**
     * The setter looks up R.id.buttonView in the inflated layout, so it relies on init() having
     * run. Assigning null passes null on to the ButtonView.
     */
    var listener: ButtonViewListener? = null
        set(value) {
            field = value
            this.findViewById<ButtonView>(R.id.buttonView).setButtonViewListener(field)
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        View.inflate(getContext(), R.layout.view_orders_edit_skip, this)
        setCardBackgroundColor(resources.getColor(R.color.tonal10))
        // getDimensionPixelSize gives whole pixels, which are converted to Float because CardView
        // takes radius and elevation as floats.
        radius = getContext().resources
            .getDimensionPixelSize(R.dimen.MS_card_corner_radius)
            .toFloat()
        cardElevation = getContext().resources
            .getDimensionPixelSize(R.dimen.MS_card_elevation)
            .toFloat()
    }
}
