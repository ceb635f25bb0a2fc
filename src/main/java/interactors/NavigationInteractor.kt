package interactors

import tracking.AnalyticsTracker

/**
 * Where a picker screen leads besides its own router: the add-ons market. The screen that shows the
 * picker sets [navigator]; the openings are reported to [tracker].
 */
class NavigationInteractor(val tracker: AnalyticsTracker) {
    var navigator: MarketNavigator = MarketNavigator {}
}

/** Opens the add-ons market. */
fun interface MarketNavigator {
    fun openMarket()
}
