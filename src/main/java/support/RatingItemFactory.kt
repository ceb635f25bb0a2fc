package support

import androidx.fragment.app.FragmentActivity
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem
import supportcontract.SupportRouter

/** The support screen's router over its [activity]: pages open in the web view, close ends support. */
class RatingItemFactory(private val activity: FragmentActivity) : SupportRouter {

    override fun showWebView(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
    }

    override fun close() {
        activity.finish()
    }
}
