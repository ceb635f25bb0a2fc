package mapping

import addonstate.BoxState
import android.content.res.Resources
import com.galdario.R
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import filter.FilterCategory
import filter.FilterTag
import java.time.LocalDate

/** Maps the menu's filter categories to the filter bar, and an order's recipes and add-ons to its box. */
class FilterMapper(private val resources: Resources) {

    /** The filter bar's categories and applied tags. */
    data class MappedFilters(
        val categories: List<FilterCategoryItem>,
        val tags: List<FilterTag>
    )

    /**
     * A category is selected when one of its options is among [appliedTags]; the applied tags keep
     * the order of [appliedTags] and are labelled with their option's name.
     */
    fun mapFilters(categories: List<FilterCategory>, appliedTags: List<String>): MappedFilters {
        val items = categories.map { category ->
            val tags = category.options.map { FilterTag(it.id, it.name) }
            FilterCategoryItem(
                key = category.id,
                title = category.name,
                selected = tags.any { appliedTags.contains(it.key) },
                tags = tags,
                singleItem = category.singleItem
            )
        }
        val allTags = items.flatMap { it.tags }.associateBy { it.key }
        return MappedFilters(items, appliedTags.mapNotNull { allTags[it] })
    }

    /** The box of an order holding [list] (a recipe once per chosen portion set) and [addOnList]. */
    fun map(
        list: List<RecipeItem>,
        addOnList: List<AddOnItem>,
        recipeLimit: Int,
        addOnLimit: Int,
        currentDate: LocalDate,
        selectedRecipeShares: Int,
        maxMealSlots: Int,
        useMaybeLater: Boolean,
        unsavedDeadline: LocalDate?
    ): BoxState {
        val recipes = list.flatMap { recipe -> List(maxOf(recipe.itemCount, 1)) { recipe } }
        val addOns = addOnList.flatMap { addOn -> List(maxOf(addOn.itemCount, 1)) { addOn } }
        return BoxState(
            selectedRecipes = recipes,
            selectedAddOns = addOns,
            portionsPerRecipe = selectedRecipeShares,
            minMeals = recipeLimit,
            maxMealSlots = maxMealSlots,
            addOnLimit = addOnLimit,
            marketVisited = !useMaybeLater,
            unsavedDeadline = unsavedDeadline,
            daysToEdit = unsavedDeadline?.let { (it.toEpochDay() - currentDate.toEpochDay()).toInt() } ?: 0,
            boxSummary = boxSummary(recipes.size, maxMealSlots)
        )
    }

    /** "3 of 4 recipes": the box's recipes against its slots. */
    fun boxSummary(selected: Int, slots: Int): String =
        resources.getString(R.string.picker_box_summary, selected, slots)
}
