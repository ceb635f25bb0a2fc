package webviewfactory

import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.webView.entity.WebViewItem
import helppagetype.MessageType

/** Builds the web view page of a help address. */
class WebViewFactory {

    fun create(url: String, type: MessageType): WebViewItem =
        when (type) {
            MessageType.DEFAULT -> WebViewItem(requiresAuth = false, url = url, onRefreshAction = WebEventType.NONE)
        }

    /** The web view page of one of the site's [page]s at [url] (the deactivation flow's help). */
    fun createWebView(url: String, page: webpage.WebPage): WebViewItem =
        when (page) {
            webpage.WebPage.Help -> WebViewItem(requiresAuth = false, url = url, onRefreshAction = WebEventType.NONE)
        }
}
