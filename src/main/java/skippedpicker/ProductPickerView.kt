package skippedpicker

import com.galdario.presentation.component.addon.AddOnItem
import filter.FilterData
import recipemodel.RecipeListItem

/** The skipped week's picker as its presenter drives it: a menu tab and a market (add-ons) tab. */
interface ProductPickerView {
    fun showRecipes(recipes: List<RecipeListItem>)
    fun showMarketAddOns(addOns: List<AddOnItem>)
    fun onMenuFilterUpdated(filterData: FilterData)
    fun onMarketFilterUpdated(filterData: FilterData)
    fun selectMenuTab()
    fun selectMarketTabIfAvailable()
    fun refreshMenu()
    fun clearLists()
    fun showSkeletons(forAddOns: Boolean)
    fun hideSkeletons(forAddOns: Boolean)
    fun showLoadingState()
    fun hideLoadingState()
    fun showButtonLoading()
    fun hideButtonLoading()
    fun showRequestError()
    fun showConnectionError()
}
