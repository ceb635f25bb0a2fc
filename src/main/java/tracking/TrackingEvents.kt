package tracking

import analytics.AnalyticsEvent

/** Events of the referral screens (the referrals tab, the invite and its FAQ). */
object TrackingEvents {

    private const val CATEGORY = "Referrals"

    val back = AnalyticsEvent(mapOf("category" to CATEGORY), "referrals back clicked", "referrals_back_clicked")

    val navigateToOrder = AnalyticsEvent(
        mapOf("category" to CATEGORY), "referrals navigate to order clicked", "referrals_navigate_to_order"
    )

    val navigateToInvite = AnalyticsEvent(
        mapOf("category" to CATEGORY), "referrals invite friends clicked", "referrals_navigate_to_invite"
    )

    val shared = AnalyticsEvent(mapOf("category" to CATEGORY), "referral link shared", "referral_link_shared")

    val cancelReferral = AnalyticsEvent(mapOf("category" to CATEGORY), "referral cancelled", "referral_cancelled")

    val referralAddressCopied = AnalyticsEvent(
        mapOf("category" to CATEGORY), "referral link requested", "referral_address_copied"
    )

    /** The member sent an e-mail invitation: the referral's id and the invited address. */
    fun referralInviteCta(referralId: String, refereeEmail: String) = AnalyticsEvent(
        mapOf("category" to CATEGORY, "ReferralId" to referralId, "RefereeEmail" to refereeEmail),
        "referral invite sent",
        "referral_invite_cta"
    )

    /** The member tapped to add the recipe to a box on the earlier recipe details screen. */
    val addRecipeToBox = AnalyticsEvent(
        mapOf("category" to "RecipePicker"), "User adds a recipe to the box, via the Recipe Details page", "recipedetail-addtobox"
    )
}
