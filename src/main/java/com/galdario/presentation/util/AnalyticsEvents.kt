/*
 * Defines three fixed reactivation analytics events, each built from a one-entry category map and
 * two text values.
 */
package com.galdario.presentation.util

import analytics.AnalyticsEvent

/** The start of a reactivation, by where the member started it. */
object AnalyticsEvents {
    val DEEPLINK_START_REACTIVATION = AnalyticsEvent(
        mapOf("category" to "Reactivation"), "reactivation started from a link", "deeplink_start_reactivation"
    )
    /**
     * Has the same description text as the upcoming event below; only the category and the final
     * key tell the two apart.
     */
    val CURRENT_DELIVERY_DATE_REACTIVATE_ACCOUNT_START = AnalyticsEvent(
        mapOf("category" to "Current"), "reactivate account started", "current_reactivate_account_start"
    )
    val UPCOMING_DELIVERY_DATE_REACTIVATE_ACCOUNT_START = AnalyticsEvent(
        mapOf("category" to "Upcoming"), "reactivate account started", "upcoming_reactivate_account_start"
    )
}
