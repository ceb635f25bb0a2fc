/*
 * Drives the filter dialog through two fields: selected, the chosen tag keys, and openCategory,
 * null while the overview shows. initFilters must run first; it takes the categories from
 * ProductFilterStore and seeds the choice. Each tap changes one of those fields and then redraws
 * through showOverview or showTags and showChosen, so the view always follows them. initial keeps
 * the tags applied when the dialog opened, so rows can mark them apart from new choices.
 */
package productfilter

import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import filter.FilterTag

/**
 * The filter dialog: the categories of the menu (from [store]), one category's tags to choose, and
 * the chosen tags handed back on submit.
 */
class ProductFilterPresenter(
    private val store: ProductFilterStore
) : BasePresenter<ProductFilterView, Unit>() {

    private var categories: List<FilterCategoryItem> = emptyList()
    private var singleCategory = false
    private var openCategory: FilterCategoryItem? = null
    private var initial: Set<String> = emptySet()
    /**
     * A linked set keeps the order tags were applied and then tapped. Duplicate keys in
     * appliedTags collapse to one.
     */
    private val selected = linkedSetOf<String>()

    fun initFilters(source: FilteringSource, categoryIds: List<String>, appliedTags: List<String>) {
        // An empty categoryIds keeps every stored category, and ids missing from the store are
        // dropped. For example, ids a and x with stored a and b give just a.
        categories = store.categories.filter { categoryIds.isEmpty() || categoryIds.contains(it.key) }
        initial = appliedTags.toSet()
        selected.clear()
        selected.addAll(appliedTags)
        // Single mode needs exactly one requested id and exactly one match. If that one id is not
        // stored, categories is empty and the overview shows no rows.
        singleCategory = categoryIds.size == 1 && categories.size == 1
        if (singleCategory) openCategory(categories.first()) else showOverview()
    }

    private fun showOverview() {
        openCategory = null
        view?.showCategories(categories.map { category ->
            FilterTag(
                key = category.key,
                label = category.title,
                isSelected = category.tags.any { selected.contains(it.key) },
                isInitialSelected = category.tags.any { initial.contains(it.key) }
            )
        })
        showChosen()
    }

    private fun openCategory(category: FilterCategoryItem) {
        openCategory = category
        view?.showCategoryTitle(category.title)
        showTags()
        showChosen()
    }

    private fun showTags() {
        val category = openCategory ?: return
        view?.showTags(category.tags.map {
            it.copy(isSelected = selected.contains(it.key), isInitialSelected = initial.contains(it.key))
        })
    }

    /** The chosen tags, each with its label. */
    private fun showChosen() {
        // Only tags of the shown categories have labels, so chosen keys outside them are left out
        // of this list. They still stay in selected and in selectedFilters.
        val labels = categories.flatMap { it.tags }.associateBy { it.key }
        val chosen = selected.mapNotNull { labels[it]?.copy(isSelected = true, isInitialSelected = initial.contains(it)) }
        view?.showToolbarTitle(openCategory?.title)
        // Passes null when nothing is chosen.
        view?.showAllergens(chosen.takeIf { it.isNotEmpty() }, false)
    }

    /** In the overview a row opens its category; in a category a row chooses or drops its tag. */
    fun onTagClick(tag: FilterTag) {
        val category = openCategory
        if (category == null) {
            categories.firstOrNull { it.key == tag.key }?.let(::openCategory)
        } else {
            toggle(tag.key)
            showTags()
            showChosen()
        }
    }

    /** A chosen tag's row drops it. */
    fun onAllergenClick(tag: FilterTag) {
        toggle(tag.key)
        if (openCategory == null) showOverview() else {
            showTags()
            showChosen()
        }
    }

    private fun toggle(key: String) {
        // remove returns false when the key is absent, so one call either drops or adds the tag.
        if (!selected.remove(key)) selected.add(key)
    }

    fun onCloseClick() {
        view?.dismiss()
    }

    fun onBackClick() {
        // In single mode there is no overview to go back to, so back closes the dialog.
        if (openCategory != null && !singleCategory) showOverview() else view?.dismiss()
    }

    fun onClearClick() {
        selected.clear()
        if (openCategory == null) showOverview() else {
            showTags()
            showChosen()
        }
    }

    /** In a category of the overview, back to the overview; otherwise the chosen tags go back. */
    fun onSubmitClick() {
        if (openCategory != null && !singleCategory) {
            showOverview()
            return
        }
        // An empty choice is reported as CLEAR_ALL_MODAL; any chosen tag is reported as
        // SHOW_RESULTS_MODAL.
        view?.setFilterResult(if (selected.isEmpty()) FilteringSource.CLEAR_ALL_MODAL else FilteringSource.SHOW_RESULTS_MODAL)
        view?.dismiss()
    }

    fun isSingleCategoryMode(): Boolean = singleCategory

    fun canClearFilters(): Boolean = selected.isNotEmpty()

    fun selectedFilters(): List<String> = selected.toList()
}
