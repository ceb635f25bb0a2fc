package ratingapology

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galdario.presentation.feature.webView.WebViewActivity
import com.galdario.presentation.feature.webView.entity.WebViewItem

/**
 * The apology's navigator: [overlay] is the apology itself (shown over the screen), [activity]
 * the screen under it, which opens the help page.
 */
class RatingApologyNavigator(
    private val overlay: Fragment,
    private val activity: FragmentActivity
) : RatingApologyView {

    override fun close() {
        (overlay as? DialogFragment)?.dismissAllowingStateLoss()
    }

    override fun showMessage(item: WebViewItem) {
        activity.startActivity(WebViewActivity.IntentFactory.createIntent(activity, item))
        close()
    }
}
