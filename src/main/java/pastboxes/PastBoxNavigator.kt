/*
 * Carries out the past boxes screen's routes. Recipes and add-ons open as new activities, started
 * from the activity and tagged with the PAST_BOXES origin. close looks for a dialog one level down
 * in the activity's fragment tree and dismisses it.
 */
package pastboxes

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import com.galdario.presentation.feature.legacyAddOnDetails.LagacyAddOnDetailsActivity
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin

/** The past boxes screen's navigation from [activity]; [fragment] is the screen under it. */
class PastBoxNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
) : PastBoxesRouter {

    /**
     * The intent carries the recipe id, the PAST_BOXES origin and the past order's number.
     */
    override fun openRecipe(recipe: RecipeCore, orderNumber: String) {
        activity.startActivity(
            RecipeDetailsActivity.createIntent(activity, recipe.id, RecipeDetailsViewOrigin.PAST_BOXES, orderNumber)
        )
    }

    /**
     * The add-on item goes into the legacy add-on details intent as it is.
     */
    override fun selectAddOn(addOn: AddOnItem) {
        activity.startActivity(
            LagacyAddOnDetailsActivity.Launcher.createIntent(activity, addOn, AddOnDetailsViewOrigin.PAST_BOXES)
        )
    }

    /** Dismisses the past boxes dialog (the newest dialog over the main screen). */
    override fun close() {
        // Only the children of the top-level fragments are searched, not those fragments
        // themselves. With several dialogs, the last in list order is dismissed. With none,
        // nothing happens.
        activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<DialogFragment>()
            .lastOrNull()
            ?.dismiss()
    }
}
