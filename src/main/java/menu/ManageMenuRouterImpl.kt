package menu

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.galdario.R
import com.galdario.presentation.feature.deliveryDatePicker.entity.DeliveryDatePickerViewOrigin
import com.galdario.presentation.feature.productPicker.ProductPickerActivity
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.skippedProductPicker.SkippedProductPickerActivity
import com.galdario.presentation.navigation.DatePickerDirections
import com.galdario.presentation.navigation.SkipDetailsDirections

/**
 * The manage menu's ways out: it closes, then the skip survey, the order's recipes (the product
 * picker), the delivery date picker, the voucher dialog or a skipped week's menu open.
 */
class ManageMenuRouterImpl(
    private val fragment: Fragment,
    private val activity: Activity
) : ManageMenuRouter {

    // Taken before the menu closes, so the next screen opens from the same graph.
    private val navController: NavController by lazy { fragment.findNavController() }

    override fun close() {
        navController.popBackStack(R.id.manageMenuFragment, true)
    }

    override fun showSkipBoxSurvey(orderNumber: String) {
        navController.navigate(SkipDetailsDirections(orderNumber))
    }

    override fun showChooseRecipes(orderNumber: String, orderOrdinal: Int, marketAvailable: Boolean) {
        activity.startActivity(
            ProductPickerActivity.IntentBuilder.newIntent(activity, orderNumber, orderOrdinal, marketAvailable, ProductPickerAction())
        )
    }

    override fun showChangeDeliveryDate(orderId: Int, orderNumber: String) {
        navController.navigate(DatePickerDirections.create(DeliveryDatePickerViewOrigin.UPCOMING, orderNumber, orderId))
    }

    override fun showAddPromoCode(orderId: Int, orderNumber: String) {
        // The voucher screen hands its "deliveryDate" reference on as the order number to reload.
        navController.navigate(R.id.voucherFragment, bundleOf("orderId" to orderId, "deliveryDate" to orderNumber))
    }

    override fun showPreviewMenu(orderNumber: String, orderOrdinal: Int, marketAvailable: Boolean) {
        activity.startActivity(
            SkippedProductPickerActivity.Launcher.createIntent(
                context = activity,
                orderNumber = orderNumber,
                productsCount = orderOrdinal,
                isOrderEditable = marketAvailable,
                startedAs = ProductPickerAction()
            )
        )
    }
}
