/*
 * Bookmarks a recipe through the repository and, for each result, requests all upcoming orders,
 * publishes an order event and then publishes the recipe's bookmark state change. On failure, only
 * a negative bookmark change is published and the flow completes without values. Work upstream of
 * flowOn, including the catch and onEach handlers, runs on the injected dispatcher.
 */
package com.galdario.domain.recipe

import androidx.compose.runtime.internal.StabilityInferred
import bookmark.BookmarkStateChange
import com.galdario.domain.order.entity.UpcomingOrderAction
import com.galdario.domain.order.entity.UpcomingOrderNumber
import com.galdario.domain.recipe.entity.CreateBookmark
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.OrderEventPublisher
import orderevents.UpcomingOrderEventPublisher
import recipeevents.RecipeEventPublisher
import recipes.RecipeDataRepository

@StabilityInferred(parameters = 0)
class CreateBookmarkRecipeInteractor(
    private val repository: RecipeDataRepository,
    private val orderEventPublisher: OrderEventPublisher,
    private val recipeEventPublisher: RecipeEventPublisher,
    private val upcomingOrderEventPublisher: UpcomingOrderEventPublisher,
    private val scope: CoroutineDispatcher
) {

    operator fun invoke(id: Int): Flow<CreateBookmark> =
        repository
            .createBookmarkRecipe(id)
            // On failure the recipe is reported as not bookmarked and the error is not rethrown.
            .catch { recipeEventPublisher.publish(BookmarkStateChange(id, false, false)) }
            .onEach { bookmark ->
                upcomingOrderEventPublisher.publish(
                    UpcomingOrderAction(
                        UpcomingOrderNumber(UpcomingOrderNumber.NumberType.ALL),
                        UpcomingOrderAction.Action.GET
                    )
                )
                orderEventPublisher.publish()
                // Both flags take the repository's success value, so a failed creation publishes
                // (id, false, false), just as the catch branch does.
                recipeEventPublisher.publish(
                    BookmarkStateChange(id, bookmark.createBookmarkSucceed, bookmark.createBookmarkSucceed)
                )
            }.flowOn(scope)
}
