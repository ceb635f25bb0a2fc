package analyticsevents

import analytics.AnalyticsEvent

/** Events of the upcoming tab. */
object UpcomingAnalytics {
    val incentivisedOrderViewed = AnalyticsEvent(
        mapOf("category" to "Upcoming"), "User views an incentivised order in upcoming", "incentivisedOrderViewed"
    )

    val editDeliveryClicked = AnalyticsEvent(
        mapOf("category" to "Upcoming"), "User taps edit delivery in upcoming", "editDelivery"
    )

    /** The rewards banner with call to action [ctaText] was shown on order [orderNumber]. */
    fun rewardsBannerDisplayed(ctaText: String, orderNumber: String) = AnalyticsEvent(
        mapOf("category" to "Upcoming", "ctaText" to ctaText, "orderNumber" to orderNumber),
        "Rewards banner is displayed in upcoming",
        "upcomingRewardsBannerDisplayed"
    )

    /** The rewards banner's call to action [ctaText] was tapped on order [orderNumber]. */
    fun rewardsBannerClicked(ctaText: String, orderNumber: String) = AnalyticsEvent(
        mapOf("category" to "Upcoming", "ctaText" to ctaText, "orderNumber" to orderNumber),
        "User taps the rewards banner CTA in upcoming",
        "upcomingRewardsBannerClicked"
    )
}
