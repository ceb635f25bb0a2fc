/*
 * Starts a password reset for the given email each time the user session stream emits: the session
 * is first written back to the session repository, then the reset flow is started. A newer session
 * cancels a reset still running for the previous one, and all of it runs on the injected
 * dispatcher.
 */
package com.galdario.domain.password

import androidx.compose.runtime.internal.StabilityInferred
import com.galdario.data.userSession.UserSessionDataRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import passworddata.PasswordDataRepository
import passwordreset.ResetPassword

@StabilityInferred(parameters = 0)
class ResetPasswordInteractor(
    private val passwordRepository: PasswordDataRepository,
    private val userSession: UserSessionDataRepository,
    private val scheduler: CoroutineDispatcher
) {

    // Each session value is stored first; the reset request always uses the given email.
    operator fun invoke(email: String): Flow<ResetPassword> =
        userSession.observeSession()
            .onEach { userSession.updateSession(it) }
            .flatMapLatest {
                // The session value is ignored here, so if the session stream never emits, no
                // reset request is ever made.
                passwordRepository.reset(email)
            }.flowOn(scheduler)
}
