package ratingapology

import com.galdario.presentation.feature.webView.entity.WebViewItem

/** Where the apology goes: away, or to a help page. */
interface RatingApologyView {

    fun close()

    fun showMessage(item: WebViewItem)
}
