package playground

import onboarding.OnboardingNavigator

/** Where the design playground navigates: through the activity's [navigator]. */
class PlaygroundRouter(val navigator: OnboardingNavigator)
