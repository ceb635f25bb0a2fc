package upcomingentity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One week's tab of the upcoming container: its order ([orderId], [orderNumber]), the delivery
 * [date] shown, the status [iconRes] and [tabColor]. A [isLoading] tab is a placeholder while the
 * weeks load. [pausedText] is set on a paused member's weeks. [action] is the pending action the
 * week's page runs when it opens.
 */
data class UpcomingTabItem(
    val orderId: Int,
    val orderNumber: String,
    val date: String,
    @DrawableRes val iconRes: Int,
    @ColorRes val tabColor: Int,
    val isLoading: Boolean,
    val isPaused: Boolean = false,
    val pausedText: String = "",
    val pausedUntil: String = "",
    var action: UpcomingAction? = null
) {
    /** The id an [UpcomingAction] names this tab by. */
    val tabId: String get() = orderNumber
}
