package banner

import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** The upsell banner of a picker's menu: the [recipe] it offers (its static and dynamic price). */
data class BannerItem(val recipe: RecipeItem)
