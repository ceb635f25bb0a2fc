package splashui

/**
 * What SplashActivity asks of its presenter.
 */
interface SplashPresenterContract {

    /**
     * Starts the splash. [launchedFromLauncher] is true for a launcher tap while the app's task
     * already exists: the splash then only closes.
     */
    fun setLaunchedFromLauncher(launchedFromLauncher: Boolean)
}
