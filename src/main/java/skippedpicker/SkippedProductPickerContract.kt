package skippedpicker

import android.os.Bundle
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import recipemodel.RecipeListItem

/** The skipped week's picker's presenter as its screen calls it. */
interface SkippedProductPickerContract {
    /** The skipped order whose week is shown; set before [release]. */
    var orderNumber: String

    /** What the picker opens with: the menu or the market tab. */
    fun setAction(action: ProductPickerAction)

    /** Loads the week's menu and add-ons, once the order number and action are set. */
    fun release()

    fun onRestoreState(savedInstanceState: Bundle)
    fun saveState(outState: Bundle)

    fun openMenuTab()
    fun openMarketTab()

    /** Unskips order [orderNumber] and opens it. */
    fun unskip(orderNumber: String)

    /** Applies the filter screen's [tags] to the menu, or to the market where [forMarket]. */
    fun filterByTags(tags: List<String>, runSource: FilteringSource, forMarket: Boolean)

    /** The filter dialog over the shown tab's categories ([category] alone where given). */
    fun onFilterClicked(category: String?, forMarket: Boolean)

    /** A tag was removed from the filter bar ([forMarket]: the market tab's bar). */
    fun onTagRemoved(tag: String, forMarket: Boolean)

    /** The filter bar's "clear all". */
    fun onClearAllClicked(forMarket: Boolean)

    fun onRecipeClicked(recipe: RecipeListItem)
    fun onBookmarkClicked(recipe: RecipeListItem)
    fun onAddOnClicked(addOn: AddOnItem)
}
