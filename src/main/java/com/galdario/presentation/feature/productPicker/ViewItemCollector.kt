/*
 * Sends a picker view item's title, subtitle, filter categories, filters and count of recipes not
 * in the box to the view. Nothing happens when view is null.
 */
package com.galdario.presentation.feature.productPicker

import filter.FilterData
import model.ProductPickerViewItem

internal suspend fun ProductPickerPresenter.handleViewItem(viewItem: ProductPickerViewItem) {
    view?.apply {
        viewItem.run {
            setTitle(title)
            setSubtitle(subtitle)

            showFilters(
                FilterData(filterCategories, filters, numberOfRecipesNotInBox = numberOfRecipesNotInBox)
            )
        }
    }
}
