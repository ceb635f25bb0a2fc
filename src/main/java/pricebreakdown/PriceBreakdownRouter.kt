package pricebreakdown

import onboarding.OnboardingNavigator

/** Where the price breakdown leads: back to the screen under it. */
class PriceBreakdownRouter(private val navigator: OnboardingNavigator)
