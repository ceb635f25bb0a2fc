package tracking

import analytics.AnalyticsEvent

/** Events of the password screens. */
object AnalyticsEvents {
    val RESET_PASSWORD = AnalyticsEvent(
        mapOf("category" to "Login"), "reset password", "reset_password"
    )
}
