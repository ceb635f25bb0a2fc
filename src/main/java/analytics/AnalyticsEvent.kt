package analytics

/**
 * One analytics event: its [properties], the [name] it shows under in reports (e.g. "saved country
 * DE") and the [key] it is logged under where names must be identifiers (e.g. "saved_country_DE");
 * for a custom event the key names the custom value.
 */
data class AnalyticsEvent(
    val properties: Map<String, Any?>,
    val name: String,
    val key: String?
) {
    companion object {
        val GetStartedClicked = AnalyticsEvent(
            mapOf("category" to "Discovery"), "get started clicked", "get_started_clicked"
        )
        val SignInClicked = AnalyticsEvent(
            mapOf("category" to "Discovery"), "sign in clicked", "sign_in_clicked"
        )
        val DiscoveryBackClicked = AnalyticsEvent(
            mapOf("category" to "Discovery"), "discovery back clicked", "discovery_back_clicked"
        )
        val HELP_CLICKED = AnalyticsEvent(
            mapOf("category" to "Login"), "help clicked", "help_clicked"
        )
        val LegalHelp = AnalyticsEvent(
            mapOf("category" to "AccountCancel"), "cancel get help clicked", "cancel_get_help"
        )
        val CancelDeactivation = AnalyticsEvent(
            mapOf("category" to "AccountCancel"), "cancel membership continued", "cancel_membership_continue"
        )
        val CANCELLATION_REQUEST_STARTED = AnalyticsEvent(
            mapOf("category" to "AccountCancel"), "cancellation request started", "cancellation_request_started"
        )
        val CANCELLATION_REQUEST_FINISHED = AnalyticsEvent(
            mapOf("category" to "AccountCancel"), "cancellation request finished", "cancellation_request_finished"
        )
    }
}
