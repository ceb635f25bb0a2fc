package favourite

import bookmark.BookmarkedRecipe
import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/** What the favourites tab asks of its presenter. */
interface FavouritePresenterContract {
    /** Starts following favourites changed on other screens. */
    fun start()
    fun loadRecipes()
    fun retry()
    fun openRecipeDetail(recipe: RecipeItem)
    fun openShop(recipe: RecipeItem)

    /** Adds [recipe] to the favourites, or removes it when it is one. */
    fun changeBookmark(recipe: BookmarkedRecipe)
}
