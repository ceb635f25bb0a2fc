package passwordreset

/** The reset a response belongs to. */
data class PasswordResetContext(val email: String)
