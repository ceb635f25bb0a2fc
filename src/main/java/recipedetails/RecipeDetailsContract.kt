/*
 * Declares the calls a recipe details presenter takes: setters for the order number, view origin,
 * member rating and recipe id, an initialize call, and handlers for the screen's taps, variant
 * choice, scrolling and related recipes.
 */
package recipedetails

import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/** The earlier recipe details screen's presenter, as its fragment calls it. */
interface RecipeDetailsContract {
    fun setOrderNumber(number: String)
    fun setViewOrigin(viewOrigin: RecipeDetailsViewOrigin)
    fun setRecipeRating(rating: UserRecipeRating?)
    fun setRecipeId(id: Int)
    fun initialize()
    fun onCommunityLabelClicked()
    fun onViewAllergensClicked()
    fun onClearAllergensClicked()
    fun onTitleClicked()
    fun showRecipeRatingsSectionToolTip()
    fun onRateMyRecipeClicked()
    fun onSimilarRecipesButtonClicked()
    fun onStartCookingClicked()
    fun onBookmarkClicked()
    /**
     * Takes the whole VariantsItem, while RecipeDetailsPresenterContract passes only the variant
     * id.
     */
    fun onVariantSelected(variant: VariantsItem)
    fun onScrollChanged(scrollUp: Boolean, visible: Boolean)
    fun onRelatedRecipesShown()
}
