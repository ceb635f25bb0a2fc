package session

import userSession.UserSessionRepository

/**
 * Ends the member's session when the back-end refuses its token. An expired token is only marked
 * expired, so that the main screen (TokenExpiryProvider) logs out and closes; otherwise the
 * session is cleared at once.
 */
class SessionHandler(private val userSession: UserSessionRepository) {

    fun logout(tokenExpired: Boolean) {
        if (tokenExpired) userSession.markTokenExpired() else userSession.clear()
    }
}
