package A3

/**
 * input RecipeUnitPriceInput { productId: Int! unitPrice: Float! }: one recipe of a box and the price its
 * servings add (y3.UpsellBannerQueryData's recipes).
 */
public data class RatingItemFactory(
    public val productId: Int,
    public val unitPrice: Double,
)
