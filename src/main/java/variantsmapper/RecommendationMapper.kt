package variantsmapper

import android.content.Context
import feeformatter.Formatter
import com.galdario.presentation.component.recipeCard.entity.VariantsItem

/** What the variants' texts are written with: the app's [context] and its price [formatter]. */
class RecommendationSource(val context: Context, val formatter: Formatter)

/** Marks the chosen variant among a recipe's variants and writes each one's fee into its title. */
class RecommendationMapper(private val source: RecommendationSource) {

    fun map(variants: List<VariantsItem>, selectedId: Int): List<VariantsItem> = variants.map {
        val fee = if (it.fee != 0.0) " (" + source.formatter.fee(it.fee) + ")" else ""
        it.copy(title = it.title + fee, isSelected = it.id == selectedId)
    }
}
