package recipedetailsmapper

import recipeattribute.RecipeAttribute
import android.content.res.Resources
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.product.ProductVariant
import com.galdario.domain.recipe.entity.Attribute
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import recipes.RecipeCardVariant

/** The mappers the recipe details presenter builds its state with. */
class RecipeDetailsViewStateMapper(resources: Resources) {

    val tagsMapper = TagsMapper()

    val variantsMapper = VariantsMapper()

    /** Formats the step titles. */
    val stepsMapper = ResourcesMapper(resources)

    /** Gives the label of the button that the screen's origin calls for. */
    val originLabelMapper = ResourcesMapper(resources)

    /** A mapper that reads texts from the app's resources. */
    class ResourcesMapper(val resources: Resources)

    /** The recipe's visible attributes, in their rank order, as tags. */
    class TagsMapper {
        fun map(attributes: List<Attribute>): List<RecipeAttribute> =
            attributes.filter { it.isVisible }.sortedBy { it.rank }
    }

    /** The recipe's variants as choices; the one on screen ([recipeId]) is selected. */
    class VariantsMapper {
        fun map(options: List<ProductVariant>, country: SupportedCountry, recipeId: Int): List<VariantsItem> =
            options.map { option ->
                val (itemType, fee) = when (val type = option.type) {
                    is RecipeCardVariant.PremiumVariant -> ItemType.PremiumRecipeCardType(type.fee, null) to type.fee
                    is RecipeCardVariant.SaverVariant -> ItemType.SaverRecipeCardType(type.fee, null) to type.fee
                    else -> ItemType.RegularRecipeCardType(null) to 0.0
                }
                VariantsItem(
                    id = option.id,
                    title = option.title,
                    isSelected = option.id == recipeId,
                    itemType = itemType,
                    fee = fee
                )
            }
    }
}
