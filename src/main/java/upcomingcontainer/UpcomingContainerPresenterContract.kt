package upcomingcontainer

import upcomingentity.UpcomingAction

/** What the upcoming container screen asks of its presenter. */
interface UpcomingContainerPresenterContract {
    /** Loads the weeks' tabs; [action] (from a deep link or the opener's arguments) opens one of them. */
    fun updateTabs(action: UpcomingAction?)

    /** Loads the tabs again after an error. */
    fun retry(view: UpcomingContainerView)

    /** The paused member's banner was tapped. */
    fun onPauseBannerClick()
}
