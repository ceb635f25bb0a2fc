package upcomingcontainer

import java.time.LocalDate

/** Where the upcoming container leads. */
interface UpcomingContainerNavigator {
    /** Nothing is left open by the container when its view goes. */
    fun close()

    /** A stopped member has no upcoming weeks: the account tab, where the membership is restarted. */
    fun showDeliveryStart(startDeliveryDate: LocalDate?)

    /** A paused member's banner: the confirmation of resuming the deliveries. */
    fun openUnpause()
}
