package tracking

import analytics.AnalyticsEvent
import com.galdario.domain.appSession.entity.SupportedCountry

/**
 * Something a screen reports: tracked as analytics (see [toAnalyticsEvent]), published to whoever
 * listens on the [AnalyticsTracker], and, for marketing events, sent to Adjust.
 */
sealed class PresenterEvent {

    abstract fun toAnalyticsEvent(): AnalyticsEvent

    /** A country was chosen or is shown. */
    data class ShowCountryEvent(val country: SupportedCountry) : PresenterEvent() {
        override fun toAnalyticsEvent() = countryEvent("show country", "show_country", country)
    }

    /** The visitor asked to become a customer. */
    data class GetStartedEvent(val country: SupportedCountry) : PresenterEvent() {
        override fun toAnalyticsEvent() = countryEvent("get started", "get_started", country)
    }

    /** A member sent their credentials. */
    data class LoginEvent(val country: SupportedCountry) : PresenterEvent() {
        override fun toAnalyticsEvent() = countryEvent("login", "login", country)
    }

    sealed class Action : PresenterEvent() {
        /** The app runs for the first time on this device. */
        data object AppInstalled : Action() {
            override fun toAnalyticsEvent() =
                AnalyticsEvent(mapOf("category" to "General"), "app installed", "app_installed")
        }
    }

    sealed class ApiError : PresenterEvent() {
        /** The back-end refused the weeks asked for. */
        data class InvalidWeeks(val weeks: List<String>) : ApiError() {
            override fun toAnalyticsEvent() = AnalyticsEvent(
                mapOf("category" to "Error", "weeks" to weeks.joinToString(",")),
                "api error invalid weeks",
                "api_error_invalid_weeks"
            )

            companion object {
                /** The error with no weeks named. */
                fun default() = InvalidWeeks(emptyList())
            }
        }
    }

    /** The member chose a row of manage subscription ("pause", "cancel", ...). */
    data class ManageSubscriptionEvent(val action: String) : PresenterEvent() {
        override fun toAnalyticsEvent() = AnalyticsEvent(
            mapOf("category" to "ManageSubscription", "action" to action),
            "manage subscription $action",
            "manage_subscription_" + action.replace(' ', '_')
        )
    }
}

private fun countryEvent(name: String, key: String, country: SupportedCountry): AnalyticsEvent {
    val isoCode = country.isoCode
    return AnalyticsEvent(
        mapOf("category" to "General", "CountryCode" to isoCode),
        "$name $isoCode",
        "${key}_$isoCode"
    )
}
