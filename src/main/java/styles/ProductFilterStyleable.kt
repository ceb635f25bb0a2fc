package styles

import com.galdario.R

/** The attributes of the product variant view: index 0 is its header text. */
object ProductFilterStyleable {
    val productVariantView: IntArray get() = R.styleable.LaterLegacyProductVariantView

    /** The attributes of the switch button: index 0 is whether it starts checked. */
    val switchButtonAttrs: IntArray get() = R.styleable.LaterSwitchButtonView
}
