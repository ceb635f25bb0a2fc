package mainscreen

/**
 * The main screen's navigator as MainPresenter sees it.
 */
interface RatingItemFactory {

    /** Leaves the main screen for onboarding and login, e.g. after logout. */
    fun close()
}
