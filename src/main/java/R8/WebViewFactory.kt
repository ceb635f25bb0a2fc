package R8

import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.webView.entity.WebViewItem
import d5.MessageType

/** Builds the web view page of a help address. */
class WebViewFactory {

    fun create(url: String, type: MessageType): WebViewItem =
        when (type) {
            MessageType.DEFAULT -> WebViewItem(requiresAuth = false, url = url, onRefreshAction = WebEventType.NONE)
        }
}
