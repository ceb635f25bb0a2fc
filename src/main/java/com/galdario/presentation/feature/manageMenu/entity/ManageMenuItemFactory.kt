package com.galdario.presentation.feature.manageMenu.entity

import com.galdario.R
import com.galdario.domain.order.entity.OrderStatus
import com.galdario.presentation.feature.manageMenu.entity.ManageMenuItem.Action

/**
 * The manage menu of an order: a skipped order offers its menu's preview and the unskip; another
 * offers its recipes (while editable), its delivery date, a voucher and the skip.
 */
class ManageMenuItemFactory {

    fun createManageMenuItems(orderSkipped: Boolean, status: OrderStatus): ArrayList<ManageMenuItem> {
        val items = arrayListOf(ManageMenuItem(Action.HEADER_MENU, R.string.manage_menu_header))
        if (orderSkipped) {
            items += ManageMenuItem(Action.PREVIEW_MENU, R.string.manage_menu_preview)
            items += ManageMenuItem(Action.UN_SKIP_BOX, R.string.manage_menu_unskip)
        } else {
            if (status.isEditable) {
                items += ManageMenuItem(Action.VIEW_MENU, R.string.manage_menu_choose_recipes)
                items += ManageMenuItem(Action.CHANGE_DELIVERY_DATE, R.string.manage_menu_delivery_date)
                items += ManageMenuItem(Action.ADD_PROMO_CODE, R.string.manage_menu_voucher)
            }
            items += ManageMenuItem(Action.SKIP_BOX, R.string.manage_menu_skip)
        }
        return items
    }
}
