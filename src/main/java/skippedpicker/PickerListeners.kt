package skippedpicker

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.skippedProductPicker.SkippedProductPickerFragment
import recipemodel.RecipeListItem

/** A tap on a menu recipe of the skipped week's picker: opens the recipe. */
class MenuItemClickListener(private val fragment: SkippedProductPickerFragment) : (RecipeListItem) -> Unit {
    override fun invoke(recipe: RecipeListItem) = fragment.presenter.onRecipeClicked(recipe)
}

/** A tap on a menu recipe's heart: adds it to or removes it from the favourites. */
class MenuInteractionController(private val fragment: SkippedProductPickerFragment) : (RecipeListItem) -> Unit {
    override fun invoke(recipe: RecipeListItem) = fragment.presenter.onBookmarkClicked(recipe)
}

/** A tap on an add-on of the market tab: opens its details. */
class MarketItemClickListener(private val fragment: SkippedProductPickerFragment) : (AddOnItem) -> Unit {
    override fun invoke(addOn: AddOnItem) = fragment.presenter.onAddOnClicked(addOn)
}

/**
 * The filter bar of the skipped week's picker, acting on the tab shown: a category or the filter
 * button opens the filter dialog, a removed tag or "clear all" reloads that tab's list.
 */
class ProductFilterInteractionController(
    private val fragment: SkippedProductPickerFragment
) : com.galdario.presentation.component.productFilter.ProductFilterView.InteractionListener {

    private val forMarket: Boolean
        get() = fragment.view
            ?.findViewById<com.google.android.material.tabs.TabLayout>(com.galdario.R.id.tabLayout)
            ?.selectedTabPosition == 1

    override fun onCategoryClicked(key: String) = fragment.presenter.onFilterClicked(key, forMarket)

    override fun onFilterButtonClicked() = fragment.presenter.onFilterClicked(null, forMarket)

    override fun onClearAllClicked() = fragment.presenter.onClearAllClicked(forMarket)

    override fun onZeroResultsShown() = Unit

    override fun onTagsVisibilityChanged(visible: Boolean) = Unit

    override fun onTagRemoved(tag: String) = fragment.presenter.onTagRemoved(tag, forMarket)
}
