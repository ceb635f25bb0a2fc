/*
 * Turns a BoxState into the CheckoutListViewState that Your box draws. Recipes and add-ons are
 * grouped by id into one line each, with counts, and the two titles carry plural counts of the
 * box's entries. The summary and banner come from the box's limits and from whether its quantities
 * changed. Resources supply the texts, and PriceFormatter writes repeated add-on prices.
 */
package checkoutformatting

import addonstate.BoxState
import android.content.res.Resources
import checkoutlist.CheckoutListViewItem
import checkoutlist.CheckoutListViewState
import checkoutlist.CheckoutSummary
import com.galdario.R
import com.galdario.presentation.component.checkout.entuty.CheckoutListViewItemType
import com.galdario.presentation.component.checkout.entuty.OrderUnsavedBannerState

/** Writes a box as Your box shows it: one line per recipe and add-on, titles and the box's summary. */
class CheckoutStringFormatter(
    val resources: Resources,
    private val priceFormatter: PriceFormatter
) {

    fun format(box: BoxState): CheckoutListViewState {
        // A recipe or add-on chosen twice stands twice in the box, and once (with its count) here.
        val recipes = box.selectedRecipes.groupBy { it.id }.map { (_, same) ->
            val recipe = same.first()
            // With 2 portions per recipe and one recipe chosen twice, the line has quantity 2 and
            // portions 4. Its label, which RatingItemFactory shows as the subtitle, says 4
            // portions.
            CheckoutListViewItem(
                id = recipe.id,
                title = recipe.title,
                imageUrl = recipe.bannerUrl,
                type = CheckoutListViewItemType.RECIPE,
                portions = box.portionsPerRecipe * same.size,
                label = resources.getString(R.string.checkout_your_box_portions, box.portionsPerRecipe * same.size),
                itemType = recipe.itemType,
                isRecommended = recipe.isRecommended,
                quantity = same.size
            )
        }
        val addOns = box.selectedAddOns.groupBy { it.id }.map { (_, same) ->
            val addOn = same.first()
            CheckoutListViewItem(
                id = addOn.id,
                title = addOn.title,
                imageUrl = addOn.imageUrl,
                type = CheckoutListViewItemType.ADDON,
                price = priceFormatter.times(addOn.price.orEmpty(), same.size),
                description = addOn.subtitle,
                quantity = same.size
            )
        }
        // These count every entry, duplicates included, so three lines from five picks give 5.
        val recipeCount = box.selectedRecipes.size
        val addOnCount = box.selectedAddOns.size
        val changed = !box.quantities.isNullOrEmpty()
        // The unvisited case first, since a change alone would match it too.
        val bannerState = when {
            changed && !box.marketVisited -> OrderUnsavedBannerState.MARKET_UNVISITED_AND_ORDER_CHANGED
            changed -> OrderUnsavedBannerState.ORDER_CHANGED
            else -> OrderUnsavedBannerState.HIDDEN
        }
        // Too few recipes is checked before too many. A maximum of 0 or below means no upper
        // limit. With a maximum of 4, five or more recipes bring the warning and four do not.
        val warning = when {
            recipeCount < box.minMeals -> resources.getString(R.string.checkout_your_box_missing_text, box.minMeals)
            box.maxMealSlots in 1 until recipeCount ->
                resources.getString(R.string.checkout_your_box_max_recipes, box.maxMealSlots)
            else -> null
        }
        return CheckoutListViewState(
            recipes = recipes,
            addOns = addOns,
            recipesTitle = "${resources.getString(R.string.checkout_your_box_recipes_title)} - " +
                resources.getQuantityString(R.plurals.recipes_amount, recipeCount, recipeCount),
            addOnsTitle = "${resources.getString(R.string.checkout_your_box_addons_title)} - " +
                resources.getQuantityString(R.plurals.addons_amount, addOnCount, addOnCount),
            marketVisited = box.marketVisited,
            unsavedBannerState = bannerState,
            summary = CheckoutSummary(recipeCount, box.minMeals, box.maxMealSlots, warning)
        )
    }
}
