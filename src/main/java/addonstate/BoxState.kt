package addonstate

import com.galdario.domain.recipe.entity.UpsellBannerData
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import java.time.LocalDate

/**
 * The box being put together for an order: its chosen recipes (a recipe chosen twice stands twice)
 * and add-ons, with the order's limits. A box holds at most [maxMealSlots] recipes.
 */
data class BoxState(
    val selectedRecipes: List<RecipeItem> = emptyList(),
    val selectedAddOns: List<AddOnItem> = emptyList(),
    val portionsPerRecipe: Int = 0,
    val minMeals: Int = 0,
    val maxMealSlots: Int = 0,
    val addOnLimit: Int = 0,
    /** The price of one recipe of this box. */
    val price: Double = 0.0,
    /** The upsell banner shown while recipe slots are free; null when none. */
    val recipeLimit: UpsellBannerData? = null,
    val marketVisited: Boolean = false,
    /** Changed quantities by product id; empty or null while the box is unchanged. */
    val quantities: Map<Int, Int>? = null,
    val unsavedDeadline: LocalDate? = null,
    val daysToEdit: Int = 0,
    val deliveryId: Int = 0,
    /** The summary line of the box, e.g. "3 of 4 recipes". */
    val boxSummary: String = ""
) {
    /** The recipes in the box. */
    val boxItems: List<RecipeItem> get() = selectedRecipes

    /** The add-ons in the box. */
    val addOns: List<AddOnItem> get() = selectedAddOns

    /** The add-ons in the box, as the add-on picker shows them. */
    val content: List<AddOnItem> get() = selectedAddOns

    val summary: String get() = boxSummary

    /** True when another recipe still fits in the box. */
    val hasFreeSlot: Boolean get() = selectedRecipes.size < maxMealSlots
}
