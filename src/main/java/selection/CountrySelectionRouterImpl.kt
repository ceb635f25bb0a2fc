package selection

import onboarding.OnboardingNavigator

/** The country list's router over the onboarding activity's navigator. */
class CountrySelectionRouterImpl(private val navigator: OnboardingNavigator) : CountrySelectionRouter {

    override fun close() {
        navigator.close()
    }
}
