package webview

import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.webView.entity.WebViewItem
import webpages.WebViewTypes

/** Builds the web view page of one of the site's pages. */
class WebViewItemFactory {
    fun create(baseUrl: String, type: WebViewTypes): WebViewItem =
        WebViewItem(
            requiresAuth = type.requiresAuth,
            url = baseUrl.trimEnd('/') + "/" + type.path,
            onRefreshAction = WebEventType.NONE
        )
}
