package upcomingentity

import com.galdario.presentation.feature.upcomingContainer.entity.ActionType

/**
 * What the upcoming container is opened to do: [ActionType.OPEN_TAB] the tab of order [orderId]
 * (a number, "R9004", or an id), with [tabType] the part of the order to open; or
 * [ActionType.OPEN_WEEK] the [tabType]-th paused week. [openOrder] opens the order itself.
 */
data class UpcomingAction(
    val orderId: String = "",
    val type: ActionType,
    val tabType: String,
    val openOrder: Boolean = true
)
