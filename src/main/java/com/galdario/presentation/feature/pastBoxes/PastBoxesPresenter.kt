/*
 * Drives the past-boxes screen. It collects a paging flow from the repository into the view, turns
 * paging load states into loading, end-of-list and error UI, and adds or removes recipe bookmarks
 * through interactors while tracking analytics. Navigation goes through the router. Every view
 * call uses a safe call, so it is skipped while no view is attached.
 */
package com.galdario.presentation.feature.pastBoxes

import addon.AddOn
import addonmapper.AddOnMapper
import analytics.Analytics
import androidx.paging.LoadState
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.feature.core.BasePresenter
import analytics.AnalyticsEvent
import events.AnalyticsEvent2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pastboxes.PastBoxesPresenterContract
import pastboxes.PastBoxesRouter
import pastboxes.PastBoxesView
import pastboxpaging.PastBoxesRepository

class PastBoxesPresenter(
    private val pastBoxes: PastBoxesRepository,
    private val addOnMapper: AddOnMapper,
    private val createBookmarkInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkInteractor: DeleteBookmarkRecipeInteractor
) : BasePresenter<PastBoxesView, PastBoxesRouter>(),
    PastBoxesPresenterContract {

    override fun openRecipe(recipe: RecipeCore, orderNumber: String) {
        router.openRecipe(recipe, orderNumber)
    }

    /**
     * The UI chosen depends on both the paging state and the page it reports.
     */
    override fun onLoadStateChanged(loadState: LoadState, currentPage: Int) {
        when (loadState) {
            is LoadState.Loading -> {
                view?.showLoading()
                view?.showPagingLoading()
            }
            is LoadState.NotLoading -> {
                view?.hideLoading()
                // A value of -1 keeps the paging spinner. On page 0 or 1, reaching the end of
                // pagination clears the list and shows the end marker; otherwise the spinner
                // stays. Pages above 1 change nothing beyond hiding loading.
                when (currentPage) {
                    -1 -> view?.showPagingLoading()
                    0, 1 -> if (loadState.endOfPaginationReached) {
                        view?.clearRecipes()
                        view?.showEndOfList()
                    } else {
                        view?.showPagingLoading()
                    }
                    else -> Unit
                }
            }
            is LoadState.Error -> {
                // A failure on page 0 clears the screen; errors on later pages keep the loaded
                // recipes, hide loading and show a page error.
                if (currentPage == 0) {
                    view?.clearRecipes()
                    view?.hideLoading()
                    view?.showEndOfList()
                } else {
                    view?.hideLoading()
                    view?.showPageError()
                }
            }
        }
    }

    override fun onAddOnClicked(addOn: AddOn) {
        // The analytics event is tracked before navigation. The mapper turns the domain add-on
        // into the item the router expects.
        Analytics.track(AnalyticsEvent2.ADD_ON)
        router.selectAddOn(addOnMapper.toAddOnItem(addOn))
    }

    override fun onDetach() {
        router.close()
    }

    /**
     * Each call launches a separate collector. collectLatest cancels handling of an older
     * PagingData when a newer one arrives. An upstream failure shows the generic error and ends
     * this collection.
     */
    override fun loadData() {
        launch {
            // Paging flow of the past boxes
            pastBoxes()
                .catch { view?.showError() }
                .collectLatest { pagingData ->
                    view?.showPagingData(pagingData)
                }
        }
    }

    override fun onBookmarkStateChange(recipeId: Int, addToBookmarks: Boolean) {
        launch {
            // Both branches track their analytics event first, then yield the interactor's flow.
            // Nothing runs until the flow is collected below.
            val bookmarkAction = if (addToBookmarks) {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "Current",
                            "recipeID" to recipeId.toString()
                        ),
                        "User taps\"Favourite\" in PastBox Screen",
                        "pastbox-favourite"
                    )
                )
                createBookmarkInteractor(recipeId)
            } else {
                Analytics.track(
                    AnalyticsEvent(
                        mapOf(
                            "category" to "Current",
                            "recipeID" to recipeId.toString()
                        ),
                        "User taps\"UnFavourite\" in PastBox Screen",
                        "pastbox-unfavourite"
                    )
                )
                deleteBookmarkInteractor(recipeId)
            }
            bookmarkAction
                .catch {
                    // A failure shows both the bookmark-specific error and the generic error.
                    view?.showBookmarkError()
                    view?.showError()
                }
                .collect { bookmarkChanged ->
                    if (addToBookmarks) view?.refreshBookmarks()
                }
        }
    }
}
