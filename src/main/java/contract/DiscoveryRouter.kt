package contract

import android.content.Intent
import webview.WebPageItem

/** Where the discovery screen leads. */
interface DiscoveryRouter {

    /** The log-in screen. */
    fun openAuthentication()

    /** The country list; [onClosed] runs once the discovery screen is back on top. */
    fun openCountrySelection(onClosed: () -> Unit)

    fun openWebView(item: WebPageItem)

    /** The terms and conditions page. */
    fun openTerms()

    /** A deep link handed back by a page the screen launched. */
    fun openDeeplink(intent: Intent)

    fun navigateBack()
}
