/*
 * Builds the analytics events for adding saver and premium recipes. Both go through one builder
 * and differ only in their name and key.
 */
package analytics

/** The events of adding a saver or premium recipe to a box. */
object RecipeAnalyticsEvents {

    fun saverRecipeAdded(orderNumber: String, recipeId: String, isChosen: Boolean, hasBadge: Boolean, badge: String?) =
        recipeAdded("User adds a saver recipe to the box", "saverRecipeAdded", orderNumber, recipeId, isChosen, hasBadge, badge)

    fun premiumRecipeAdded(orderNumber: String, recipeId: String, isChosen: Boolean, hasBadge: Boolean, badge: String?) =
        recipeAdded("User adds a premium recipe to the box", "premiumRecipeAdded", orderNumber, recipeId, isChosen, hasBadge, badge)

    /**
     * Every property value is a string. The booleans become "true" or "false", and a null badge
     * becomes an empty string, so the map never holds null. The category is always RecipePicker.
     */
    @Suppress("LongParameterList")
    private fun recipeAdded(
        name: String,
        key: String,
        orderNumber: String,
        recipeId: String,
        isChosen: Boolean,
        hasBadge: Boolean,
        badge: String?
    ) = AnalyticsEvent(
        mapOf(
            "category" to "RecipePicker",
            "orderNumber" to orderNumber,
            "recipeID" to recipeId,
            "isChosen" to isChosen.toString(),
            "hasBadge" to hasBadge.toString(),
            "badge" to badge.orEmpty()
        ),
        name,
        key
    )
}
