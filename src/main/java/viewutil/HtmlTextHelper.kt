package viewutil

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import formatutils.FlowUtils

/** Prices and colours of the price summary's texts. */
object HtmlTextHelper {

    /** [price] in [currencyCode] for [language]; no price leaves the text empty. */
    fun setPrice(view: TextView, price: Double?, currencyCode: String, language: String) {
        view.text = price?.let { FlowUtils.formatPrice(currencyCode, language, it) }.orEmpty()
    }

    fun setColor(view: TextView, @ColorRes color: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }
}
