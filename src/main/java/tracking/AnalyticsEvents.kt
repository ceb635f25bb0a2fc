package tracking

import analytics.AnalyticsEvent

/** Events of the password and recipe details screens. */
object AnalyticsEvents {
    /** The member opens the account reactivation screen. */
    val accountReactivationScreen = AnalyticsEvent(
        mapOf("category" to "AccountReactivation"), "User views the account reactivation screen", "reactivate-view"
    )

    /** The member closes the voucher validation screen of the reactivation. */
    val voucherValidationScreenViewClosed = AnalyticsEvent(
        mapOf("category" to "AccountReactivation"), "User closes the voucher validation screen", "reactivate-voucher-close"
    )

    /** The member leaves a screen by its back button. */
    val BACK = AnalyticsEvent(mapOf("category" to "Navigation"), "back", "back")

    val RESET_PASSWORD = AnalyticsEvent(
        mapOf("category" to "Login"), "reset password", "reset_password"
    )

    /** The member adds the recipe on the recipe details screen to an order's box. */
    val recipeDetailsAddToBox = AnalyticsEvent(
        mapOf("category" to "RecipeDetails"), "recipe details add to box", "recipe_details_add_to_box"
    )
}
