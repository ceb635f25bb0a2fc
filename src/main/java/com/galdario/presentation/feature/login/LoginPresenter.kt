/*
 * Drives the login screen by holding the typed email and password in state flows and validating
 * them in initialize to switch the view's sign-up control on or off. Login and sign-up run as
 * coroutines. A login shows loading, reports any failure with a caller-supplied message, and on
 * success marks the session logged in before navigating home. Sign-up fetches a URL, adds session
 * query parameters and opens it in a web view.
 */
package com.galdario.presentation.feature.login

import analytics.Analytics
import android.content.Context
import androidx.core.util.PatternsCompat
import com.galdario.domain.login.LoginUserInteractor
import com.galdario.domain.web.WebRepository
import com.galdario.presentation.app.GaldaRioApplication
import com.galdario.presentation.feature.core.BasePresenter
import contract.LoginContract
import contract.LoginNavigator
import contract.LoginView
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import routing.Navigator
import screen.ScreenType
import session.AppSessionStorage
import tracking.AnalyticsTracker
import tracking.PresenterEvent
import webview.WebViewFactory

class LoginPresenter(
    private val userInteractor: LoginUserInteractor,
    private val webRepository: WebRepository,
    private val webViewFactory: WebViewFactory,
    private val router: Navigator,
    private val appSessionStorage: AppSessionStorage,
    private val analyticsTracker: AnalyticsTracker,
    private val context: Context
) : LoginContract, BasePresenter<LoginView, LoginNavigator>() {
    /**
     * Both flows start empty, so the validation in initialize first emits false and the control
     * starts disabled.
     */
    private val email: MutableStateFlow<String> = MutableStateFlow("")
    private val password: MutableStateFlow<String> = MutableStateFlow("")

    override fun setEmail(email: String) {
        this.email.value = email
    }

    override fun setPassword(password: String) {
        this.password.value = password
    }

    override fun doLogin(
        email: String,
        password: String,
        loginErrorMessage: String
    ) {
        // doLogin uses its own arguments, not the flows, and blank input returns before any
        // tracking or request.
        if (email.isBlank() || password.isBlank()) return

        analyticsTracker.track(PresenterEvent.LoginEvent(country = country()))

        launch {
            // The code is lowercased before it is sent; for example, "BR" becomes "br".
            val countryIsoCode: String = country().isoCode.lowercase()
            userInteractor
                .login(
                    email = email,
                    password = password,
                    countryIsoCode = countryIsoCode,
                ) { router.onLoginCompleted() }
                .onStart { view?.showLoading() }
                .catch {
                    // Any failure is shown only as the given message, and onCompletion still hides
                    // the loading indicator after a failure as well as after a success.
                    view?.showError(loginErrorMessage)
                }
                .onCompletion { view?.hideLoading() }
                .collect {
                    // Runs for each emitted value, and the initializer runs only when the context
                    // is the GaldaRioApplication.
                    appSessionStorage.markLoggedIn()
                    (context as? GaldaRioApplication)?.initializerUtil?.initialize(null, null, null)
                    navigator().navigateToHome()
                }
        }
    }

    override fun signUp() {
        analyticsTracker.track(PresenterEvent.GetStartedEvent(country = country()))

        launch {
            // debounce passes on a URL only once no newer one arrives within 1000 ms, or when the
            // flow completes.
            webRepository.signUpUrl()
                .debounce(timeoutMillis = 1000L)
                .collect { signUpUrl: String ->
                    navigator().openWebView(
                        url = webViewFactory.create(
                            url = signUpUrl,
                            screenType = ScreenType.SignUp
                        )
                            .withQueryParameter("v", appSessionStorage.getVariant())
                            .withQueryParameter("UTM_campaign", appSessionStorage.getUtmCampaign())
                    )
                }
        }
    }

    override fun onHelpClicked() {
        Analytics.logEvent(AnalyticsEvent.HELP_CLICKED)
        navigator().openHelp()
    }

    override fun initialize() {

        // The control's state updates only after initialize has started this collection, and then
        // on every email or password change.
        launch {
            // Enabled only when both fields are filled in and the email is well-formed
            combine(email, password) { email, password ->
                email.trim().isNotEmpty() &&
                        password.trim().isNotEmpty() &&
                        PatternsCompat.EMAIL_ADDRESS.matcher(email.trim()).matches()
            }.collect { view?.setSignUpEnabled(it) }
        }
    }

}
