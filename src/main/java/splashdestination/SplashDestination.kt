package splashdestination

/**
 * Where the splash sends the user.
 */
sealed class SplashDestination {
    /** A token is stored: the main shell. */
    object Home : SplashDestination()

    /** No token: onboarding and login. */
    object Login : SplashDestination()
}
