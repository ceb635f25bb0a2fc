package viewitem

import com.galdario.presentation.feature.account.entity.AccountManageItem
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** The account tab's rows, the version label and the web pages its banners open. */
class AccountViewItem(
    val version: String,
    val items: List<AccountManageItem>,
    val weeklyPlanWebView: WebViewItem,
    val pauseInfoWebView: WebViewItem
)
