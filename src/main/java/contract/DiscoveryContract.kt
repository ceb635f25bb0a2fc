package contract

import android.content.Intent

/**
 * Actions of the discovery screen. The presenter's base class supplies [router] and [view]; the
 * screen's clicks that have no presenter method of their own are answered here.
 */
interface DiscoveryContract {

    val view: DiscoveryView?

    fun router(): DiscoveryRouter

    fun showCountryContent()

    fun setupDiscovery(showProgress: Boolean)

    fun setupDeferredDeeplinkListener()

    fun onGetStartedClicked()

    fun onSignInClicked()

    fun onSignUpClicked()

    fun onBackClicked()

    /** "Sign in" opens the log-in screen, with a ripple over the button. */
    fun onLoginClick() {
        view?.playRippleAnimation()
        onSignInClicked()
    }

    fun onTermsClick() = router().openTerms()

    /** Opens the country list; the header is redrawn for the chosen country when it closes. */
    fun onCountryClick() = router().openCountrySelection { showCountryContent() }

    /** A page launched for a result handed back a deep link. */
    fun handleDeeplink(intent: Intent) = router().openDeeplink(intent)
}
