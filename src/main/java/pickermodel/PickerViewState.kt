package pickermodel

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import filter.FilterTag
import java.time.LocalDate
import products.PickerProduct

/**
 * What a product picker shows for an order: its week and limits, the filter bar, and the products
 * (recipes, or add-ons in the add-on picker).
 */
data class PickerViewState(
    val title: String = "",
    val currentDate: String = "",
    val deliveryDate: LocalDate? = null,
    val planPortions: Int = 0,
    val mealOptions: List<PickerOption> = emptyList(),
    val categories: List<FilterCategoryItem> = emptyList(),
    val appliedTags: List<String>? = null,
    val tags: List<FilterTag> = emptyList(),
    val addOnCategories: List<PickerOption> = emptyList(),
    val errorMessage: String? = null,
    val recipesList: List<PickerProduct> = emptyList(),
    val products: List<PickerProduct> = emptyList(),
    val minMeals: Int = 0,
    val maxMeals: Int = 0,
    val lastDayToEdit: Int = 0,
    val addOns: List<AddOnItem> = emptyList(),
    val filterCategories: List<FilterCategoryItem> = emptyList(),
    val filterTags: List<FilterTag> = emptyList(),
    /** The most add-ons the box may hold (0: no limit); the add-on picker checks a choice against it. */
    val maxAddOns: Int = 0
)
