package cookies

import android.webkit.CookieManager

/** The cookies the web views collected (the site's session); cleared on log out. */
class CookieStore {

    fun clear() {
        val manager = CookieManager.getInstance()
        manager.removeAllCookies(null)
        manager.flush()
    }
}
