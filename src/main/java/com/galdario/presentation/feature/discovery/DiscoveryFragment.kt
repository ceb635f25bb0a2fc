/*
 * Runs the discovery screen: an onboarding pager with a page indicator, a country selector, and
 * login and terms buttons. The presenter is taken from the activity component in onAttach so that
 * it exists before onViewCreated wires the click listeners and starts it. Taps are forwarded to
 * the presenter, which drives the view back through the DiscoveryView callbacks to show pages and
 * the country, launch intents and play animations. Intents launched this way report back through
 * activityLauncher, and only an OK result that carries data reaches handleDeeplink.
 */
package com.galdario.presentation.feature.discovery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.galdario.databinding.FragmentDiscoveryBinding
import com.galdario.presentation.feature.discovery.page.OnboardingPagerAdapter
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.setLightStatusBarForViewLifecycle
import com.galdario.presentation.util.image.loader.loadImage
import base.BaseFragment
import contract.DiscoveryContract
import contract.DiscoveryView
import country.CountryUiModel
import di.ActivityComponent
import indicator.IndicatorDecoration
import indicator.IndicatorStyle
import onboarding.OnboardingCard
import spannable.SpannableTextBuilder
import statusbar.StatusBarStyler
import ui.applyWindowInsets
import ui.getDrawableCompat

@StabilityInferred(parameters = 0)
class DiscoveryFragment :
    BaseFragment<DiscoveryView, DiscoveryContract>(2131624054),
    DiscoveryView,
    StatusBarStyler {

    private val binding: FragmentDiscoveryBinding by viewBinding(FragmentDiscoveryBinding::bind)
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created, as
     * AndroidX requires. Results with any other code or with no data are ignored.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) presenter.handleDeeplink(result.data!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = appComponent<ActivityComponent>().discoveryPresenter
        // Status bar style follows the brightness of the screen background color
        with(ColorUtils.calculateLuminance(ContextCompat.getColor(context, 2131099818)) > .7) {
            // The Boolean from the luminance check is the first argument. For example, a color
            // with luminance 0.8 gives true and one with 0.5 gives false; the boolean resource is
            // passed alongside it.
            setLightStatusBarForViewLifecycle(this, resources.getBoolean(2131034120))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            applyWindowInsets(15, root)
            loginButton.setOnClickListener { presenter.onLoginClick() }
            termsButton.setOnClickListener { presenter.onTermsClick() }
            countryContainer.setOnClickListener { presenter.onCountryClick() }

            val firstPart = resources.getString(2132083140)
            val secondPart = resources.getString(2132083139)
            // Joins the two strings with a space and gives each part its own color span before the
            // result replaces the terms button text.
            val text = SpannableTextBuilder(requireContext()).apply {
                append("$firstPart ", SpannableTextBuilder.Span.Color(2131296257))
                append(secondPart, SpannableTextBuilder.Span.Color(2131296256))
            }.build()
            binding.termsButton.text = text
        }

        // The presenter calls run only after the listeners and text are set, so callbacks it
        // triggers find a ready view.
        presenter.setupDiscovery(true)
        presenter.setupDeferredDeeplinkListener()
        presenter.showCountryContent()
    }

    override fun showPages(pages: List<OnboardingCard>) {
        with(binding) {
            pager.apply {
                // Each call sets a new adapter built from the given cards, replacing any earlier
                // one.
                adapter = OnboardingPagerAdapter(requireActivity(), pages)
                val color = ContextCompat.getColor(requireContext(), 2131099820)
                addItemDecoration(
                    IndicatorDecoration().apply {
                        spacing = requireContext().resources.getDimensionPixelOffset(2131165716)
                        // Active and inactive indicators get the same color, so they do not differ
                        // in color.
                        style = IndicatorStyle().apply {
                            activeColor = color
                            inactiveColor = color
                        }
                    }
                )
            }
        }
    }

    override fun showCountry(country: CountryUiModel) {
        with(binding) {
            countryName.text = country.name
            // The flag drawable is resolved from the model's resource id through the view's own
            // context, then handed to loadImage.
            countrySelectionFlag.loadImage(countrySelectionFlag.context.getDrawableCompat(country.flagResId))
        }
    }

    override fun launchIntent(intent: Intent) {
        activityLauncher.launch(intent)
    }

    override fun playEntranceAnimation() {
        // post queues the animation on the view's message queue, so it runs later on the UI thread
        // rather than inside the presenter's call.
        binding.loading.let { loadingButton -> loadingButton.post { loadingButton.playEntranceAnimation() } }
    }

    override fun playRippleAnimation() {
        binding.loading.let { loadingButton -> loadingButton.post { loadingButton.playRippleAnimation() } }
    }
}
