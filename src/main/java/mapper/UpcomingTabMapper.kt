package mapper

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.UpcomingWeek
import com.galdario.domain.user.entity.UserStatus
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import upcomingentity.UpcomingTabItem
import user.User

/** Makes the upcoming container's tabs from the member's upcoming weeks. */
class UpcomingTabMapper(private val resources: Resources) {

    /**
     * One tab a week, its delivery date in [shortDateFormat] ("26 Feb"), or with the year in
     * [shortDateYearFormat] when the week falls in another year than today. A paused member's
     * weeks up to the end of the pause are paused tabs.
     */
    fun toUpcomingTabs(
        user: User,
        weeks: List<UpcomingWeek>,
        shortDateFormat: DateTimeFormatter,
        shortDateYearFormat: DateTimeFormatter
    ): List<UpcomingTabItem> {
        val today = LocalDate.now()
        val pausedUntil = user.pausedUntil
        val pausedUntilText = pausedUntil?.format(shortDateYearFormat).orEmpty()
        return weeks.map { week ->
            val date = week.order.deliveryDate?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
            val dateText = when {
                date == null -> week.order.number
                date.year != today.year -> date.format(shortDateYearFormat)
                else -> date.format(shortDateFormat)
            }
            val isPaused = user.status == UserStatus.PAUSED &&
                (pausedUntil == null || date == null || !date.isAfter(pausedUntil))
            val (icon, color) = when (week.order.status) {
                OrderStatus.Kind.RedeemableOrderState -> R.drawable.later_upcoming_tab_editable to R.color.later_upcoming_tab_editable
                OrderStatus.Kind.Skipped -> R.drawable.later_upcoming_tab_skipped to R.color.later_upcoming_tab_skipped
                OrderStatus.Kind.Locked -> R.drawable.later_upcoming_tab_locked to R.color.later_upcoming_tab_locked
                OrderStatus.Kind.Unknown -> R.drawable.later_upcoming_tab_locked to R.color.later_upcoming_tab_locked
            }
            UpcomingTabItem(
                orderId = week.id,
                orderNumber = week.order.number,
                date = dateText,
                iconRes = icon,
                tabColor = color,
                isLoading = false,
                isPaused = isPaused,
                pausedText = if (isPaused) pausedUntilText else "",
                pausedUntil = if (isPaused) pausedUntilText else ""
            )
        }
    }
}
