package picker

import android.os.Bundle
import com.galdario.presentation.component.productCard.ClickItemSource
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import model.Recipe

/** What the product picker's screen asks of its presenter. */
interface ProductPickerContract {

    fun setOrderNumber(orderNumber: String)

    fun setMarketOpen(isOpen: Boolean)

    fun setPickerAction(pickerAction: ProductPickerAction)

    /** Loads the order (its box and week), then its menu. */
    fun getOrderData()

    fun handleTokenExpiry()

    fun onRecipeClicked(recipe: Recipe)

    /** Adds one of [recipe] to the box; refused when the box is full. */
    fun onAddClicked(recipe: Recipe)

    fun onRemoveClicked(recipe: Recipe)

    /** Opens the variants of [recipe]. */
    fun onOptionClicked(recipe: Recipe)

    /** [recipeId] was chosen (in the variants dialog: it replaces the recipe whose variants were open). */
    fun onRecipeSelected(recipeId: Int, source: ClickItemSource)

    /** Applies the filter tags chosen in the filter dialog (or left after clearing). */
    fun applyFilterTags(tags: List<String>, source: FilteringSource)

    /** The filter tags applied now. */
    fun appliedTags(): List<String>

    /** Opens the filter dialog on [categoryIds] (all categories when empty). */
    fun openFilters(source: FilteringSource, categoryIds: List<String>)

    /** The menu's filter categories. */
    fun filterCategories(): List<FilterCategoryItem>

    fun onCheckoutClicked()

    fun closePicker()

    fun saveState(outState: Bundle)

    fun restoreState(savedInstanceState: Bundle)
}
