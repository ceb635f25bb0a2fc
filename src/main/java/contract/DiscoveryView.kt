package contract

import android.content.Intent
import base.ProgressView
import country.CountryUiModel
import onboarding.OnboardingCard

/**
 * The discovery screen. Progress is the base fragment's; the presenter's header and card calls
 * map onto the screen's own methods.
 */
interface DiscoveryView : ProgressView {

    fun showPages(pages: List<OnboardingCard>)

    fun showCountry(country: CountryUiModel)

    fun launchIntent(intent: Intent)

    fun playEntranceAnimation()

    fun playRippleAnimation()

    fun showCountryHeader(country: CountryUiModel) = showCountry(country)

    /** New cards come in with the entrance animation. */
    fun showOnboardingCards(cards: List<OnboardingCard>) {
        showPages(cards)
        playEntranceAnimation()
    }
}
