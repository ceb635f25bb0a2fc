/*
 * Turns the skipped week's picker's requests into screen changes: it finishes the activity with an
 * OK result, opens the filter dialog through the fragment's navigation graph, and starts the
 * recipe or add-on details activities. Before navigating, openFilters leaves the full category
 * list in ProductFilterStore; the bundle carries only keys.
 */
package skippedpicker

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.productFilter.FilterCategoryItem
import com.galdario.presentation.feature.addOnDetails.AddOnDetailsActivity
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.legacyAddOnDetails.LagacyAddOnDetailsActivity
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import com.galdario.presentation.feature.productPicker.entity.filter.FilteringSource
import productfilter.ProductFilterStore
import toggles.FeatureToggles

/** Where the skipped week's picker goes. */
class SkippedProductPickerNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment
) {
    /** The order was unskipped: back to the upcoming orders, which show it again. */
    fun openOrder(orderNumber: String) {
        // The result carries the unskipped order's number under "orderNumber" for the activity
        // that started this one.
        activity.setResult(android.app.Activity.RESULT_OK, android.content.Intent().putExtra("orderNumber", orderNumber))
        activity.finish()
    }

    /**
     * The filter dialog over [categories] ([category] alone where given), with [tags] applied; its
     * choice comes back to the picker as the fragment result.
     */
    fun openFilters(categories: List<FilterCategoryItem>, category: String?, tags: List<String>) {
        // Set before navigate, so the categories are already in the store when the dialog is
        // shown.
        ProductFilterStore.categories = categories
        // With category "x", source is FROM_CATEGORY and categoryIds is ["x"]; with null, source
        // is FROM_FILTER and categoryIds holds every category's key; the applied tags go as
        // allergenIds.
        fragment.findNavController().navigate(
            R.id.productFilterFragment,
            bundleOf(
                "source" to if (category != null) FilteringSource.FROM_CATEGORY else FilteringSource.FROM_FILTER,
                "categoryIds" to (category?.let { listOf(it) } ?: categories.map { it.key }).toTypedArray(),
                "allergenIds" to tags.toTypedArray()
            )
        )
    }

    /**
     * The details are always marked as opened from UPCOMING.
     */
    fun openRecipe(recipeId: Int) {
        activity.startActivity(
            RecipeDetailsActivity.IntentFactory.createIntent(
                context = activity,
                recipeId = recipeId,
                viewOrigin = RecipeDetailsViewOrigin.UPCOMING
            )
        )
    }

    fun openAddOnDetails(addOn: AddOnItem) {
        // The new details screen opens only when both toggles are on; if either is off, the legacy
        // activity opens, with the same PICKER_SELECTION_SKIPPED origin.
        val intent = if (FeatureToggles.newAddOnDetailsToggle.value && FeatureToggles.addOnDetailsToggle.value) {
            AddOnDetailsActivity.Launcher.newIntent(activity, addOn, AddOnDetailsViewOrigin.PICKER_SELECTION_SKIPPED)
        } else {
            LagacyAddOnDetailsActivity.Launcher.createIntent(activity, addOn, AddOnDetailsViewOrigin.PICKER_SELECTION_SKIPPED)
        }
        // Started from the fragment, while openRecipe starts its intent from the activity.
        fragment.startActivity(intent)
    }
}
