/*
 * Logs a user in through the login repository. For each session the returned flow emits, it saves
 * the token, user id, email and password, then calls onComplete. The upstream flow and these saves
 * run on the injected dispatcher.
 */
package com.galdario.domain.login

import login.LoginRepository
import auth.Session
import userSession.UserSessionRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class LoginUserInteractor(
  private val loginRepository: LoginRepository,
  private val userSessionRepository: UserSessionRepository,
  private val dispatcher: CoroutineDispatcher
) {

  fun login(email: String, password: String, countryIsoCode: String, onComplete: () -> Unit): Flow<Session> {
    return loginRepository.login(email, password)
      .onEach { session ->
        userSessionRepository.saveApiToken(session.accountToken)
        userSessionRepository.setUserId(session.userId)
        userSessionRepository.saveEmail(email)
        userSessionRepository.savePassword(password)
        // Runs after all four saves, once per emitted session, before that session reaches the
        // collector.
        onComplete()
      }
      .flowOn(dispatcher)
  }
}
