package summary

import androidx.annotation.DrawableRes

/**
 * One line of an order summary, as `OrderSummaryListItem` shows it: an icon, a text, an optional
 * subtitle under it and an optional button (hidden when [buttonText] is null).
 */
data class OrderSummaryItem(
    val text: String,
    val subtitle: String?,
    val buttonText: String?,
    @DrawableRes val image: Int,
)
