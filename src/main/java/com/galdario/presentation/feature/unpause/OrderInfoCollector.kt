/*
 * Turns each order from the presenter's order stream into the Loaded order state that the view
 * state is built from. The delivery date uses the presenter's short date format, and the recipes
 * go through the presenter's mapper with no image background colour.
 */
package com.galdario.presentation.feature.unpause

import com.galdario.domain.order.entity.Order
import extensions.FlowUtils
import kotlinx.coroutines.flow.FlowCollector
import unpausestate.OrderInfoState

class OrderInfoCollector(
    private val presenter: UnpausePresenter
) : FlowCollector<Order> {

    override suspend fun emit(value: Order) {
        // Replaces the whole state on every order, dropping earlier local recipe changes;
        // isSkipped is true only for Skipped status.
        presenter.orderInfoState.value = OrderInfoState.Loaded(
            deliveryDate = FlowUtils.formatDate(
                value.deliveryDate,
                presenter.dateFormats().shortDateFormat
            ),
            orderNumber = value.orderNumber,
            mealCount = value.mealCount,
            isSkipped = value.status is Order.OrderStatus2.Skipped,
            isInteractive = value.isInteractive,
            recipes = value.recipes.map { recipe ->
                presenter.recipeItemMapper.toRecipeItem(recipe = recipe, imageBgColor = null)
            }
        )
    }
}
