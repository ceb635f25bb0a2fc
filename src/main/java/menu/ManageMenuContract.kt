package menu

import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem

/** An order's manage menu as its presenter drives it. */
interface ManageMenuView {
    fun showMenuItems(menuItems: ArrayList<ManageMenuItem>)

    fun showError(message: String)
}

/** What the manage menu asks of its presenter. */
interface ManageMenuPresenterContract {
    fun onMenuItemClicked(
        action: ManageMenuItem.Action,
        orderId: Int,
        orderNumber: String,
        orderOrdinal: Int,
        marketAvailable: Boolean
    )

    fun setMenuItems(orderSkipped: Boolean, status: OrderStatus)
}

/** Where the manage menu leads. */
interface ManageMenuRouter {
    fun close()

    fun showSkipBoxSurvey(orderNumber: String)

    fun showChooseRecipes(orderNumber: String, orderOrdinal: Int, marketAvailable: Boolean)

    fun showChangeDeliveryDate(orderId: Int, orderNumber: String)

    fun showAddPromoCode(orderId: Int, orderNumber: String)

    fun showPreviewMenu(orderNumber: String, orderOrdinal: Int, marketAvailable: Boolean)
}

/** A tap on a manage menu row. */
interface ManageMenuItemListener {
    fun onItemClick(action: ManageMenuItem.Action)
}
