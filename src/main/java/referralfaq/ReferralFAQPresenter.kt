package referralfaq

import analytics.Analytics
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.galdario.presentation.feature.core.BasePresenter
import routing.Navigator
import tracking.TrackingEvents

/** The referral FAQ: texts only; its one action closes it. */
class ReferralFAQPresenter : BasePresenter<Any, Navigator>(), ReferralFAQContract {

    lateinit var useCase: ReferralFAQUseCase

    /**
     * Closes the FAQ (the attached view is its fragment): the navigation entry is popped, or the
     * dialog dismissed when the FAQ is not in a navigation host.
     */
    override fun onBackButtonClicked() {
        Analytics.track(TrackingEvents.back)
        val fragment = view as? Fragment ?: return
        val popped = try {
            NavHostFragment.findNavController(fragment).popBackStack()
        } catch (e: IllegalStateException) {
            false
        }
        if (!popped) (fragment as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
