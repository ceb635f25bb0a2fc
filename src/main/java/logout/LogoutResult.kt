package logout

/** Emitted once the session and the cookies were cleared. */
class LogoutResult
