package supportviewitem

import com.galdario.presentation.feature.support.entity.SupportItem
import com.galdario.presentation.feature.webView.entity.WebViewItem

/** The support list and the page the FAQ entry opens. */
data class SupportViewItem(
    val items: List<SupportItem>,
    val linkViewItem: WebViewItem
)
