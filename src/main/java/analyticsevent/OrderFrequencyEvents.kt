/*
 * Defines the analytics events of the order frequency screen. The fixed events are built once and
 * the others on each call, all through one builder that tags them with the OrderFrequency
 * category.
 */
package analyticsevent

import analytics.AnalyticsEvent

/** Analytics events of the order frequency screen. */
object OrderFrequencyEvents {
    private const val CATEGORY = "OrderFrequency"

    val CONFIRMATION_DIALOG_SELECTED = event("order frequency confirmation dialog selected", "order_frequency_dialog_selected")
    val CANCEL_BUTTON_CLICKED = event("order frequency cancel clicked", "order_frequency_cancel")
    val CONFIRM_BUTTON_CLICKED = event("order frequency confirm clicked", "order_frequency_confirm")
    val sheetClosed = event("order frequency closed", "order_frequency_closed")

    /**
     * Builds a new event on each call, even though it takes no argument.
     */
    fun orderFrequencyShown() = event("order frequency shown", "order_frequency_shown")

    fun orderFrequencySelected(frequency: String) =
        event("order frequency selected", "order_frequency_selected", frequency)

    fun orderFrequencyConfirmed(frequency: String) =
        event("order frequency confirmed", "order_frequency_confirmed", frequency)

    /**
     * Adds the frequency property only when one is given. For example,
     * orderFrequencySelected("weekly") yields category and frequency, while the fixed events carry
     * the category alone.
     */
    private fun event(name: String, key: String, frequency: String? = null) =
        AnalyticsEvent(
            if (frequency == null) mapOf("category" to CATEGORY) else mapOf("category" to CATEGORY, "frequency" to frequency),
            name,
            key
        )
}
