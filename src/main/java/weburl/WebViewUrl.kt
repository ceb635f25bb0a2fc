package weburl

import androidx.annotation.StringRes
import com.galdario.R

/** Addresses a web page may go to that the app itself handles, by their path's string resource. */
enum class WebViewUrl(@StringRes val path: Int) {
    /** The page is done: the web view closes. */
    Close(R.string.web_view_close_path)
}
