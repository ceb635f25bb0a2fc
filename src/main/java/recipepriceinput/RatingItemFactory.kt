package recipepriceinput

/**
 * input RecipeUnitPriceInput { productId: Int! unitPrice: Float! }: one recipe of a box and the price its
 * servings add (apolloqueries.UpsellBannerQueryData's recipes).
 */
public data class RatingItemFactory(
    public val productId: Int,
    public val unitPrice: Double,
)
