/*
 * Rates one recipe of an order through the repository. For each value the repository flow emits,
 * it publishes an order event and then a recipe rating event before passing the value on, and all
 * of this runs on the injected Scheduler context.
 */
package com.galdario.domain.recipe

import com.galdario.domain.recipe.entity.UserRecipeRating
import recipes.RecipeDataRepository
import recipeevents.RecipeEventPublisher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.OrderEventPublisher
import scheduler.Scheduler

class RateOrderRecipeInteractor(
    private val repository: RecipeDataRepository,
    private val orderEventPublisher: OrderEventPublisher,
    private val recipeEventPublisher: RecipeEventPublisher,
    private val coroutineContext: Scheduler
) {

    operator fun invoke(
        orderNumber: String,
        recipeId: Int,
        score: Int,
        reasonCode: String?,
        comment: String?,
    ): Flow<UserRecipeRating> {
        val flow = repository
            .rateOrderRecipe(orderNumber, recipeId, score, reasonCode, comment)
            .onEach {
                orderEventPublisher.publish()

                // A null reasonCode becomes an empty string in the published rating, and the
                // rating is built from the call's arguments rather than from the emitted value.
                val rating = UserRecipeRating(recipeId, score, reasonCode ?: "")
                recipeEventPublisher.publish(rating)
            }
        return flow.flowOn(coroutineContext)
    }
}
