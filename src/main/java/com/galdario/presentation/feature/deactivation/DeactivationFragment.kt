/*
 * Deactivation screen that builds its presenter from the app component when it is attached, then
 * sends toolbar and button clicks to it. Because the presenter is created in onAttach, it exists
 * before onViewCreated wires the listeners and starts watching token expiry.
 */
package com.galdario.presentation.feature.deactivation

import android.content.Context
import android.os.Bundle
import android.view.View
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentDeactivationBinding
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.appComponent
import deactivationcontract.DeactivationNavigator
import deactivationcontract.DeactivationPresenterContract
import di.FragmentComponentImpl

class DeactivationFragment : BaseFragment<Any, DeactivationPresenterContract>(R.layout.fragment_deactivation) {

    private val binding by autoViewBinding(FragmentDeactivationBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast throws ClassCastException if appComponent() returns any other component type.
        val component = appComponent() as FragmentComponentImpl

        presenter = DeactivationPresenter(
            webViewFactory = component.webViewFactory(),
            webLinks = component.webRepository(),
            userSession = component.tokenExpiryProvider(),
            logoutUserInteractor = component.logoutUserInteractor()
        ).apply {
            // The navigator and tracker are set inside apply, right after construction, so the
            // presenter has them before any click or view callback reaches it.
            navigator = DeactivationNavigator(
                component.navigationProvider.get(),
                component.routerProvider.get()
            )
            tracker = component.tracker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { presenter.onCloseClicked() }
        binding.button.setOnClickListener { presenter.onGetHelpClicked() }
        binding.button2.setOnClickListener { presenter.onCancelClicked() }
        // Each call launches a new collection of the expiry flow, so it runs once for every view
        // creation.
        presenter.handleTokenExpiry()
    }
}
