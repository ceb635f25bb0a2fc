package deeplink

import tracking.AnalyticsTracker

/**
 * The tracker of the links that open a screen, as the account tab builds it; the tab's presenter
 * follows its recipe preferences link itself and takes no tracker.
 */
class DeepLinkTracker(val tracker: AnalyticsTracker)
