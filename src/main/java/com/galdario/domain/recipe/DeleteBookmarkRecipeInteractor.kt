/*
 * Deletes a recipe bookmark through the repository and turns the outcome into events. If the
 * repository flow fails, a bookmark state change restores the bookmarked state and the flow ends
 * without emitting. Each successful DeleteBookmark result instead asks for all upcoming orders to
 * be fetched again, publishes an order event, and publishes a bookmark state change based on the
 * result's success flag. All of this runs on the injected dispatcher.
 */
package com.galdario.domain.recipe

import bookmark.BookmarkStateChange
import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import com.galdario.domain.recipe.entity.DeleteBookmark
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.OrderEventPublisher
import orderevents.UpcomingOrderEventPublisher
import recipes.RecipeDataRepository
import recipeevents.RecipeEventPublisher

class DeleteBookmarkRecipeInteractor(
    private val repository: RecipeDataRepository,
    private val orderEventPublisher: OrderEventPublisher,
    private val recipeEventPublisher: RecipeEventPublisher,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Because catch comes before onEach, a failed delete never reaches the handler below. The
     * collector sees an empty, completed flow instead of an exception.
     */
    operator fun invoke(recipeId: Int): Flow<DeleteBookmark> =
        repository.deleteBookmarkRecipe(recipeId)
            .catch {
                // The failed request leaves the recipe bookmarked
                recipeEventPublisher.publish(
                    BookmarkStateChange(recipeId, isBookmarked = true, forceUpdateUI = false)
                )
            }
            .onEach {
                val action = UpcomingOrderAction.Action.GET
                val numberType = UpcomingOrderNumber.NumberType.ALL
                val upcomingOrderNumber = UpcomingOrderNumber(type = numberType)
                upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(number = upcomingOrderNumber, action = action)
                )
                with(orderEventPublisher) { publish() }
                val isSuccess = it.deleteBookmarkSucceed
                // If deleteBookmarkSucceed is true, the recipe is shown as not bookmarked and
                // forceUpdateUI is true. If it is false, the recipe stays bookmarked and no UI
                // update is forced.
                recipeEventPublisher.publish(
                    BookmarkStateChange(
                        recipeId = recipeId,
                        isBookmarked = isSuccess.not(),
                        forceUpdateUI = isSuccess
                    )
                )
            }
            .flowOn(dispatcher)
}
