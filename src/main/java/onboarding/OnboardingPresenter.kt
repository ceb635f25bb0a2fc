package onboarding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import tracking.AnalyticsTracker

/**
 * The onboarding activity's own presenter. The screens inside it (discovery, log-in, country)
 * have presenters of their own; this one only keeps the flow's state in [repository]. It follows
 * the activity's lifecycle when registered as an observer.
 */
class OnboardingPresenter : DefaultLifecycleObserver {

    lateinit var repository: OnboardingRepository

    lateinit var tracker: AnalyticsTracker

    /** True when this start is the first time the flow is shown. */
    fun onShown(): Boolean = repository.markVisible()

    override fun onStart(owner: LifecycleOwner) {
        onShown()
    }
}
