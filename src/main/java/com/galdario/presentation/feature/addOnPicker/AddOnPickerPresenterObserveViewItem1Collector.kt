/*
 * Renders one picker view state by setting the title, showing the filters, then showing the
 * add-ons. The filters are built from the state's categories, tags and add-on count. Without an
 * attached view, this rendering and the pending-action handling are both skipped.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.PickerViewState
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import filtermodel.FilterData
import pickerview.AddOnPickerView

internal class AddOnPickerPresenterObserveViewItem1Collector(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run(pickerViewState: PickerViewState) {
        // defaultAction stands for no pending action, and the pending action is reset to it once
        // it is handled.
        val action: ProductPickerAction = AddOnPickerPresenter.defaultAction
        val view: AddOnPickerView? = presenter.view
        if (view != null) {
            view.setTitle(pickerViewState.title)
            val addOns: List<AddOnItem> = pickerViewState.addOns
            // The count is the number of add-ons in this state, so five add-ons give a FilterData
            // with a count of five.
            val filterData: FilterData = FilterData(
                pickerViewState.filterCategories,
                pickerViewState.filterTags,
                addOns.size
            )
            view.showFilters(filterData)
            view.showAddOns(addOns)
            // A pending picker action is handled once, as soon as filter categories are present
            if (!presenter.pickerViewState.value.filterCategories.isEmpty() &&
                presenter.productPickerAction != action) {
                // The picker opens only when the action carries both OPEN_MARKET and OPEN_FILTERS;
                // with just one of them, the action is still cleared without opening anything. The
                // category check reads the flow's current value, not the pickerViewState
                // parameter.
                if (presenter.productPickerAction.hasAction(ProductPickerAction.ActionValue.OPEN_MARKET) &&
                    presenter.productPickerAction.hasAction(ProductPickerAction.ActionValue.OPEN_FILTERS)) {
                    presenter.showPicker()
                }
                presenter.productPickerAction = action
            }
        }
    }
}
