package webviewresources

import android.content.res.Resources
import weburl.WebViewUrl

/** The web view's texts and addresses from the app's resources. */
class WebViewFactory(private val resources: Resources) {

    fun getString(url: WebViewUrl): String = resources.getString(url.path)
}
