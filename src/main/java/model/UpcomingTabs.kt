package model

import upcomingentity.UpcomingTabItem

/** The upcoming container's tabs and the member's state they were made for. */
data class UpcomingTabs(
    val items: List<UpcomingTabItem>,
    val isStopped: Boolean,
    val isPaused: Boolean
)
