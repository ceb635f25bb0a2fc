package contract

/**
 * The forgot-password screen. The presenter reports in terms of the reset flow; the defaults map
 * those reports onto the screen's own controls.
 */
interface ForgotPasswordView {

    /** Enables the send button. */
    fun showLoading()

    /** Disables the send button. */
    fun hideLoading()

    fun showOverlay()

    fun hideOverlay()

    fun showMessage(message: String)

    fun showSuccessDialog()

    fun hideKeyboard()

    fun onEmailValid() = showLoading()

    fun onEmailInvalid() = hideLoading()

    /** The reset link is on its way: the keyboard goes and the confirmation is shown. */
    fun showSuccess() {
        hideKeyboard()
        showSuccessDialog()
    }

    fun onResetPasswordFailed() = hideKeyboard()

    fun showError(message: String) = showMessage(message)
}
