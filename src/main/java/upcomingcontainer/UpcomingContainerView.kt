package upcomingcontainer

import upcomingentity.UpcomingTabItem

/**
 * The upcoming tab's container: a tab a week of the member's upcoming orders. The presenter's
 * names for the same calls (setTabs, scrollToTab, showPausedText, hidePausedText) lead to the
 * screen's own.
 */
interface UpcomingContainerView {
    fun showTabs(tabs: List<UpcomingTabItem>)
    fun showPauseBanner(text: String)
    fun removeInfoBanner()
    fun showLoading()
    fun hideLoading()
    fun selectTab(index: Int)
    fun showPlaceholderTabs()
    fun showError()

    fun setTabs(tabs: List<UpcomingTabItem>) = showTabs(tabs)
    fun scrollToTab(index: Int) = selectTab(index)
    fun showPausedText(text: String) = showPauseBanner(text)
    fun hidePausedText() = removeInfoBanner()
}
