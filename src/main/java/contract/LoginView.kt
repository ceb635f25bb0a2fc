package contract

interface LoginView {

    fun showLoading()

    fun hideLoading()

    fun showError(error: String)

    /** Enables or disables the log-in button. */
    fun setLoading(isEnabled: Boolean)

    /** The form is complete and the email well-formed: the log-in button may be pressed. */
    fun setSignUpEnabled(isEnabled: Boolean) = setLoading(isEnabled)
}
