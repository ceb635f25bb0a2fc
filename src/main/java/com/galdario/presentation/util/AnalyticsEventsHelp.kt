package com.galdario.presentation.util

/** Where a help page was opened from, sent with the page's address. */
object AnalyticsEventsHelp {
    const val REACTIVATION = "reactivation"
}
