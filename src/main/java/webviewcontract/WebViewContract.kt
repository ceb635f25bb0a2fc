package webviewcontract

import android.app.AlertDialog
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.galdario.R

/**
 * The web view screen as its presenter sees it. The page itself is loaded by [loadWebView]; the
 * other steps have their usual form for a fragment holding the page's WebView (R.id.webview).
 */
interface WebViewView {
    fun showLoading()
    fun hideLoading()

    /** Loads the page with [authHeader] as extra request headers. */
    fun loadWebView(authHeader: Map<String, String>)

    /** The request headers are known: the page loads with them. */
    fun setExtraHeaders(headers: Map<String, String>) = loadWebView(headers)

    fun reloadPage() {
        (this as? Fragment)?.view?.findViewById<WebView>(R.id.webview)?.reload()
    }

    /** A dialog saying the page could not be shown. */
    fun showError() {
        val context = (this as? Fragment)?.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.error_title)
            .setMessage(R.string.error_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}

/** Where the web view leads once a page reports it is done. */
interface WebViewNavigator {
    fun onPauseAccountDone()
    fun onRewardClaimed()
    fun close()
    fun finish()
}
