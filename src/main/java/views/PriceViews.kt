package views

import android.view.View
import android.widget.TextView
import formatutils.FlowUtils

/** Writes [price] as an amount of [currencyCode] the way [language] writes it. */
fun TextView.setPrice(price: Double, currencyCode: String, language: String) {
    text = FlowUtils.formatPrice(currencyCode, language, price)
}

/** Shows the view when [condition] holds, else removes it from the layout. */
fun View.showIf(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** Shows the view when [visible], else removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
