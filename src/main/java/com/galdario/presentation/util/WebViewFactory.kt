package com.galdario.presentation.util

import com.galdario.domain.web.entity.WebEventType
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** Builds the help page of a screen from the site's base address. */
class WebViewFactory {

    /** The site's help page under [baseUrl], with the screen it was opened from as "origin". */
    fun createHelpLink(baseUrl: String, origin: String): WebViewItem =
        WebViewItem(requiresAuth = false, url = baseUrl.trimEnd('/') + "/help", onRefreshAction = WebEventType.NONE)
            .withQueryParameter("origin", origin)
}
