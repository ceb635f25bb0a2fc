package webview

import screen.ScreenType
import title.WebTitle

/** Builds the web pages the onboarding screens open. */
class WebViewFactory {

    fun create(url: String, screenType: ScreenType): WebPageItem =
        WebPageItem(url = url, screenName = screenType.trackingName)

    fun create(url: String, title: WebTitle): WebPageItem =
        WebPageItem(url = url, screenName = title.trackingName)
}
