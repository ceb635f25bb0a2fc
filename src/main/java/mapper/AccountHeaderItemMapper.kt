package mapper

import android.content.res.Resources
import com.galdario.presentation.feature.account.entity.AccountHeaderViewItem
import helppagetype.MessageType
import webviewfactory.WebViewFactory

/** Builds one header card of the account tab, with the web page it opens. */
class AccountHeaderItemMapper(
    private val webViewFactory: WebViewFactory,
    private val resources: Resources
) {
    fun map(action: AccountHeaderViewItem.Action, titleRes: Int, subtitle: String?, iconRes: Int, url: String) =
        AccountHeaderViewItem(
            action = action,
            title = resources.getString(titleRes),
            subtitle = subtitle,
            iconRes = iconRes,
            webViewItem = webViewFactory.create(url, MessageType.DEFAULT)
        )
}
