package webview

import com.galdario.presentation.feature.webView.entity.WebViewItem

/** The web view screen's presenter as the screen calls it. */
interface WebViewPresenterContract {

    /** A message the page sent through the app's bridge (window.Android.sendMessage). */
    fun onNativeEvent(name: String)

    fun onRefresh()

    /** The page reported a change: [WebViewItem.onRefreshAction] says what the app must load again. */
    fun trackEvent(webViewItem: WebViewItem)

    /** Gets the page's request headers ready: the member's token where [requiresAuth]. */
    fun setupAuthenticationClient(requiresAuth: Boolean)

    /** Whether the web view must not follow a link to [url] itself. */
    fun shouldOverrideUrl(url: String): Boolean
}
