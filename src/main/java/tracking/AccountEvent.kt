/*
 * Holds one event per account tab entry, built once when the object loads, under the Account
 * category. replace swaps only spaces, so "change delivery date" also yields change_delivery_date.
 */
package tracking

import analytics.AnalyticsEvent

/** The account tab's screen events. */
object AccountEvent {
    private fun event(name: String) = AnalyticsEvent(mapOf("category" to "Account"), name, name.replace(' ', '_'))

    val CHANGE_DELIVERY_DATE = event("change delivery date")
    val ACCOUNT_INFORMATION = event("account information")
    val TASTE_PROFILE = event("taste profile")
    val PAST_BOXES = event("past boxes")
    val CHANGE_WEEKLY_PLAN = event("change weekly plan")
    val SIGN_OUT = event("sign out")
}
