package webview

import screen.ScreenType
import title.WebTitle

/** Builds the web pages the onboarding screens open. */
class WebViewFactory {

    /** The help page [origin] names under the site's base [url]. */
    fun createMessage(url: String, origin: weborigin.WebOrigin): WebPageItem =
        WebPageItem(url = url.trimEnd('/') + "/" + origin.path, screenName = origin.trackingName)

    fun create(url: String, screenType: ScreenType): WebPageItem =
        WebPageItem(url = url, screenName = screenType.trackingName)

    fun create(url: String, title: WebTitle): WebPageItem =
        WebPageItem(url = url, screenName = title.trackingName)
}
