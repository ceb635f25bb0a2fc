/*
 * Plain data holder for one account header entry, pairing optional texts and a drawable resource
 * with the Action it triggers.
 */
package com.galdario.presentation.feature.account.entity

import androidx.annotation.DrawableRes

import com.galdario.presentation.feature.webView.entity.WebViewItem

class AccountHeaderViewItem(
    val action: Action,
    val title: String?,
    val subtitle: String?,
    @DrawableRes val iconRes: Int,
    val webViewItem: WebViewItem?
) {

    enum class Action {
        CHANGE_WEEKLY_PLAN, REWARDS
    }
}
