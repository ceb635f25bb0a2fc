package recipedetails

import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import interactor.UserInteractor

/**
 * What the recipe details screen asks of its presenter. The screen's taps ([UserInteractor])
 * each lead to one of the presenter's actions.
 */
interface RecipeDetailsPresenterContract : UserInteractor {

    /** Loads recipe [id] as opened from [viewOrigin], for order [orderNumber] (empty for none). */
    fun start(id: Int, userRecipeRating: UserRecipeRating?, viewOrigin: RecipeDetailsViewOrigin, orderNumber: String)

    fun fetchData()

    fun setRecipeId(id: Int)

    fun onCloseClick()

    fun onFavoriteClick(state: Boolean)

    fun onAddToBoxClick()

    fun onDescriptionClick()

    fun onNutritionClick()

    fun onAllergensClick()

    fun onRatingClick()

    fun onFullStepsClick()

    /** The screen's name for [start], with its navigation arguments. */
    fun loadRecipe(recipeId: Int, recipeRating: UserRecipeRating?, viewOrigin: RecipeDetailsViewOrigin, orderNumber: String?) =
        start(recipeId, recipeRating, viewOrigin, orderNumber.orEmpty())

    /** Loads the recipe again after an error. */
    fun onRetry() = fetchData()

    override fun onCloseClickListener() = onCloseClick()

    override fun onFavoriteClickListener(isFavorite: Boolean) = onFavoriteClick(isFavorite)

    override fun onActionButtonClickListener() = onAddToBoxClick()

    /** Choosing another variant shows that recipe. */
    override fun onVariantSelectedListener(variantId: Int) = setRecipeId(variantId)

    override fun onDescriptionExpandedClickListener() = onDescriptionClick()

    override fun onNutritionInformationClickListener() = onNutritionClick()

    override fun onAllergensInformationClickListener() = onAllergensClick()

    override fun onRatingClickListener() = onRatingClick()

    override fun onCookingStepsClickListener() = onFullStepsClick()
}
