package com.galdario.domain.recipe

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import orderevents.OrderEventPublisher
import recipes.RecipeDataRepository

/**
 * Marks a recipe of an order as cooked; once the back-end confirms, the order is published as
 * changed.
 */
class MarkOrdersRecipeAsCookedInteractor(
    private val repository: RecipeDataRepository,
    internal val orderEventPublisher: OrderEventPublisher,
    private val dispatcher: CoroutineDispatcher
) {

    /** Emits the order's id once the recipe [recipeId] of order [orderId] is marked cooked. */
    fun execute(recipeId: Int, orderId: String): Flow<Int> =
        repository.markOrdersRecipeAsCooked(orderId, recipeId)
            .onEach(MarkOrdersRecipeAsCookedInteractorInvoke1(this, orderId))
            .flowOn(dispatcher)
}
