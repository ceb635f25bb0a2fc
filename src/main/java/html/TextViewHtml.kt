package html

import android.text.Html
import android.widget.TextView

/** Shows [html] (simple markup such as <b>, <i>, <br>) as styled text. */
fun TextView.setHtml(html: String) {
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}
