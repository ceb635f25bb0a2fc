package interactors

import tracking.AnalyticsTracker

/** The picker screens' analytics: the events they report go to [tracker]. */
class TrackingInteractor(val tracker: AnalyticsTracker)
