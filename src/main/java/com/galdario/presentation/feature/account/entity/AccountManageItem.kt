/*
 * Plain data holder for one row in the account management list; webViewItem and highlighted
 * default to null and false when a caller omits them.
 */
package com.galdario.presentation.feature.account.entity

import com.galdario.presentation.feature.webView.entity.WebViewItem

class AccountManageItem(
    val action: Action,
    val title: String?,
    val subtitle: String?,
    val iconRes: Int,
    val webViewItem: WebViewItem? = null,
    val highlighted: Boolean = false,
) {
    enum class Action {
        CHANGE_DELIVERY_DATE, ACCOUNT_INFORMATION, RECIPE_PREFERENCES,
        TASTE_PROFILE, SHARE_AN_INVITE, PAST_BOXES, SUPPORT, MANAGE_SUBSCRIPTION
    }
}
