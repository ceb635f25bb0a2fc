package addonpicker

import android.os.Bundle
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import selection.AddOnSelection

/** The add-on picker's presenter: its filters, the add-ons put in and taken out of the box, and its routes. */
interface AddOnPickerContract {
    fun loadFilters()
    fun onBackClicked()
    fun onOpenMarket()
    fun onFilterClicked()
    fun onAddOnSelected(selection: AddOnSelection)
    fun onCategorySelected(category: String)
    fun onYourBoxClicked()
    fun onRunFiltering(runSource: FilteringSource)
    fun onRemoveAddOn(selection: AddOnSelection)
    fun onOrderInfoLoaded(orderInfo: SharedOrderInfo)
    fun handleTokenExpiry()
    fun onAddOnClicked(addOn: AddOnItem, origin: AddOnDetailsViewOrigin)
    /** The add-on [addOnId] was asked for from its details screen: it goes into the box. */
    fun onAddOnItemClicked(addOnId: Int)
    fun restoreState(savedInstanceState: Bundle)
    fun saveState(outState: Bundle)
    fun setProductPickerAction(action: ProductPickerAction)
    fun onReviewOrderClicked()
    fun setReviewEnabled(value: Boolean)
    fun onClearTag(tag: String)
    fun onFiltersChanged(tags: List<String>, runSource: FilteringSource)
}
