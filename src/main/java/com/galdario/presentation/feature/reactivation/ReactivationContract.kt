package com.galdario.presentation.feature.reactivation

import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** What the reactivation screen asks of its presenter. */
interface ReactivationPresenterContract {
    fun onOriginSelected(origin: AccountReactivationViewOrigin)
    fun onGetHelpClicked()
    fun onReactivationStarted(origin: AccountReactivationViewOrigin, voucher: String?)
}

/** Where the reactivation screen leads: back, the help page, or on to reactivating the account. */
interface ReactivationViewContract {
    fun onOriginSelected(origin: AccountReactivationViewOrigin)
    fun open(item: WebViewItem)
    fun onReactivationStarted(voucher: String?)
}
