package unpause

import com.galdario.presentation.feature.core.BasePresenter
import webview.WebPageItem

/** What the legacy unpause screen asks of its presenter. */
interface UnpauseLegacyContract {
    fun onStop()
    fun observeUserInfo()
    fun showPausedUntil(pausedUntil: String)
    fun onGetHelpClicked()
    fun onDismissClicked()
    fun onUnpauseClicked()

    /** Back leaves the screen, as dismissing it does. */
    fun onBackClicked() = onDismissClicked()

    /** "Resume now" resumes the membership. */
    fun onPauseNowClicked() = onUnpauseClicked()

    /** "Keep it paused" leaves the membership paused and the screen. */
    fun onPauseLaterClicked() = onDismissClicked()

    /** The referral banner opens the referrals through the presenter's router. */
    fun onReferralBannerClicked() {
        ((this as BasePresenter<*, *>).navigator as UnpauseLegacyRouter).openReferrals()
    }
}

/** The legacy unpause screen's view: the paused-until subtitle. */
interface UnpauseLegacyView {
    fun showSubtitle(pausedUntil: String)

    fun setPausedUntil(pausedUntil: String) = showSubtitle(pausedUntil)
}

/** Where the legacy unpause screen leads. */
interface UnpauseLegacyRouter {
    fun hideProgress()
    fun navigateBack()
    fun showHelp(item: WebPageItem)
    fun close()
    fun goToUnpause()
    fun openReferrals()
}
