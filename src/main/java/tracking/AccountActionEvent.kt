/*
 * Builds each account tab action event once, under the AccountAction category, from its name and
 * that name with spaces made underscores, so "share an invite" also gives share_an_invite.
 */
package tracking

import analytics.AnalyticsEvent

/** The account tab's action events. */
object AccountActionEvent {
    private fun event(name: String) = AnalyticsEvent(mapOf("category" to "AccountAction"), name, name.replace(' ', '_'))

    val SUPPORT = event("support")
    val SHARE_AN_INVITE = event("share an invite")
    val MANAGE_SUBSCRIPTION = event("manage subscription")
    val RECIPE_PREFERENCES = event("recipe preferences")
    val REWARDS = event("rewards")
}
