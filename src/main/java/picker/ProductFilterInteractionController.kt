/*
 * Turns the filter bar's events into calls on the product picker's presenter. It does not hold the
 * presenter: each event reaches it again through the screen's filter parameters.
 */
package picker

import com.galdario.presentation.component.productFilter.ProductFilterView
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import parameters.ApplicationScopeFilterParameters

/** The product picker's filter bar: a category opens the filter dialog on it; tags are removed or cleared. */
class ProductFilterInteractionController(
    private val applicationScopeFilterParameters: ApplicationScopeFilterParameters
) : ProductFilterView.InteractionListener {

    /**
     * A getter, so every event reads filterPresenter anew instead of keeping one instance.
     */
    private val presenter: ProductPickerContract get() = applicationScopeFilterParameters.filterPresenter

    override fun onCategoryClicked(key: String) {
        // Only the tapped category's key is sent, so the dialog opens on that category alone.
        presenter.openFilters(FilteringSource.FROM_CATEGORY, listOf(key))
    }

    override fun onFilterButtonClicked() {
        presenter.openFilters(FilteringSource.FROM_FILTER, emptyList())
    }

    override fun onClearAllClicked() {
        // An empty list drops every applied tag at once.
        presenter.applyFilterTags(emptyList(), FilteringSource.CLEAR_ALL_TAGS)
    }

    /**
     * Neither zero results nor tag visibility calls the presenter.
     */
    override fun onZeroResultsShown() = Unit

    override fun onTagsVisibilityChanged(visible: Boolean) = Unit

    override fun onTagRemoved(tag: String) {
        // List minus removes only the first match. For example, applied [a, b] minus b sends [a]
        // with CLEAR_TAG.
        presenter.applyFilterTags(presenter.appliedTags() - tag, FilteringSource.CLEAR_TAG)
    }
}
