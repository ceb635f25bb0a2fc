/*
 * Builds a member recipe's card. The formatted cooking time becomes a time badge, and the visible
 * attributes, sorted by rank, become neutral tags. The rating fields always start unrated: status
 * RATING, score 0, no reason, no meals. The recipe's customization decides the card's kind and its
 * variant choices, and each variant is marked selected when its id equals the recipe's own.
 */
package mapper

import badge.Badge
import com.galdario.R
import com.galdario.domain.product.ProductVariant
import com.galdario.domain.recipe.entity.UserRecipe
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.component.recipeCooked.RecipeCookedRatingStatus
import recipeinfo.Allergen
import recipes.RecipeCardVariant

/** Turns a member's recipe into the recipe card that shows it. */
class RecipeItemMapper {

    /**
     * The card of [recipe]: its cooking time ([durationText]) as a badge over the picture, its
     * visible attributes (by rank) as tags, its kind (regular, saver, premium) with its variants.
     */
    fun map(recipe: UserRecipe, durationText: String?): RecipeItem {
        val customization = recipe.recipeCustomization
        // variants stays null, not empty, when customization is off or has no options; for
        // example, enabled with no options gives null, and the card type receives that null.
        val variants = customization.options
            .takeIf { customization.isEnabled && it.isNotEmpty() }
            ?.map { it.toVariantsItem(recipe.id) }
        return RecipeItem(
            id = recipe.id,
            bannerUrl = recipe.imageUrl,
            category = recipe.category,
            title = recipe.title,
            subTitle = recipe.subtitle,
            badgeList = durationText?.let { listOf(Badge(it, R.layout.later_badge_time)) } ?: emptyList(),
            badgeData = recipe.badge,
            tagList = recipe.attributes
                .filter { it.isVisible }
                .sortedBy { it.rank }
                .map { Badge(it.name, R.layout.later_badge_neutral) },
            ratingStatus = RecipeCookedRatingStatus.RATING,
            ratingScore = 0,
            ratingReason = "",
            numberOfMeals = 0,
            isBookmarked = recipe.isBookmarked,
            itemType = itemType(customization.variant, variants),
            durationText = durationText,
            heatLevelIcon = recipe.heatLevelIcon,
            dietType = recipe.dietType,
            allergens = recipe.allergens.map { Allergen(it.key, it.name, it.imageUrl) },
            allergenIcons = recipe.allergenIcons,
            attributes = recipe.attributes,
            servingTime = recipe.servingTime
        )
    }

    /**
     * A variant's own type is mapped with null variants, so its kind carries no nested choices,
     * and its fee comes from its type.
     */
    private fun ProductVariant.toVariantsItem(recipeId: Int) = VariantsItem(
        id = id,
        title = title,
        isSelected = id == recipeId,
        itemType = itemType(type, null),
        fee = type.fee()
    )

    /**
     * Saver and premium cards keep their variant's fee; the default card has none.
     */
    private fun itemType(variant: RecipeCardVariant, variants: List<VariantsItem>?): ItemType = when (variant) {
        is RecipeCardVariant.SaverVariant -> ItemType.SaverRecipeCardType(variant.fee, variants)
        is RecipeCardVariant.PremiumVariant -> ItemType.PremiumRecipeCardType(variant.fee, variants)
        is RecipeCardVariant.Default -> ItemType.RegularRecipeCardType(variants)
    }

    /**
     * The default variant adds a fee of 0.0.
     */
    private fun RecipeCardVariant.fee(): Double = when (this) {
        is RecipeCardVariant.SaverVariant -> fee
        is RecipeCardVariant.PremiumVariant -> fee
        is RecipeCardVariant.Default -> 0.0
    }
}
