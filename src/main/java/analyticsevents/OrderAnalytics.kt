/*
 * Fixed analytics events for order actions, each built once from a category map, a description and
 * the event name it sends.
 */
package analyticsevents

import analytics.AnalyticsEvent

/** Events of actions on one order. */
object OrderAnalytics {
    val changeDeliveryClicked = AnalyticsEvent(
        mapOf("category" to "Upcoming"), "User taps change delivery on an upcoming order", "changeDelivery"
    )

    val chooseRecipesForSkippedOrder = AnalyticsEvent(
        mapOf("category" to "RecipePicker"), "User chooses recipes for a skipped week", "skipped-choose-recipes"
    )
}
