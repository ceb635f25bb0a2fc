package interactor

import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.recipeCard.entity.ItemType
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.component.recipeCooked.RecipeCookedRatingStatus
import recipes.RecipeCardVariant

/** A recipe of an order as its card shows it: rated ones show their score, the others ask for one. */
class OrderRecipeMapper {
    @Suppress("UNUSED_PARAMETER")
    fun RecipeCore.toPresentation(country: SupportedCountry): RecipeItem = RecipeItem(
        id = id,
        bannerUrl = imageUrl,
        category = category,
        title = title,
        subTitle = subtitle,
        badgeList = emptyList(),
        badgeData = badge,
        tagList = emptyList(),
        ratingStatus = if (rating != null) RecipeCookedRatingStatus.DONE else RecipeCookedRatingStatus.RATING,
        ratingScore = rating?.score ?: 0,
        ratingReason = rating?.ratingReason.orEmpty(),
        numberOfMeals = mealQuantity.numberOfMeals,
        isBookmarked = isBookmarked,
        itemType = when (val variant = recipeCustomization.variant) {
            is RecipeCardVariant.PremiumVariant -> ItemType.PremiumRecipeCardType(variant.fee, null)
            is RecipeCardVariant.SaverVariant -> ItemType.SaverRecipeCardType(variant.fee, null)
            else -> ItemType.RegularRecipeCardType(null)
        },
        isRecommended = isRecommended,
        durationText = duration?.text,
        heatLevelIcon = heatLevelIcon,
        dietType = dietType,
        allergenIcons = allergenIcons,
        attributes = attributes,
        servingTime = servingTime
    )
}

/** An order's add-ons as cards: one card per ordered unit of each add-on, priced in the country's currency. */
class OrderAddOnMapper {
    fun List<entities.AddOn>.toPresentation(country: SupportedCountry): List<com.galdario.presentation.component.addon.AddOnItem> =
        flatMap { addOn ->
            List(addOn.quantity) {
                com.galdario.presentation.component.addon.AddOnItem(
                    id = addOn.imageKey.toIntOrNull() ?: 0,
                    title = addOn.name,
                    subtitle = addOn.recipeName.ifEmpty { addOn.brandName },
                    imageUrl = addOn.imageUrl,
                    price = formatting.formatPrice(country.currencyCode, country.language, addOn.price),
                    itemCount = 1
                )
            }
        }
}

/**
 * Keeps the favourite flags that changed while a list was loading ([update]) and applies them to
 * the cards of the next list.
 */
class BookmarkMapper {
    private val changed = java.util.concurrent.ConcurrentHashMap<Int, Boolean>()

    fun update(recipeId: Int, isBookmarked: Boolean) {
        changed[recipeId] = isBookmarked
    }

    fun List<RecipeItem>.refreshWithBookmarks(): List<RecipeItem> =
        map { item -> changed[item.id]?.let { item.copy(isBookmarked = it) } ?: item }
}
