package mainscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren

/**
 * The main screen's presenter as MainActivity drives it. The lifecycle calls are built from the
 * four jobs MainPresenter implements.
 */
interface MainView {

    /** Registers the signed-in user with the analytics and push tools. */
    fun setupAnalytics()

    /** Drops the order filter a previous session left behind. */
    fun clearOrderFilters()

    /** Logs out and closes the screen once the token expires. */
    fun handleTokenExpiry()

    /** Closes the screen when no token is stored. */
    fun checkTokenAvailable()

    /** Called once the content view is set. */
    fun initViews() {
        clearOrderFilters()
    }

    /** Loads what the screen needs about the signed-in user. */
    fun loadData() {
        setupAnalytics()
    }

    /** Starts watching the session: an expired or missing token closes the screen. */
    fun start() {
        handleTokenExpiry()
        checkTokenAvailable()
    }

    /** Stops every job the presenter launched. */
    fun stop() {
        (this as? CoroutineScope)?.coroutineContext?.cancelChildren()
    }
}
