package passwordreset

/** The back-end's answer to a password reset: whether the reset mail is on its way. */
data class ResetPassword(val isSuccess: Boolean)
