package com.galdario.presentation.feature.support.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One entry of the support list: its kind, its title and description texts and its icon. */
data class SupportItem(
    val type: SupportItemType,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val icon: Int
) {
    enum class SupportItemType {
        COMPLAINT,
        LIVE_CHAT,
        CALL_ME,
        FAQ_SUPPORT
    }
}
