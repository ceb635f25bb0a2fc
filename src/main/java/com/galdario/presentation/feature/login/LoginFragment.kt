/*
 * Login screen. onAttach builds the whole chain by hand: a remote data source with a Retrofit
 * authentication service, a repository, and an interactor on the default dispatcher. It passes
 * these to LoginPresenter together with config, session, timezone, logging and context
 * collaborators. onViewCreated applies insets, starts the presenter and sets up the toolbar with
 * the navigation controller. It then forwards typing and clicks to the presenter. The presenter
 * reports back through showLoading, hideLoading, setLoading and showError, and loading state is
 * undone only by hideLoading.
 */
package com.galdario.presentation.feature.login

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import base.BaseFragment
import com.galdario.R
import com.galdario.data.login.LoginRepositoryImpl
import com.galdario.databinding.FragmentLoginBinding
import com.galdario.domain.login.LoginUserInteractor
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.findNavController
import com.galdario.presentation.util.extension.fragmentComponent
import dagger.internal.Preconditions
import di.AppComponentImpl
import di.FragmentComponentImpl
import kotlinx.coroutines.Dispatchers
import loginapi.AuthenticationService
import loginapi.LoginRemoteDataSource
import contract.LoginContract
import contract.LoginNavigator
import contract.LoginView
import spannable.SpannableTextBuilder
import ui.addTextChangedListener
import ui.applyWindowInsets
import ui.hide
import ui.hideKeyboard
import ui.show

class LoginFragment : BaseFragment<LoginView, LoginContract>(R.layout.fragment_login), LoginView {

    private val binding by viewBinding(FragmentLoginBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = fragmentComponent() as FragmentComponentImpl
        val appComponent = component.appComponent
        val retrofit = appComponent.retrofit()
        val remoteDataSource = LoginRemoteDataSource()
        // The service must be set on the data source before the repository can use it; it comes
        // from the app-wide Retrofit instance.
        remoteDataSource.service = retrofit.create(AuthenticationService::class.java)
        val loginRepository = LoginRepositoryImpl(remoteDataSource, appComponent.loginRemote())
        val userSessionRepository = AppComponentImpl.userSessionRepository(appComponent)
        // Dagger's checkNotNullFromProvides returns the value unchanged, or throws
        // NullPointerException if it is null; the context below is checked the same way.
        val dispatcher = Preconditions.checkNotNullFromProvides(Dispatchers.Default)
        val interactor = LoginUserInteractor(loginRepository, userSessionRepository, dispatcher)
        val configFlow = component.configFlow()
        val sessionManager = component.sessionManager()
        val timezoneManager = appComponent.timezoneManager()
        val sentryLogger = appComponent.sentryLoggerProvider.get()
        val mediaPipeLogger = appComponent.mediaPipeLogger()
        val applicationContext = Preconditions.checkNotNullFromProvides(appComponent.contextModule.context)
        presenter = LoginPresenter(
            interactor,
            configFlow,
            sessionManager,
            timezoneManager,
            sentryLogger,
            mediaPipeLogger,
            applicationContext
        ).apply {
            navigator = LoginNavigator(
                component.activityProvider.get(),
                component.fragmentProvider.get()
            )
            logger = component.logger()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyWindowInsets(15, binding.root)

        presenter.initialize()

        // findNavController can return null, and in that case the toolbar is left without
        // navigation setup.
        findNavController()?.let {
            // The configuration is built from the whole graph with no drawer. The fallback returns
            // false, so an up press that the controller cannot handle is reported as not handled.
            val appBarConfiguration = AppBarConfiguration
                .Builder(it.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            binding.toolbar.setupWithNavController(it, appBarConfiguration)
        }

        with(binding) {
            // Each edit updates the presenter and clears both field errors, because showError
            // writes the same message to both fields.
            email.addTextChangedListener {
                presenter.setEmail(it.toString())
                binding.emailLayout.error = null
                binding.passwordLayout.error = null
            }
            password.addTextChangedListener {
                presenter.setPassword(it.toString())
                binding.emailLayout.error = null
                binding.passwordLayout.error = null
            }
            button.setOnClickListener {
                // Login uses the current field text rather than the values the presenter stored.
                // The email-not-verified message is resolved here, so the presenter receives a
                // localized string.
                val email = email.text.toString()
                val password = password.text.toString()
                val emailNotVerifiedError = getString(R.string.login_emailNotVerified)
                presenter.doLogin(email, password, emailNotVerifiedError)
            }
            button2.setOnClickListener {
                presenter.onNavigateUp()
            }
            becomeCustomerButton.setOnClickListener {
                presenter.onBecomeCustomerClick()
            }
            // Hidden on every view creation, so this screen never shows the debug login control.
            debugLogin.hide()
        }
        val accountNotFound = getString(R.string.login_accountNotFound)
        val becomeCustomer = getString(R.string.login_becomeCustomer)
        val context = requireContext()
        // Two styled parts are joined: the account-not-found phrase with a trailing space, in one
        // font and green, then the become-customer text in another font.
        binding.becomeCustomerButton.text = SpannableTextBuilder(context).apply {
            append(
                "$accountNotFound ",
                SpannableTextBuilder.Style.Font(2131296257),
                SpannableTextBuilder.Style.Color(R.color.colorGreen)
            )
            append(becomeCustomer, SpannableTextBuilder.Style.Font(2131296256))
        }.build()
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the keyboard through whatever view currently has focus in the activity; nothing
        // happens if there is no activity or no focused view.
        activity?.currentFocus?.let {
            it.hideKeyboard()
        }
    }

    /**
     * Disables the secondary buttons and shows the overlay while the main button shows progress.
     * hideLoading reverses each of these steps, so the two calls are expected in pairs.
     */
    override fun showLoading() {
        with(binding) {
            becomeCustomerButton.isEnabled = false
            button2.isEnabled = false
            overlay.show()
            button.startLoading()
        }
    }

    override fun showError(error: String) {
        with(binding) {
            emailLayout.error = error
            passwordLayout.error = error
        }
    }

    /**
     * Only toggles the main button's active state; it leaves the overlay and the other buttons as
     * they are.
     */
    override fun setLoading(isEnabled: Boolean) {
        binding.button.setActiveButtonEnabled(isEnabled)
    }

    override fun hideLoading() {
        with(binding) {
            becomeCustomerButton.isEnabled = true
            button2.isEnabled = true
            overlay.hide()
            button.stopLoading()
        }
    }
}
