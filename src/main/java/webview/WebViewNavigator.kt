package webview

import android.app.Activity
import android.content.Intent
import onboarding.OnboardingNavigator

/**
 * The web view's navigator over the screen's activity (that of [navigator]): a page that is done
 * closes it, and the events the caller must know of come back as its result ("webEvent").
 */
class WebViewNavigator(private val navigator: OnboardingNavigator) : webviewcontract.WebViewNavigator {

    private val activity: Activity get() = navigator.activity

    override fun onPauseAccountDone() = finishWith(EVENT_PAUSE_ACCOUNT_DONE)

    override fun onRewardClaimed() = finishWith(EVENT_REWARD_CLAIMED)

    override fun close() {
        activity.finish()
    }

    override fun finish() {
        activity.finish()
    }

    private fun finishWith(event: String) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_WEB_EVENT, event))
        activity.finish()
    }

    companion object {
        const val EXTRA_WEB_EVENT = "webEvent"
        const val EVENT_PAUSE_ACCOUNT_DONE = "pause-account-done"
        const val EVENT_REWARD_CLAIMED = "reward-claimed"
    }
}
