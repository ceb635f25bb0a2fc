/*
 * Shows the account deletion screen as Compose content inside a view-binding layout. In onAttach
 * the fragment builds a presenter from the component's single-login provider and logout
 * interactor, then sets its threads and a router that wraps this fragment. Each time the view is
 * created, the presenter's token-expiry check runs first. After that, the composable's callbacks
 * are bound straight to presenter methods. The view type is Any because the fragment implements no
 * view interface.
 */
package com.galdario.presentation.feature.deleteAccount

import deleteaccount.DeleteAccountActions
import deleteaccountcontract.DeleteAccountPresenterDependencies
import android.content.Context
import android.os.Bundle
import android.view.View
import com.galdario.R
import com.galdario.databinding.FragmentComposeBinding
import com.galdario.presentation.compose.AppTheme
import com.galdario.presentation.feature.deleteAccount.compose.DeleteAccountComposeView
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.component
import di.UserComponent
import base.BaseFragment

internal class DeleteAccountFragment() :
  BaseFragment<Any, DeleteAccountActions>(R.layout.fragment_compose) {
  private val binding by viewBinding(FragmentComposeBinding::bind)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = component<UserComponent>()
    presenter =
      DeleteAccountPresenter(
          userSession = component.getSingleLoginProvider(),
          logoutUserInteractor = component.getLogoutUserInteractor(),
      )
        .apply {
          dependencies =
            DeleteAccountPresenterDependencies(
              foregroundThread = component.foregroundThreadProvider.get(),
              backgroundThread = component.backgroundThreadProvider.get(),
            )
          // The label is needed because inside apply, this refers to the presenter.
          router = deleteaccount.DeleteAccountRouter(this@DeleteAccountFragment)
        }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before the content is set, and again on every view creation.
    presenter.handleTokenExpiry()
    binding.composeView.setContent {
      AppTheme {
        // The keep-account button and back navigation share onNevermindClicked, so both end in the
        // same presenter path.
        DeleteAccountComposeView(
            onKeepAccountListener = presenter::onNevermindClicked,
            onDeleteAccountListener = presenter::onDeleteClicked,
            onBackClickListener = presenter::onNevermindClicked,
        )
      }
    }
  }
}
