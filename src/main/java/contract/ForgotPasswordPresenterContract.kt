package contract

interface ForgotPasswordPresenterContract {

    /** Checks the typed email and lets the view enable or disable the send button. */
    fun onEmailChanged(email: String)

    /** Asks the back end to send a reset link to [email]. */
    fun resetPassword(email: String)

    /** Leaves the forgot-password screen. */
    fun close()
}
