package addonpicker

import addondetails.AddOnDetailsRouter
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import selectionmapping.asAddOnSelection

/** The add-on picker's presenter as its screen calls it, in the screen's terms. */
interface AddOnPickerPresenterContract : AddOnPickerContract {

    fun setOrderInfo(orderInfo: SharedOrderInfo?) {
        orderInfo?.let { onOrderInfoLoaded(it) }
    }

    fun setPickerAction(action: ProductPickerAction) = setProductPickerAction(action)

    /** The market is this screen: it opens whether or not the order offers it elsewhere. */
    fun setMarketAvailable(available: Boolean) = Unit

    /** The header follows the box, which comes with the order info. */
    fun loadHeader() = Unit

    /** The add-ons load with the filters ([loadFilters]). */
    fun loadAddOns() = Unit

    /** The delivery date of the header: the box overview, where the order's date is changed. */
    fun onDeliveryDateClicked() = onYourBoxClicked()

    fun onHeaderClicked() = onYourBoxClicked()

    fun onRetryClicked() = loadFilters()

    fun onAddOnClicked(addOn: AddOnItem) = onAddOnClicked(addOn, AddOnDetailsViewOrigin.PICKER_SELECTION)

    fun onAddOnAdded(addOn: AddOnItem) = onAddOnSelected(addOn.asAddOnSelection(ClickItemSource.PLUS))

    fun onAddOnRemoved(addOn: AddOnItem) = onRemoveAddOn(addOn.asAddOnSelection(ClickItemSource.PLUS_MINUS))

    fun applyFilters(tags: List<String>, source: FilteringSource) = onFiltersChanged(tags, source)

    /** The add-on details screen's "add to box" comes back with the add-on's id. */
    fun onActivityResult(result: ActivityResult) {
        val addOnId = result.data?.getIntExtra(AddOnDetailsRouter.ADD_ON_ID, -1) ?: -1
        if (result.resultCode == Activity.RESULT_OK && addOnId >= 0) onAddOnItemClicked(addOnId)
    }
}
