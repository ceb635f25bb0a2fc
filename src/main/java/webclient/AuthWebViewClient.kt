package webclient

import android.app.AlertDialog
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view's client for a page loaded with [authHeader]: every link the page follows is
 * handed to [onOverrideUrl], which says whether the web view must not load it. A page of the main frame that fails shows a dialog ([title], [message]) whose retry hands
 * over to [onError].
 */
class AuthWebViewClient(
    private val title: String,
    private val message: String,
    private val authHeader: Map<String, String>,
    private val onOverrideUrl: (String) -> Boolean,
    private val onError: () -> Boolean
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return onOverrideUrl(request.url.toString())
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (!request.isForMainFrame) return
        AlertDialog.Builder(view.context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onError() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
