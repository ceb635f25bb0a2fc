package playground

import tracking.AnalyticsTracker

/**
 * The design playground's presenter: a screen of trial buttons for trying components out, with
 * its [router] and [tracker] set by the activity before it starts.
 */
class PlaygroundPresenter : PlaygroundContract {

    lateinit var router: PlaygroundRouter

    lateinit var tracker: AnalyticsTracker
}
