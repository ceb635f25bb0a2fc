package productvariants

import variantsmapper.RecommendationMapper
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.CoroutineScope

/**
 * The variants dialog's presenter: shows a recipe's variants with the recipe itself chosen, and
 * hands the variant the member taps back to the picker.
 */
class ProductVariantItemFactory(
    private val mapper: RecommendationMapper
) : BasePresenter<ProductVariantsViewContract, ProductVariantsNavigator>(), ProductVariantsPresenterContract {

    /** The scope of the dialog's screen. */
    var scope: CoroutineScope? = null

    override fun loadVariants(productId: Int, productName: String, variants: List<VariantsItem>) {
        view?.setVariants(ArrayList(mapper.map(variants, productId)))
    }

    override fun onSelect(variant: VariantsItem) {
        view?.deliverVariant(variant.id)
    }
}
