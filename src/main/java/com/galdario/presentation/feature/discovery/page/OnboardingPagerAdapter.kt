/*
 * Turns each onboarding card into one ViewPager2 page. The adapter reports the card count, and for
 * each position it builds a fresh page fragment whose arguments carry the card's image plus its
 * title and subtitle resolved to text.
 */
package com.galdario.presentation.feature.discovery.page

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import discovery.DiscoveryPageConfiguration
import onboarding.OnboardingCard

/** One [DiscoveryPageFragment] per onboarding card. */
class OnboardingPagerAdapter(
    private val activity: FragmentActivity,
    private val pages: List<OnboardingCard>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        val card = pages[position]
        val configuration = DiscoveryPageConfiguration(
            image = card.imageRes,
            title = activity.getString(card.titleRes),
            description = activity.getString(card.subtitleRes)
        )
        return DiscoveryPageFragment().apply {
            // The page reads its configuration back from this key; fragment arguments persist when
            // the fragment is recreated.
            arguments = bundleOf(DiscoveryPageConfiguration.ARGUMENT_KEY to configuration)
        }
    }
}
