package results

/** The reset result under the name the response collector uses. */
typealias PasswordResetResult = passwordreset.ResetPassword
