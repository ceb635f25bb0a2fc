/*
 * Loads the user's bookmarked recipes, shows them on a FavouriteView, and handles bookmark
 * toggles, recipe taps and rating taps. loadBookmarkedRecipes fills recipesById from the
 * repository flow. lookForLastChanges and openRecipe read that map, so a recipe can only be
 * patched or opened after a load has emitted it. Bookmark toggles are sent to analytics, then to
 * the create or delete interactor, and the view is told whether the request succeeded or failed.
 * Navigation goes through presenter().
 */
package com.galdario.presentation.feature.favourite

import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.CreateBookmark
import com.galdario.domain.recipe.entity.DeleteBookmark
import com.galdario.domain.recipe.entity.MealQuantity
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipe
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.core.BasePresenter
import analytics.AnalyticsEvent
import favouritescreen.FavouritePresenterContract
import favouritescreen.FavouriteRouter
import favouritescreen.FavouriteView
import recipeitem.RecipeItemFactory
import reciperating.RecipeRatingFactory
import com.galdario.domain.recipe.BookmarkStateRecipeChangeInteractor
import repository.RecipeRepository
import tracking.AnalyticsTracker
import android.util.Log
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FavouritePresenter(
    private val recipeRepository: RecipeRepository,
    private val createBookmarkInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkInteractor: DeleteBookmarkRecipeInteractor,
    private val bookmarkStateChangeInteractor: BookmarkStateRecipeChangeInteractor,
    private val recipeItemMapper: RecipeItemFactory,
    private val ratingMapper: RecipeRatingFactory
) :
    BasePresenter<FavouriteView, FavouriteRouter>(),
    FavouritePresenterContract {

    // Last loaded bookmarked recipes, keyed by recipe id
    private var recipesById: MutableMap<Int, UserRecipe> = HashMap()

    /**
     * Each emission of the repository flow replaces recipesById before the recipes are mapped to
     * items. associateBy and toMutableMap keep the repository order, and later re-renders reuse
     * that order. If two recipes share an id, the later one wins in the map, but both still go to
     * the view.
     */
    override fun loadBookmarkedRecipes() {
        launch {
            recipeRepository
                .getUserBookmarkedRecipes()
                .map { recipes ->
                    recipesById = recipes.associateBy { it.id }.toMutableMap()

                    recipes.map { recipeItemMapper.map(it, getSupportedCountry()) }
                }
                .onStart {
                    view?.showLoading()
                    view?.hideEmptyState()
                    view?.showContent()
                }
                .catch {
                    view?.hideLoading()
                    view?.hideEmptyState()
                    view?.hideContent()
                }
                .collect {
                    // An empty emission shows the empty state. Loading is hidden after either
                    // branch, on every emission.
                    if (it.isEmpty()) {
                        view?.showEmptyState()
                    } else {
                        view?.hideEmptyState()
                        view?.showRecipes(it)
                    }

                    view?.hideLoading()
                }
        }
    }

    /**
     * Only ids already in recipesById are updated, and events for other ids are dropped. Example:
     * with recipes 3 and 7 loaded, an event with id 7 and isBookmarked false replaces 7 with a
     * copy flagged false and re-renders both. Recipe 7 stays listed with its new flag rather than
     * being removed. Because the key is overwritten in place, the list keeps its order.
     */
    override fun lookForLastChanges() {
        launch {
            bookmarkStateChangeInteractor()
                .collect {
                    if (recipesById[it.id] != null) {
                        recipesById[it.id]?.let { recipe ->
                            recipesById[it.id] = recipe.copy(
                                isBookmarked = it.isBookmarked
                            )
                            view?.showRecipes(recipesById.toList().map { entry -> recipeItemMapper.map(entry.second, getSupportedCountry()) })
                        }
                    }
                }
        }
    }

    override fun onBookmarkStateChange(id: Int, isBookmarked: Boolean) {
        launch {
            if (isBookmarked) {
                AnalyticsTracker.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "recipeID" to id.toString()),
                        "User taps\"Favourite\" in Favourite Screen",
                        "favtab-favourite"
                    )
                )
            } else {
                AnalyticsTracker.track(
                    AnalyticsEvent(
                        mapOf("category" to "Current", "recipeID" to id.toString()),
                        "User taps\"UnFavourite\" in Favourite Screen",
                        "favtab-unfavourite"
                    )
                )
            }
            if (isBookmarked) {
                createBookmarkInteractor(id)
            } else {
                deleteBookmarkInteractor(id)
            }
                .catch {
                    view?.showBookmarkError()
                    view?.hideProgress()
                }
                .collect {
                    if (isBookmarked) {
                        (it as? CreateBookmark)?.let { bookmark ->
                            Log.d("CHECK_FAVORITES", "add recipe: $id result: ${bookmark.result}")
                        }

                        view?.onBookmarkAdded()
                    } else {
                        (it as? DeleteBookmark)?.let { bookmark ->
                            Log.d("CHECK_FAVORITES", "delete recipe: $id result: ${bookmark.result}")
                        }

                        view?.onBookmarkRemoved()
                    }
                }
        }
    }

    /**
     * Builds a Recipe from the stored UserRecipe and hands it to presenter().openRecipeDetail. An
     * id not in recipesById does nothing, and that includes any tap before the first load has
     * emitted. badge, attributes, productVariants and quantity are set to fixed values rather than
     * copied from the stored recipe.
     */
    override fun openRecipe(id: Int) {
        recipesById[id]?.let {
            presenter().openRecipeDetail(
                Recipe(
                    id = it.id,
                    title = it.title,
                    subtitle = it.subtitle,
                    tip = it.cookingTip,
                    cover = it.imageUrl,
                    category = it.category,
                    badge = null,
                    duration = it.duration,
                    description = it.description,
                    nutrition = it.nutritionalInformation,
                    localPercentage = it.percentageOfLocalIngredients,
                    allergens = it.allergens,
                    allergenIconsImgUrls = it.allergenIcons,
                    shipped = it.shippedIngredients,
                    assumed = it.assumedIngredients,
                    utensils = it.utensils,
                    steps = it.steps,
                    chef = it.chef,
                    attributes = emptyList(),
                    productVariants = null,
                    quantity = MealQuantity(0, 0),
                    isBookmarked = it.isBookmarked,
                    recipeCustomization = it.recipeCustomization,
                    chili = it.chili,
                    dietType = it.dietType,
                    servingTime = it.servingTime
                )
            )
        }
    }

    /**
     * The rating item is built first. The reciperating-initial event is then tracked, and only
     * after that is showRating called with the item.
     */
    override fun onRatingClick(item: RecipeItem) {
        val mappedItem = ratingMapper.create(item, "")
        AnalyticsTracker.track(
            AnalyticsEvent(
                mapOf("category" to "Current", "recipeID" to item.id.toString()),
                "User initialises the rating flow",
                "reciperating-initial"
            )
        )
        presenter().showRating(mappedItem)
    }
}
