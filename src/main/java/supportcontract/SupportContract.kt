package supportcontract

import base.ProgressView
import com.galdario.presentation.feature.support.entity.SupportItem
import com.galdario.presentation.feature.webView.entity.WebViewItem
import supportviewitem.SupportViewItem

/** The support screen as its presenter sees it; the progress while items load is [ProgressView]'s. */
interface SupportView : ProgressView {
    fun showLoading()
    fun hideLoading()
    fun showSupportItems(supportViewItem: SupportViewItem)
}

/** Where the support screen leads: a web page, or away from support. */
interface SupportRouter {
    fun showWebView(item: WebViewItem)
    fun close()
}

interface SupportPresenterContract {
    /** Loads the entries, with a complaint entry for the order [orderId] (or the current one) where possible. */
    fun initiateAndFetchSupportItems(orderId: String?)

    fun onSupportItemClick(item: SupportItem)

    /** The same as [onSupportItemClick], under the name the list's click hands over to. */
    fun onSupportItemClicked(item: SupportItem) = onSupportItemClick(item)
}
