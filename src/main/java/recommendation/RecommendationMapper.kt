/*
 * Turns recommended variants into items whose price label comes from a signed fee formatted by the
 * data source.
 */
package recommendation

import com.galdario.domain.product.ProductVariant
import recipes.RecipeCardVariant

/** The recipes recommended in place of recipe [recipeId], without that recipe itself. */
class RecommendationMapper(private val dataSource: RecommendationDataSource) {

    fun map(recommendations: List<ProductVariant>, countryCode: String, recipeId: Int): List<RecommendationItem> =
        recommendations
            .filter { it.id != recipeId }
            .map {
                // Saver fees are negated: a saver fee of 2.0 becomes -2.0 and a label starting
                // with "- "; any other kind costs 0.0 and gets an empty label.
                val fee = when (val type = it.type) {
                    is RecipeCardVariant.PremiumVariant -> type.fee
                    is RecipeCardVariant.SaverVariant -> -type.fee
                    else -> 0.0
                }
                RecommendationItem(it.id, it.title, dataSource.priceLabel(fee, countryCode))
            }
}
