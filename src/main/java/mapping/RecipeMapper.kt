package mapping

import com.galdario.domain.order.entity.Allergen
import com.galdario.domain.order.entity.NutritionalInformation
import com.galdario.domain.order.entity.ShippedIngredient
import com.galdario.domain.product.ProductVariant
import com.galdario.domain.recipe.entity.Attribute
import com.galdario.domain.recipe.entity.RecipeDuration
import fragment.DurationFragment
import fragment.RecipeFragment
import model.Chef
import model.ContainedIn
import recipes.RecipeCardVariant

/** Turns the back-end's recipes into the app's: see [recipeModelMapper]. */
class RecipeMapper {
    val recipeModelMapper = RecipeModelMapper()
}

/** One mapper for each part of a recipe the back-end sends. */
class RecipeModelMapper {
    val durationMapper = DurationMapper()
    val nutritionalInformationMapper = NutritionalInformationMapper()
    val allergenMapper = AllergenMapper()
    val ingredientMapper = IngredientMapper()
    val cookingInfoMapper = CookingInfoMapper()
    val attributeMapper = AttributeMapper()
    val optionMapper = OptionMapper()
}

/** The cooking time; none when the back-end sends none. Missing bounds are 0, missing texts empty. */
class DurationMapper {
    fun map(duration: DurationFragment?): RecipeDuration? = duration?.let {
        RecipeDuration(from = it.from ?: 0, unit = it.unit.orEmpty(), text = it.text.orEmpty(), to = it.to ?: 0)
    }
}

class NutritionalInformationMapper {
    fun map(item: RecipeFragment.NutritionalInformation): NutritionalInformation =
        NutritionalInformation(item.key, item.name, item.per100g, item.perPortion, item.total, item.unit)
}

/** An allergen with its picture and the ingredients that contain it. */
class AllergenMapper {
    fun map(item: RecipeFragment.Allergen): Allergen =
        Allergen(
            item.key,
            item.name,
            item.image?.url.orEmpty(),
            item.containedIn?.map { ContainedIn(it.name.orEmpty()) }
        )
}

/** An ingredient in the box. */
class IngredientMapper {
    fun map(item: RecipeFragment.Ingredient): ShippedIngredient =
        ShippedIngredient(item.name.orEmpty(), item.nameWithQuantity.orEmpty(), item.image?.url.orEmpty())
}

/** The recipe's chef; an unnamed one when the back-end sends none. */
class CookingInfoMapper {
    fun map(info: RecipeFragment.CookingInfo?): Chef {
        val chef = info?.chef
        return Chef(chef?.name.orEmpty(), chef?.description.orEmpty(), chef?.image?.url.orEmpty())
    }
}

/** The recipe's tags, by rank; those without a key are left out. */
class AttributeMapper {
    fun map(items: List<RecipeFragment.Attribute>): List<Attribute> =
        items.filter { it.key != null }
            .map { Attribute(it.rank ?: 0, it.key.orEmpty(), it.name.orEmpty(), it.isVisible ?: false) }
            .sortedBy { it.rank }
}

/** The variants a recipe can be swapped for; those without an id are left out. */
class OptionMapper {
    fun map(options: List<RecipeFragment.Option>): List<ProductVariant> =
        options.mapNotNull { option ->
            val id = option.id ?: return@mapNotNull null
            ProductVariant(id, option.title.orEmpty(), variant(option.type))
        }

    private fun variant(type: String?): RecipeCardVariant = when (type) {
        "SAVER" -> RecipeCardVariant.SaverVariant(0.0)
        "PREMIUM" -> RecipeCardVariant.PremiumVariant(0.0)
        else -> RecipeCardVariant.Default
    }
}
