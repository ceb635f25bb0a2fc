package pricebreakdown

import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import models.OrderPricing

/** The price breakdown screen of an order. */
interface PriceBreakdownView {

    fun setPriceBreakdownData(
        pricing: OrderPricing,
        isFirstBox: Boolean,
        currencyCode: String,
        language: String,
        footnote: AnnotatedString?,
    )

    /** The screen's own loading state; the base shows nothing. */
    fun showLoading() {}

    fun hideLoading() {}

    /** Closes the screen (a dialog of the main graph). */
    fun close() {
        (this as DialogFragment).dismiss()
    }
}
