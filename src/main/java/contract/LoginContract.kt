package contract

/**
 * Actions of the log-in screen. The presenter's base class supplies [navigator]; the two clicks
 * without their own presenter method are answered here.
 */
interface LoginContract {

    fun initialize()

    fun setEmail(email: String)

    fun setPassword(password: String)

    fun doLogin(email: String, password: String, loginErrorMessage: String)

    fun signUp()

    fun onHelpClicked()

    fun navigator(): LoginNavigator

    /** "No account yet? Become a customer" opens the sign-up page. */
    fun onBecomeCustomerClick() = signUp()

    /** The screen's back button leaves the log-in screen. */
    fun onNavigateUp() = navigator().close()
}
