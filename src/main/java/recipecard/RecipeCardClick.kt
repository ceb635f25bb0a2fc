package recipecard

import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** A tap on a recipe card's control: the card's [recipe] and which control ([source]) was tapped. */
data class RecipeCardClick(
    val recipe: RecipeItem,
    val source: ClickItemSource
)
