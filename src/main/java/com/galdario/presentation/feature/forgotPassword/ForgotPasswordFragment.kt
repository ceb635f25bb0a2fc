/*
 * Runs the reset-password screen, where the user enters an email and asks for a reset. onAttach
 * builds the presenter's whole chain: an OkHttp client with three interceptors feeds an Apollo
 * GraphQL client, which passes through ApiService, PasswordRepository and ResetPasswordInteractor
 * into ForgotPasswordPresenter. onViewCreated sends clicks and email edits to that presenter, so
 * the lifecycle order of onAttach before onViewCreated ensures it exists first. The presenter then
 * calls back through the view methods to show toasts, the success dialog, the overlay and the
 * loading state.
 */
package com.galdario.presentation.feature.forgotPassword

import kotlinx.coroutines.Dispatchers
import adapter.CustomScalarAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import api.ApiService
import appsession.AppSessionInterceptor
import base.BaseFragment
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import com.galdario.R
import com.galdario.databinding.FragmentForgotPasswordBinding
import com.galdario.domain.password.ResetPasswordInteractor
import com.galdario.presentation.util.binding.autoViewBinding
import com.galdario.presentation.util.extension.component
import com.galdario.presentation.util.extension.createDialog
import com.galdario.presentation.util.extension.findNavController
import contract.ForgotPasswordPresenterContract
import contract.ForgotPasswordRouter
import contract.ForgotPasswordView
import di.FragmentComponentImpl
import graphql.CustomScalar
import java.util.concurrent.TimeUnit
import logging.LoggingInterceptorFactory
import mapper.ErrorMapper
import okhttp3.OkHttpClient
import repository.PasswordRepository
import session.UserSessionInterceptor
import ui.addAfterTextChangedListener
import ui.clickListener
import ui.hide
import ui.hideKeyboard
import ui.show
import ui.showToast

class ForgotPasswordFragment :
    BaseFragment<ForgotPasswordView, ForgotPasswordPresenterContract>(R.layout.fragment_forgot_password),
    ForgotPasswordView {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if component() returns any other implementation, and
        // both appComponent and fragmentProvider below are read from it.
        val fragmentComponent = component() as FragmentComponentImpl
        val appComponent = fragmentComponent.appComponent
        // Builds the presenter's dependency graph by hand
        val loggingInterceptor = LoggingInterceptorFactory.create(appComponent.networkModule)
        val userSessionInterceptor = UserSessionInterceptor(appComponent.userSessionStorageProvider.get())
        val appInfo = appComponent.appInfo()
        val appSessionInterceptor = AppSessionInterceptor(appComponent.appSessionStorageProvider.get(), appInfo)
        // OkHttp runs application interceptors in the order they are added, so the logging
        // interceptor sees each request before the two session interceptors handle it; connect and
        // read timeouts are both 30 seconds.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(userSessionInterceptor)
            .addInterceptor(appSessionInterceptor)
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
        // The result is not used
        appComponent.apiEnvironment()
        // One OkHttpClient backs both the HTTP and the WebSocket engine, so both paths share the
        // same interceptors and timeouts.
        val apolloClient = ApolloClient.Builder()
            .serverUrl("https://api.mealbox.example/graphql")
            .addCustomScalarAdapter(CustomScalar.type, CustomScalarAdapter())
            .httpEngine(DefaultHttpEngine(okHttpClient))
            .webSocketEngine(DefaultWebSocketEngine(okHttpClient))
            .build()
        // The interactor is given Dispatchers.IO, while apply then sets the presenter's own
        // scheduler to the main-thread one and attaches its router before any view callback can
        // reach it.
        presenter = ForgotPasswordPresenter(
            resetPasswordInteractor = ResetPasswordInteractor(
                passwordRepository = PasswordRepository(
                    apiService = ApiService(
                        httpClient = apolloClient,
                        dispatcher = appComponent.dispatcherProvider.get()
                    ),
                    mapper = ErrorMapper(),
                ),
                userSession = appComponent.userSession(),
                scheduler = Dispatchers.IO
            )
        ).apply {
            navigator = ForgotPasswordRouter(fragmentComponent.fragmentProvider.get())
            scheduler = fragmentComponent.getMainThreadScheduler()
        }
    }

    private val binding: FragmentForgotPasswordBinding by autoViewBinding(FragmentForgotPasswordBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If no NavController is found, the toolbar is left unwired; otherwise the graph's start
        // destination is treated as top level for the up button.
        findNavController()?.let { controller ->
            val appBarConfiguration = AppBarConfiguration(controller.graph)
            binding.toolbar.setupWithNavController(controller, appBarConfiguration)
        }
        binding.btnSend.setOnClickListener {
            // The email is read from the field at click time, not from the values sent through
            // onEmailChanged.
            val enteredEmail = binding.email.text.toString()
            presenter.resetPassword(enteredEmail)
        }

        // Every edit also clears the error on tilEmail, so an earlier message disappears as soon
        // as the user types.
        binding.email.addAfterTextChangedListener {
            presenter.onEmailChanged(it.toString())
            binding.tilEmail.error = null
        }
        binding.root.clickListener()
        val inputMethodManager =
            binding.email.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        binding.email.requestFocus()
        inputMethodManager.showSoftInput(binding.email, 0)
    }

    override fun showMessage(message: String) = requireActivity().showToast(message)

    override fun showSuccessDialog() {
        // When the fragment is no longer attached to a context, the success dialog is skipped; its
        // done button hands closing to the presenter.
        if (context != null) {
            createDialog(R.string.password_dialog_title, null)
                .setPositiveButton(R.string.password_dialog_done) { _, _ ->
                    presenter.close()
                }.show()
        }
    }

    override fun showOverlay() {
        binding.btnSend.stopLoading()
        binding.overlay.show()
    }

    override fun hideOverlay() {
        binding.btnSend.start()
        binding.overlay.hide()
    }

    override fun showLoading() {
        binding.btnSend.setActiveButtonEnabled(true)
    }

    override fun hideLoading() {
        binding.btnSend.setActiveButtonEnabled(false)
    }

    override fun hideKeyboard() {
        // When no view has focus, there is no keyboard to hide and nothing happens.
        requireActivity().currentFocus?.let { it.hideKeyboard() }
    }
}
