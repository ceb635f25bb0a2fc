package mapping

import com.galdario.domain.product.ProductVariant
import common.RecipeCardState

/**
 * A recipe's customisation as the back-end sends it: the variants ([options]) under [title],
 * enabled when there are any, with the [info] that explains them.
 */
class RecipeOptionGroup(
    isEnabled: Boolean,
    title: String,
    val info: RecipeOptionInfo,
    options: List<ProductVariant>
) : RecipeCardState<ProductVariant>(isEnabled, title, options)
