package com.galdario.presentation.feature.manageMenu.entity

import androidx.annotation.StringRes

/** One row of an order's manage menu: what a tap does ([action]) and its text. */
data class ManageMenuItem(
    val action: Action,
    @StringRes val title: Int
) {
    enum class Action {
        HEADER_MENU,
        SKIP_BOX,
        UN_SKIP_BOX,
        VIEW_MENU,
        CHANGE_DELIVERY_DATE,
        ADD_PROMO_CODE,
        PREVIEW_MENU
    }
}
