/*
 * Forwards each tap on the filter bar to the fragment's presenter. The presenter is read at each
 * call, so it must exist before the bar reports taps.
 */
package addonpicker

import com.galdario.presentation.component.productFilter.ProductFilterView
import com.galdario.presentation.feature.addOnPicker.AddOnPickerFragment
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource

/** The add-on picker's filter bar: its taps go to the presenter. */
class AddOnPickerFilterController(private val fragment: AddOnPickerFragment) : ProductFilterView.InteractionListener {

    /**
     * The tapped category is chosen by its key.
     */
    override fun onCategoryClicked(key: String) = fragment.presenter.onCategorySelected(key)

    override fun onFilterButtonClicked() = fragment.presenter.onFilterClicked()

    /**
     * Clearing all tags runs filtering with CLEAR_ALL_TAGS as its source instead of passing an
     * empty tag list.
     */
    override fun onClearAllClicked() = fragment.presenter.onRunFiltering(FilteringSource.CLEAR_ALL_TAGS)

    /**
     * The picker does nothing when zero results are shown or when tag visibility changes.
     */
    override fun onZeroResultsShown() = Unit

    override fun onTagsVisibilityChanged(visible: Boolean) = Unit

    /**
     * A removed tag goes to the presenter by name.
     */
    override fun onTagRemoved(tag: String) = fragment.presenter.onClearTag(tag)
}
