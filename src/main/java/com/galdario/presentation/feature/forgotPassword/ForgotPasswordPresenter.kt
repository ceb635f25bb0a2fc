/*
 * Handles the forgot-password screen: it checks email text as it changes, then runs the reset
 * request through the interactor's flow inside the presenter's coroutine scope. Loading, errors
 * and the result are reported to the view, which may be absent.
 */
package com.galdario.presentation.feature.forgotPassword

import analytics.Analytics
import contract.ForgotPasswordPresenterContract
import forgotpassword.ForgotPasswordUiState
import contract.ForgotPasswordView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.PatternsCompat
import com.galdario.domain.password.ResetPasswordInteractor
import com.galdario.presentation.feature.core.BasePresenter
import tracking.AnalyticsEvents
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ForgotPasswordPresenter(
    private val resetPasswordInteractor: ResetPasswordInteractor
) : BasePresenter<ForgotPasswordView, ForgotPasswordUiState>(), ForgotPasswordPresenterContract {

    /**
     * Only tells the view whether the text is valid and stores nothing, so resetPassword receives
     * and checks its own email argument.
     */
    override fun onEmailChanged(email: String) {
        if (PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            view?.onEmailValid()
        } else {
            view?.onEmailInvalid()
        }
    }

    override fun close() {
        navigator.close()
    }

    override fun resetPassword(email: String) {
        // The event is tracked before the blank check, so it is recorded even when no request
        // starts.
        Analytics.track(AnalyticsEvents.RESET_PASSWORD)

        if (email.isBlank()) return

        launch {
            resetPasswordInteractor(email)
                .onStart { view?.showLoading() }
                .catch { throwable ->
                    view?.onResetPasswordFailed()
                    // A throwable without a message shows an empty string.
                    view?.showError(throwable.message ?: "")
                }
                .onCompletion {
                    // This runs after success, failure or cancellation, so loading is hidden in
                    // every outcome.
                    view?.hideLoading()
                }
                .collect { result ->
                    if (result.isSuccess) {
                        view?.showSuccess()
                    } else {
                        close()
                    }
                }
        }
    }
}
