package favourite

import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** The favourites tab as its presenter sees it. */
interface FavouriteViewContract {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showRecipes(recipes: List<RecipeItem>)
    fun showFavouriteRemovedToast()
    fun showFavouriteAddedToast()
    fun showNetworkError()
    fun hideNetworkError()

    /** Redraws the card of the recipe changed last, e.g. after its change failed. */
    fun refreshLatestChangedRecipe()

    /** Tells that the recipe changed last left the favourites, with an undo. */
    fun showRecipeRemovedSnackbar()
}
