/*
 * Forwards each BoxState to a wrapped collector after running it through FlowUtils.mapBoxState,
 * together with the repository's filterMapper and the stored recipe and add-on lists.
 */
package com.galdario.domain.checkout

import A7.BoxState
import formatutils.FlowUtils
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutBoxCollector(
    private val collector: FlowCollector<BoxState>,
    private val dependencies: CheckoutRepository,
    private val recipes: List<RecipeItem>,
    private val addOns: List<AddOnItem>
) : FlowCollector<BoxState> {
    override suspend fun emit(value: BoxState) {
        // Only the mapped box is emitted, so the incoming value never reaches the wrapped
        // collector.
        collector.emit(
            FlowUtils.mapBoxState(
                value,
                dependencies.filterMapper,
                recipes,
                addOns
            )
        )
    }
}
