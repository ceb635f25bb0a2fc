/*
 * Runs the account reactivation screen. onAttach builds a ReactivationPresenter from the app
 * component and gives it a helper and a navigator. onViewCreated then sends the Back tap, with the
 * origin from the navigation arguments, and the Contact us tap to that presenter. The presenter
 * must exist before onViewCreated, because both listeners and the voucher step below call it. If
 * the arguments carry a voucher code, the presenter starts reactivation with it as soon as the
 * view is made.
 */
package com.galdario.presentation.feature.reactivation

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.galdario.R
import com.galdario.databinding.FragmentReactivationBinding
import com.galdario.presentation.di.AppComponent
import base.BaseFragment2
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.extension.applyPadding

class ReactivationFragment : BaseFragment2<Any, ReactivationPresenterContract>(
    R.layout.fragment_reactivation
) {
    private val binding by viewBinding(FragmentReactivationBinding::bind)
    private val navArgs by navArgs<ReactivationFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent: AppComponent = appComponent()
        presenter = ReactivationPresenter(
            webRepository = appComponent.webRepository,
            linkBuilder = appComponent.webViewFactory,
        ).apply {
            // The presenter declares helper as lateinit, so it must be set here before any
            // presenter call that uses it.
            helper = ReactivationHelper(
                resources = appComponent.appResources.get(),
                cache = appComponent.cache.get(),
            )
            navigator = appComponent.navigator
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.run {
            applyPadding()
        }

        binding.buttonBack.setOnClickListener { presenter.onOriginSelected(navArgs.origin) }
        binding.buttonContactUs.setOnClickListener { presenter.onGetHelpClicked() }
        // The voucher code is consumed once, then removed from the arguments
        arguments?.let { bundle ->
            val args = ReactivationFragmentArgs.fromBundle(bundle)
            // A null code skips both the presenter call and the removal, and the screen just waits
            // for a tap.
            args.reactivationVoucherCode?.let {
                presenter.onReactivationStarted(args.origin, it)
                bundle.remove("reactivationVoucherCode")
            }
        }
    }

}
