/*
 * Writes and reads the web view's page argument in a Bundle, under the same key both ways.
 */
package webview

import android.os.Build
import android.os.Bundle
import androidx.navigation.NavArgs
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** The web view graph's start argument: the page to show ("webViewItem"). */
class WebViewFragmentArgs(val item: WebViewItem) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("webViewItem", item) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            // Sets the class loader so the parcelable item can be rebuilt from the app's classes.
            bundle.classLoader = WebViewFragmentArgs::class.java.classLoader
            val item = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("webViewItem", WebViewItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("webViewItem")
            }
            // A missing or null item fails here with IllegalArgumentException rather than later.
            return WebViewFragmentArgs(
                requireNotNull(item) { "Argument \"webViewItem\" is missing and does not have an android:defaultValue" }
            )
        }
    }
}
