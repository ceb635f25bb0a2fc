package productfilter

import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import filter.FilterTag

/** The filter dialog as its presenter drives it. */
interface ProductFilterView {

    /** The overview: one row a category ([FilterTag.isSelected] when one of its tags is chosen). */
    fun showCategories(categories: List<FilterTag>)

    /** One category's title, above its tags. */
    fun showCategoryTitle(categoryTitle: String)

    /** The tags of the open category. */
    fun showTags(tags: List<FilterTag>)

    fun showToolbarTitle(title: String?)

    /** The chosen tags (null: none), in a section that may be collapsed. */
    fun showAllergens(allergens: List<FilterTag>?, isCollapsed: Boolean)

    /** Hands the chosen tags back to the screen that opened the dialog. */
    fun setFilterResult(runSource: FilteringSource)

    fun dismiss()
}
