package styles

import com.galdario.R

/** The attributes of the product variant view: index 0 is its header text. */
object ProductFilterStyleable {
    val productVariantView: IntArray get() = R.styleable.LaterLegacyProductVariantView

    /** The attributes of the switch button: index 0 is whether it starts checked. */
    /** The plus/minus counter: 0 background, 1 counter colour, 2 minus icon, 3 plus icon, 4 expanded, 5/6 padding. */
    val plusMinusView: IntArray get() = R.styleable.LaterPlusMinusView

    val switchButtonAttrs: IntArray get() = R.styleable.LaterSwitchButtonView
}
