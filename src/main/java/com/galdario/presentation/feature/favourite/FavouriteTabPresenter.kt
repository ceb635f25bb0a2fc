package com.galdario.presentation.feature.favourite

import analytics.Analytics
import analytics.AnalyticsEvent
import bookmark.BookmarkStateChange
import bookmark.BookmarkedRecipe
import androidx.fragment.app.Fragment
import com.galdario.domain.recipe.BookmarkStateRecipeChangeInteractor
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.UserRecipe
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.BasePresenter
import favourite.FavouritePresenterContract
import favourite.FavouriteRouter
import di.Components
import favourite.FavouriteViewContract
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.RecipeFormatter
import mapper.RecipeItemMapper
import repository.RecipeRepository

/**
 * The favourites tab: the member's favourite recipes as cards. A heart tapped on a card takes the
 * recipe out of the list (with an undo), the undo puts it back in its place; favourites changed on
 * other screens (a recipe's details) show here as they happen.
 */
class FavouritePresenter(
    private val recipeRepository: RecipeRepository,
    private val createBookmarkRecipeInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkRecipeInteractor: DeleteBookmarkRecipeInteractor,
    private val recipeInteractor: BookmarkStateRecipeChangeInteractor,
    private val recipeFormatter: RecipeFormatter,
    private val recipeItemMapper: RecipeItemMapper
) : BasePresenter<FavouriteViewContract, FavouriteRouter>(), FavouritePresenterContract {

    /** The navigator under the name the tab sets it by. */
    var router: FavouriteRouter
        get() = navigator
        set(value) {
            navigator = value
        }

    /** The favourites shown, in the server's order. */
    private val recipes = mutableListOf<UserRecipe>()

    /** The recipe taken out last and where it stood, so an undo puts it back there. */
    private var lastRemoved: Pair<Int, UserRecipe>? = null

    /**
     * Follows the app's favourite changes (those of the tab's own requests too) while the tab's
     * view lives; they come from the component of the tab, which is the attached view.
     */
    override fun start() {
        val fragment = view as? Fragment ?: return
        val changes = Components.fragment(fragment).bookmarkStateRepository().bookmarkStateChanges()
        launch {
            recipeInteractor(changes).collect(::onBookmarkStateChange)
        }
    }

    override fun loadRecipes() {
        launch {
            recipeRepository.getUserBookmarkedRecipes()
                .onStart {
                    view?.hideNetworkError()
                    view?.hideEmptyState()
                    view?.showLoading()
                }
                .catch {
                    logger.log(it)
                    view?.hideLoading()
                    view?.showNetworkError()
                }
                .collect {
                    recipes.clear()
                    recipes.addAll(it)
                    render()
                    view?.hideLoading()
                }
        }
    }

    override fun retry() {
        loadRecipes()
    }

    override fun openRecipeDetail(recipe: RecipeItem) {
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Favourites", "recipeID" to recipe.id.toString()),
                "User opens a recipe in Favourite Screen",
                "favtab-recipe"
            )
        )
        router.openRecipeDetail(recipe.id)
    }

    override fun openShop(recipe: RecipeItem) {
        router.openShop(recipe.id)
    }

    override fun changeBookmark(recipe: BookmarkedRecipe) {
        if (recipes.any { it.id == recipe.id }) removeBookmark(recipe.id) else addBookmark(recipe.id)
    }

    private fun removeBookmark(id: Int) {
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Current", "recipeID" to id.toString()),
                "User taps\"UnFavourite\" in Favourite Screen",
                "favtab-unfavourite"
            )
        )
        launch {
            var removed = false
            deleteBookmarkRecipeInteractor(id)
                .catch { logger.log(it) }
                .collect { result ->
                    if (result.deleteBookmarkSucceed) {
                        removed = true
                        takeOut(id)
                        view?.showRecipeRemovedSnackbar()
                    }
                }
            // A failed request leaves the recipe a favourite: its card is drawn again as it was.
            if (!removed) view?.refreshLatestChangedRecipe()
        }
    }

    private fun addBookmark(id: Int) {
        Analytics.track(
            AnalyticsEvent(
                mapOf("category" to "Current", "recipeID" to id.toString()),
                "User taps\"Favourite\" in Favourite Screen",
                "favtab-favourite"
            )
        )
        launch {
            var added = false
            createBookmarkRecipeInteractor(id)
                .catch { logger.log(it) }
                .collect { result ->
                    if (result.createBookmarkSucceed) {
                        added = true
                        putBack(id)
                        view?.showFavouriteAddedToast()
                    }
                }
            if (!added) view?.refreshLatestChangedRecipe()
        }
    }

    /** A favourite changed anywhere (also here: then the list has it already). */
    private fun onBookmarkStateChange(change: BookmarkStateChange) {
        val shown = recipes.any { it.id == change.recipeId }
        when {
            change.isBookmarked && !shown -> putBack(change.recipeId)
            !change.isBookmarked && shown -> takeOut(change.recipeId)
        }
    }

    private fun takeOut(id: Int) {
        val index = recipes.indexOfFirst { it.id == id }
        if (index < 0) return
        lastRemoved = index to recipes.removeAt(index)
        render()
    }

    /** Puts the recipe taken out last back in its place; any other recipe comes with a reload. */
    private fun putBack(id: Int) {
        if (recipes.any { it.id == id }) return
        val removed = lastRemoved
        if (removed != null && removed.second.id == id) {
            recipes.add(removed.first.coerceAtMost(recipes.size), removed.second.copy(isBookmarked = true))
            lastRemoved = null
            render()
        } else {
            loadRecipes()
        }
    }

    private fun render() {
        if (recipes.isEmpty()) {
            view?.showRecipes(emptyList())
            view?.showEmptyState()
        } else {
            view?.hideEmptyState()
            view?.showRecipes(recipes.map { recipeItemMapper.map(it, recipeFormatter.duration(it.duration)) })
        }
    }
}
