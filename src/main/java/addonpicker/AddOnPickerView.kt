package addonpicker

import android.content.Intent
import com.galdario.presentation.component.addon.AddOnItem
import filter.FilterData

/** The add-on picker (the market of a box being put together) as its presenter drives it. */
interface AddOnPickerView {
    fun showPageSkeleton()
    fun hidePageSkeleton()
    fun showSkeletons()
    fun hideSkeletons()
    fun setFilters(filterData: FilterData)
    fun showAddOns(addOns: List<AddOnItem>)
    /** The header: what the box holds of recipes ([recipesSubtitle]) and of add-ons. */
    fun showSubtitles(recipesSubtitle: String, addOnsSubtitle: String)
    fun showDate(date: String)
    fun showContent()
    fun showLoading()
    fun showErrorMessage()
    /** An add-on out of stock or over the box's limit. */
    fun showInfoMessage()
    /** Opens [intent] for a result, which comes back to the presenter's onActivityResult. */
    fun launchIntent(intent: Intent)
}
