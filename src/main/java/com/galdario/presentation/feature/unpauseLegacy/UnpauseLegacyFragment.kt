/*
 * Shows the legacy pause screen: a paused-until subtitle, back, pause-now and pause-later buttons,
 * and a Compose referral banner inside a view-based layout. onAttach builds the presenter and
 * gives it a router and a scheduler. onViewCreated sends each click to its presenter method,
 * starts observing user info and passes args.pausedUntil to the presenter, which answers through
 * showSubtitle.
 */
package com.galdario.presentation.feature.unpauseLegacy

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.navigation.fragment.navArgs
import base.BaseFragment as BaseScreenFragment
import com.galdario.R
import com.galdario.databinding.FragmentUnpauseLegacyBinding
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.component.referralBanner.ReferralBannerCompose
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import di.FragmentComponentImpl
import unpause.UnpauseLegacyContract as ReferralBannerListener
import legacy.ReferralRouter
import legacy.UnpauseLegacyArgs
import unpause.UnpauseLegacyView
import ui.applyWindowInsets
import ui.show

class UnpauseLegacyFragment : BaseScreenFragment<UnpauseLegacyView, ReferralBannerListener>(
    R.layout.fragment_unpause_legacy
), UnpauseLegacyView {

    // region variables

    private val binding by viewBinding(FragmentUnpauseLegacyBinding::bind)
    private val args: UnpauseLegacyArgs by navArgs()

    // endregion

    // region overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If appComponent is not a FragmentComponentImpl, this cast throws before the presenter
        // exists.
        val component = (appComponent as FragmentComponentImpl)

        presenter = UnpauseLegacyPresenter(
            webRepository = component.webRepository(),
            helpMessageFactory = component.sessionManager(),
            fetchUserInteractor = component.fetchUserInteractor()
        ).apply {
            // The router is built from both the current activity and the current fragment, taken
            // from the component's providers.
            navigator = ReferralRouter(
                component.activityProvider.get(),
                component.fragmentProvider.get()
            )
            scheduler = component.scheduler()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsets(15, binding.root)

        binding.navigateBack.setOnClickListener { requirePresenter().onBackClicked() }
        binding.pauseNow.setOnClickListener { requirePresenter().onPauseNowClicked() }
        binding.pauseLater.setOnClickListener { requirePresenter().onPauseLaterClicked() }

        with(binding.referralBannerComposeView) {
            // With this strategy the composition is disposed when the view tree's lifecycle owner
            // is destroyed, which for a fragment is its view lifecycle. The banner is therefore
            // not torn down merely because the ComposeView is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy
                    .DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                AppTheme {
                    // The bound reference requirePresenter()::onReferralBannerClicked is evaluated
                    // whenever this content composes, so the presenter must be set by then.
                    ReferralBannerCompose(
                        modifier = Modifier.padding(
                            start = dimensionResource(id = R.dimen.margin_default),
                            top = dimensionResource(id = R.dimen.margin_x2),
                            end = dimensionResource(id = R.dimen.margin_default)
                        ),
                        onClick = requirePresenter()::onReferralBannerClicked
                    )
                }
            }
            show()
        }

        // Both calls run on every onViewCreated. A recreated view therefore starts observing again
        // and sends pausedUntil again, and the result comes back through showSubtitle.
        requirePresenter().observeUserInfo()
        requirePresenter().showPausedUntil(args.pausedUntil)
    }

    override fun showSubtitle(pausedUntil: String) {
        // pausedUntil is inserted as the string's format argument as received, without further
        // formatting here.
        binding.subtitle.text = getString(R.string.pause_subscription_subtitle, pausedUntil)
    }

    // endregion
}
