/*
 * Wraps a FilteredMenu flow as a flow of filter-result and product-list pairs. For each upstream
 * menu it refreshes the presenter's menuState, maps the menu's filter categories against the
 * selected tags, builds picker items from the presenter and emits both values together as one
 * pair.
 */
package com.galdario.presentation.feature.skippedProductPicker

import pickermapping.PickerTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.galdario.domain.recipe.entity.FilteredMenu
import productitem.ProductListItem
import pickerstate.FilterState
import kotlin.Pair

internal class MenuFlowMapper(
    private val upstream: Flow<FilteredMenu>,
    private val presenter: SkippedProductPickerPresenter
) : Flow<Pair<PickerTracker.Result, List<ProductListItem>>> {

    override suspend fun collect(collector: FlowCollector<Pair<PickerTracker.Result, List<ProductListItem>>>) {
        upstream.collect(
            object : FlowCollector<FilteredMenu> {
                override suspend fun emit(it: FilteredMenu) {
                    // New recipes replace the old ones, while the selected tags carry over, so a
                    // fresh menu keeps the user's tag choices for mapFilters below.
                    presenter.menuState = FilterState(
                        recipes = it.recipes,
                        selectedTags = presenter.menuState.selectedTags
                    )

                    val result = presenter.userRepository.mapFilters(
                        filterCategories = it.filterCategories,
                        selectedTags = presenter.menuState.selectedTags
                    )

                    val productItems = presenter.createPickerItems()

                    collector.emit(Pair(result, productItems))
                }
            }
        )
    }
}
