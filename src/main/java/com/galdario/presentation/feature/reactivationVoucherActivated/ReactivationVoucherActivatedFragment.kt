/*
 * Shows the confirmation after a reactivation voucher is activated, as a dialog built by the base
 * class's createDialog. onAttach creates the presenter with a cache-backed helper and the app
 * navigator. onViewCreated sends the Done tap to it. The presenter must be set in onAttach,
 * because the click listener reads it.
 */
package com.galdario.presentation.feature.reactivationVoucherActivated

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.galdario.R
import com.galdario.databinding.FragmentReactivationVoucherActivatedBinding
import com.galdario.presentation.di.AppComponent
import base.BaseFragment
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent

class ReactivationVoucherActivatedFragment : BaseFragment<Any, ReactivationVoucherActivatedViewContract>(
    R.layout.fragment_reactivation_voucher_activated,
) {
    private val binding by viewBinding(FragmentReactivationVoucherActivatedBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appComponent: AppComponent = appComponent()
        presenter = ReactivationVoucherActivatedPresenter().apply {
            // This helper gets only the cache from the app component. It gets no resources, unlike
            // the helper on the reactivation screen.
            helper = ReactivationVoucherActivatedHelper(
                cache = appComponent.cache.get(),
            )
            navigator = appComponent.navigator
        }
    }

    /**
     * The dialog comes entirely from the base class, and savedInstanceState is passed through
     * unchanged.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return createDialog(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonDone.setOnClickListener { presenter.onDoneClicked() }
    }

}
