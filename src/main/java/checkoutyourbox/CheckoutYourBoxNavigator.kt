package checkoutyourbox

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import addonpicker.AddOnPickerFragmentArgs
import com.galdario.R
import com.galdario.domain.order.entity.SharedOrderInfo
import com.galdario.presentation.feature.core.PresenterLogger
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.recipeDetails.RecipeDetailsActivity
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import yourbox.CheckoutYourBoxRouter

/**
 * Your box's navigation within the picker's screens ([fragment]'s navigation host, in [activity]);
 * a failing navigation is handed to [errorHandler].
 */
class CheckoutYourBoxNavigator(
    private val activity: FragmentActivity,
    private val fragment: Fragment,
    private val errorHandler: PresenterLogger
) : CheckoutYourBoxRouter {

    /** Back to the picker that opened Your box; with none, the picker's screens end. */
    override fun close() {
        val popped = runCatching { fragment.findNavController().popBackStack() }
            .onFailure(errorHandler::log)
            .getOrDefault(false)
        if (!popped) activity.finish()
    }

    /** The market: the add-on picker of [orderInfo], on the box Your box shows (the activity's store holds it). */
    override fun openMarket(orderInfo: SharedOrderInfo) {
        fragment.findNavController().navigate(
            R.id.addOnPickerFragment,
            AddOnPickerFragmentArgs(orderInfo, marketAvailable = true).toBundle().apply {
                putInt("pickerAction", ProductPickerAction.ActionValue.OPEN_MARKET.value)
            }
        )
    }

    override fun openRecipeDetails(recipeId: Int) {
        activity.startActivity(
            RecipeDetailsActivity.IntentFactory.createIntent(
                context = activity,
                recipeId = recipeId,
                viewOrigin = RecipeDetailsViewOrigin.PICKER_IN_MY_BOX
            )
        )
    }

    /** The box is saved: the picker's screens end and the order shows its new box. */
    override fun onOrderSaved(orderNumber: String) {
        Toast.makeText(activity, R.string.checkout_your_box_saved, Toast.LENGTH_SHORT).show()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
