package events

import analytics.AnalyticsEvent

/** The current box tab's analytics events. */
object AnalyticsEvents {
    val RECIPE_SELECTED = AnalyticsEvent(mapOf("category" to "Current"), "User selects a recipe in Current Screen", "current-recipe")
    val HELP_CLICKED = AnalyticsEvent(mapOf("category" to "Current"), "User taps help in Current Screen", "current-help")
}

/** The tap on the current box tab's next profile step. */
val DeliveriesOngoingCTAFinishProfileStepEvent = AnalyticsEvent(
    mapOf("category" to "Current"),
    "User taps to finish the profile step in Current Screen",
    "deliveries-ongoing-finish-profile"
)
