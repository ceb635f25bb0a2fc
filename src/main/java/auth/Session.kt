package auth

/** A member's session as the back-end grants it at log in. */
data class Session(val accountToken: String, val userId: String)
