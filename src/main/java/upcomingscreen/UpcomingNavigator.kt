/*
 * Lists where the upcoming order's screen can lead, as calls on an interface that an implementer
 * carries out. Only openChangeDeliveryModal hands a callback back to the screen.
 */
package upcomingscreen

import com.galdario.domain.order.entity.Order
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.productPicker.entity.ProductPickerAction
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** Where the upcoming order's screen leads. */
interface UpcomingNavigator {
    fun openReward(item: WebViewItem)

    fun openRewards(item: WebViewItem)

    /**
     * The order number is an Int here, while openChangeDeliveryModal and chooseRecipes take it as
     * a String.
     */
    fun changeDelivery(
        deliveryNumber: Int,
        orderNumber: Int,
        orderStatus: Order.Status,
        source: String,
        isOrderSkipped: Boolean,
        isOrderLocked: Boolean
    )

    fun editDelivery(deliveryNumber: Int, source: String)

    fun reload()

    fun openHelp(item: WebViewItem)

    fun openAddOn(addOn: AddOnItem)

    fun openRecipe(recipe: RecipeCore)

    /**
     * [onConfirm] is the screen's own callback; whether and when it runs is left to the
     * implementer.
     */
    fun openChangeDeliveryModal(orderNumber: String, deliveryNumber: Int, onConfirm: () -> Unit)

    fun chooseRecipes(
        orderNumber: String,
        isChangeMode: Boolean,
        orderId: Int,
        isLocked: Boolean,
        action: ProductPickerAction
    )
}
