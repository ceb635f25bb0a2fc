package com.galdario.presentation.feature.upcoming.entity.mapper

import android.content.res.Resources
import com.galdario.R
import com.galdario.domain.order.entity.Order
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.domain.order.entity.UnskipFlowEnum
import com.galdario.presentation.feature.upcoming.entity.UpcomingState
import com.galdario.presentation.feature.upcoming.entity.UpcomingStatusItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Makes an upcoming order's status header, title and recipe cards from the order. */
class UpcomingStatusMapper(private val resources: Resources) {

    private val dateFormat = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)

    /** What the member can do with [order]: its box can be changed, it is skipped, waits on payment, or neither. */
    fun stateOf(order: Order, isSkipped: Boolean): UpcomingState = when {
        isSkipped -> UpcomingState.SKIPPED
        order.status == Order.Status.PAYMENT || order.status == Order.Status.PAYMENT_ERROR -> UpcomingState.PENDING
        order.isEditable || order.orderStatus?.status == OrderStatus.Kind.RedeemableOrderState -> UpcomingState.EDITABLE
        else -> UpcomingState.NONE
    }

    /**
     * The header: the delivery date, what the order's state means, and the skip switch of an order
     * that can still be skipped or brought back (an order skipped for good has none).
     */
    fun map(order: Order, isSkipped: Boolean): UpcomingStatusItem {
        val state = stateOf(order, isSkipped)
        val date = order.deliveryDate?.format(dateFormat).orEmpty()
        val color = when (state) {
            UpcomingState.EDITABLE -> R.color.later_upcoming_tab_editable
            UpcomingState.SKIPPED -> R.color.later_upcoming_tab_skipped
            else -> R.color.later_upcoming_tab_locked
        }
        val switchVisible = state == UpcomingState.EDITABLE ||
            (state == UpcomingState.SKIPPED && order.status != Order.Status.SKIPPED_CLOSED)
        return UpcomingStatusItem(
            id = order.id,
            number = order.number,
            statusColor = color,
            switchVisible = switchVisible,
            switchEnabled = !isSkipped,
            switchTitle = resources.getString(
                if (isSkipped) R.string.later_upcoming_switch_unskip else R.string.later_upcoming_switch_skip
            ),
            orderTitle = resources.getString(
                if (isSkipped) R.string.later_upcoming_title_skipped else R.string.later_upcoming_title_delivery,
                date
            ),
            orderSubtitle = resources.getString(
                when (state) {
                    UpcomingState.EDITABLE -> R.string.later_upcoming_subtitle_editable
                    UpcomingState.SKIPPED -> R.string.later_upcoming_subtitle_skipped
                    UpcomingState.PENDING -> R.string.later_upcoming_subtitle_pending
                    UpcomingState.NONE -> R.string.later_upcoming_subtitle_locked
                }
            ),
            state = state,
            overlayVisible = isSkipped,
            changeDeliveryDetailsVisible = state == UpcomingState.EDITABLE,
            deliveryShipmentOptionsAvailable = false,
            tooltipMessage = if (switchVisible) null else resources.getString(R.string.later_upcoming_tooltip_locked)
        )
    }

    /** The title over the order's [count] recipes; a tap opens the order's summary. */
    fun title(count: Int): String =
        resources.getQuantityString(R.plurals.later_upcoming_box_title, count, count)

    /** [date] as the order's page writes it ("Thu 26 Feb"), empty when unknown. */
    fun date(date: LocalDate?): String = date?.format(dateFormat).orEmpty()

    /** [order]'s status for the manage menu, where the back-end gave none. */
    fun orderStatusOf(order: Order, isSkipped: Boolean): OrderStatus = OrderStatus(
        isActive = !isSkipped,
        isEditable = order.isEditable,
        isDeliverable = !isSkipped,
        isPaused = false,
        isLocked = !order.isEditable && !isSkipped,
        status = when (stateOf(order, isSkipped)) {
            UpcomingState.EDITABLE -> OrderStatus.Kind.RedeemableOrderState
            UpcomingState.SKIPPED -> OrderStatus.Kind.Skipped
            UpcomingState.PENDING -> OrderStatus.Kind.Locked
            UpcomingState.NONE -> OrderStatus.Kind.Unknown
        },
        unskipFlowEnum = UnskipFlowEnum.UNKNOWN
    )
}
