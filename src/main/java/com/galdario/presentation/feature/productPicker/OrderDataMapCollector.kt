/*
 * Turns each UpcomingOrderFilters value into a PickerViewState and passes it to the wrapped
 * downstream collector, once per upstream emission. Filter categories are mapped together with the
 * tags already held in the presenter's filterState. Meal options and add-on categories become
 * PickerOption id and name pairs, with a localized "all" option placed first among the add-ons.
 * Each new state starts with an empty recipe list, no applied tags and no error message.
 */
package com.galdario.presentation.feature.productPicker

import com.galdario.R
import kotlinx.coroutines.flow.FlowCollector
import localization.getStringForLocale
import locales.localeFromIsoCode
import orderfilters.UpcomingOrderFilters
import pickermapper.FlowUtils
import pickermodel.PickerOption
import pickermodel.PickerViewState

class OrderDataMapCollector(
    private val collector: FlowCollector<PickerViewState>,
    private val presenter: ProductPickerPresenter
) : FlowCollector<UpcomingOrderFilters> {
    override suspend fun emit(filters: UpcomingOrderFilters) {
        // Tags come from presenter.filterState rather than from the incoming filters, so tag state
        // the presenter already holds carries into every freshly mapped state.
        val mappedFilters = presenter.dispatcherProvider.filterMapper.mapFilters(
            filters.categories,
            presenter.filterState.tags
        )
        // The "all" entry heading the add-on categories is labelled in the country's locale.
        val defaultMappedAddOns = with(presenter.dispatcherProvider) {
            // A one-element list so it can be concatenated ahead of the order's add-on categories.
            // For example, an order with two add-on categories yields three options, with this
            // entry first.
            listOf(
                PickerOption(
                    value = "-1",
                    label = resources.context.getStringForLocale(
                        R.string.product_picker_filter_meal_all,
                        localeFromIsoCode(presenter.currentCountry().isoCode)
                    )
                )
            )
        }

        // currentDate holds the delivery date formatted with the country's medium date format,
        // while deliveryDate keeps the raw value. Add-on ids are converted to strings to fit
        // PickerOption.
        PickerViewState(
            currentDate = FlowUtils.formatDate(
                date = filters.deliveryDate,
                format = presenter.currentCountry().mediumDateFormat
            ),
            deliveryDate = filters.deliveryDate,
            planPortions = filters.planPortions,
            mealOptions = filters.mealOptions.map { meal ->
                PickerOption(meal.id, meal.name)
            },
            categories = mappedFilters.categories,
            appliedTags = null,
            tags = mappedFilters.tags,
            addOnCategories = defaultMappedAddOns + filters.addOnCategories.map { addOnCategory ->
                PickerOption(
                    addOnCategory.id.toString(),
                    addOnCategory.name
                )
            },
            errorMessage = null,
            recipesList = emptyList(),
            minMeals = filters.minMeals,
            maxMeals = filters.maxMeals,
            lastDayToEdit = filters.lastDayToEdit
        ).let { state ->
            collector.emit(state)
        }
    }
}
