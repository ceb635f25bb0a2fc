package tracking

import analytics.AnalyticsEvent

/** Events of the password and recipe details screens. */
object AnalyticsEvents {
    val RESET_PASSWORD = AnalyticsEvent(
        mapOf("category" to "Login"), "reset password", "reset_password"
    )

    /** The member adds the recipe on the recipe details screen to an order's box. */
    val recipeDetailsAddToBox = AnalyticsEvent(
        mapOf("category" to "RecipeDetails"), "recipe details add to box", "recipe_details_add_to_box"
    )
}
