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

    /**
     * A recipe of a menu or of an order as its card shows it. Its variants (options) become the
     * card's choices, each a recipe with just its id and title; a recipe of a box holds one meal of
     * its servings.
     */
    fun mapFragmentToEntity(fragment: RecipeFragment): com.galdario.domain.recipe.entity.RecipeCore {
        val variants = optionMapper.map(fragment.options)
        return com.galdario.domain.recipe.entity.RecipeCore(
            id = fragment.id ?: 0,
            title = fragment.title.orEmpty(),
            subtitle = fragment.subtitle.orEmpty(),
            imageUrl = fragment.image?.url.orEmpty(),
            category = fragment.category?.name.orEmpty(),
            badge = fragment.badge?.takeIf { !it.name.isNullOrEmpty() }?.let {
                com.galdario.domain.recipe.entity.RecipeBadgeData(
                    it.name.orEmpty(), it.textColor ?: "#FFFFFF", it.backgroundColor ?: "#000000"
                )
            },
            duration = durationMapper.map(fragment.cookingTime?.fragments?.durationFragment),
            rating = fragment.userRating?.let { com.galdario.domain.recipe.entity.UserRecipeRating(fragment.id ?: 0, it, "") },
            attributes = attributeMapper.map(fragment.attributes.orEmpty()),
            allergens = fragment.allergens.map(allergenMapper::map),
            allergenIcons = fragment.allergens.mapNotNull { it.image?.url },
            mealQuantity = com.galdario.domain.recipe.entity.MealQuantity(1, fragment.servings),
            isRecommended = false,
            isBookmarked = fragment.bookmarked,
            recipeCustomization = common.RecipeCardState(
                isEnabled = variants.isNotEmpty(),
                title = fragment.optionTitle.orEmpty(),
                options = fragment.options.mapNotNull { option ->
                    val id = option.id ?: return@mapNotNull null
                    com.galdario.domain.recipe.entity.RecipeCore(
                        id = id, title = option.title.orEmpty(), subtitle = "", imageUrl = "", category = "",
                        duration = null, rating = null, attributes = emptyList(), allergens = emptyList(),
                        allergenIcons = emptyList(), mealQuantity = com.galdario.domain.recipe.entity.MealQuantity(1, fragment.servings),
                        isRecommended = false, isBookmarked = false,
                        recipeCustomization = common.RecipeCardState(false, "", emptyList()),
                        dietType = null, heatLevelIcon = null, servingTime = null
                    )
                }
            ),
            dietType = null,
            heatLevelIcon = null,
            servingTime = null
        )
    }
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
