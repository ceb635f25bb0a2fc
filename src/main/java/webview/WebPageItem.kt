package webview

import android.net.Uri

/**
 * A web page to open, with the name of the screen it stands for. Each [withQueryParameter] call
 * returns a new item; the item itself never changes.
 */
class WebPageItem(
    val url: String,
    val screenName: String
) {

    /** Appends `name=value` to the URL; a null or empty value leaves the item as it is. */
    fun withQueryParameter(name: String, value: String?): WebPageItem =
        if (value.isNullOrEmpty()) {
            this
        } else {
            WebPageItem(
                url = Uri.parse(url).buildUpon().appendQueryParameter(name, value).build().toString(),
                screenName = screenName
            )
        }

    override fun toString(): String = "WebPageItem($screenName, $url)"
}
