/*
 * Loads the add-on menu for the presenter's order, filtered by the current add-on IDs, and writes
 * each result into the presenter. Each emitted menu becomes add-on items stored on the presenter,
 * plus a filter state whose categories and tags go both to tracking and into a copy of the view
 * state. Start and error handling go to onStartAddOns and onAddOnsError. The addOnsFailed flag,
 * which MenuFilterErrorHandler sets, keeps the add-on section hidden after a failure.
 */
package com.galdario.presentation.feature.skippedProductPicker

import pickerfilter.FilterRequest
import pickermapping.collectOn
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class ApplyAddOnFilters(
    private val presenter: SkippedProductPickerPresenter,
    private val filterRequest: FilterRequest
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        presenter.recipeRepository.getFilteredMenu(
            id = presenter.orderNumber,
            addOnIds = presenter.addOnState.addOnIds.mapNotNull { it.toIntOrNull() }
        )
            .onStart { onStartAddOns(presenter) }
            .catch { onAddOnsError(presenter, it) }
            .collectOn {
                presenter.view?.apply {
                    setLoading(true)

                    if (presenter.addOnsFailed.not()) {
                        showAddOns()
                    }
                }

                // Assigned to the presenter before the state copy below, which reads
                // presenter.addOns rather than a local.
                presenter.addOns = presenter.dataStore.toAddOnItems(
                    currentCurrency = presenter.localeSettings().currencyCode,
                    currentLocale = presenter.localeSettings().language,
                    addOns = it.addOns
                )

                val pickerState = presenter.appSessionRepository.createFilterState(
                    it,
                    presenter.localeSettings().mediumDateFormat,
                    presenter.addOnState.addOnIds
                )

                presenter.trackMarketFilteringInteractor.track(
                    id = presenter.orderNumber,
                    totalProducts = it.addOns.size,
                    filterCategories = pickerState.addOnFilterCategories,
                    filterTags = pickerState.addOnFilterTags,
                    screenType = filterRequest.apply {
                        location = FilteringLocation.PREVIEW
                    }
                )

                presenter.viewStateFlow.emit(
                    presenter.viewStateFlow.value.copy(
                        addOnFilterCategories = pickerState.addOnFilterCategories,
                        addOnFilterTags = pickerState.addOnFilterTags,
                        addOns = presenter.addOns
                    )
                )
            }
    }
}
