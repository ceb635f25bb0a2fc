package upcomingscreen

/** The upcoming order's screen as its presenter sees it. */
interface UpcomingScreenState {
    fun showLoading()
}
