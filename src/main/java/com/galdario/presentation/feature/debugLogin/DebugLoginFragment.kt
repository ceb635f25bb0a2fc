/*
 * Runs a debug login screen where a token and a user id are typed in and sent to a presenter. In
 * onAttach the fragment builds the presenter from UserComponent and gives it its thread
 * dependencies and router. Then onViewCreated can wire a click listener that calls the presenter.
 * The presenter reports failures back through showError.
 */
package com.galdario.presentation.feature.debugLogin

import debuglogincontract.DebugLoginActions
import debuglogincontract.DebugLoginPresenterDependencies
import debuglogincontract.DebugLoginView
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.galdario.R
import com.galdario.databinding.FragmentDebugLoginBinding
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.component
import com.galdario.presentation.util.extension.findNavController
import di.UserComponent
import base.BaseFragment
import insets.applyInsets

internal class DebugLoginFragment(
) : BaseFragment<DebugLoginView, DebugLoginActions>(R.layout.fragment_debug_login), DebugLoginView {
  private val binding by viewBinding(FragmentDebugLoginBinding::bind)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Everything the presenter needs is assigned here, before onViewCreated sets the login click
    // listener that calls it.
    val component = component<UserComponent>()
    presenter = DebugLoginPresenter(
        userSessionRepository = component.appComponent.userSessionRepository,
        appSessionStorage = component.appComponent.appSessionStorageImpl.get(),
    ).apply {
      // Each attach takes fresh foreground and background threads from the component's providers.
      dependencies = DebugLoginPresenterDependencies(
          foregroundThread = component.foregroundThreadProvider.get(),
          backgroundThread = component.backgroundThreadProvider.get()
      )
      router = component.getRouter()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.root.apply {
      applyInsets()
    }

    // With no NavController found, the toolbar is left unwired. A fallback listener that returns
    // false means navigate-up reports it was not handled when the graph has no destination to go
    // up to.
    findNavController()?.let { navController ->
      val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
          .setOpenableLayout(null)
          .setFallbackOnNavigateUpListener { false }
          .build()
      binding.toolbar.setupWithNavController(
          navController = navController,
          configuration = appBarConfiguration
      )
    }

    with(binding) {
      buttonLogin.setOnClickListener {
        // Both values are trimmed first, so a field holding only "  " counts as empty and leads to
        // the error branch.
        val token = editTextToken.text.toString().trim()
        val userId = editTextUserId.text.toString().trim()
        if (token.isNotEmpty() && userId.isNotEmpty()) {
          presenter.doLogin(token, userId)
        } else {
          showError("Token or user id cannot be empty")
        }
      }
    }
  }

  /**
   * The same message is set on both input layouts, whichever field caused it.
   */
  override fun showError(message: String) {
    binding.editTextTokenInputLayout.error = message
    binding.editTextUserIdInputLayout.error = message
  }
}
