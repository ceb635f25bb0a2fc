/*
 * Returns a cold flow that signs the user out when collected. It runs the caller's Iterable
 * shutdown callback and resets Iterable's in-app manager if one exists. It then clears the
 * Firebase Analytics user id, stored session data and cookies, and emits one LogoutResult, all on
 * the injected dispatcher.
 */
package com.galdario.domain.login

import app.ContextProvider
import cookies.CookieStore
import iterable.Iterable
import logout.LogoutResult
import userSession.UserSessionRepository
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LogoutUserInteractor(
  private val userSessionRepository: UserSessionRepository,
  private val context: ContextProvider,
  private val cookieStore: CookieStore,
  private val dispatcher: CoroutineDispatcher
) {

  fun logout(disableIterable: () -> Unit): Flow<LogoutResult> {
    return flow {

      // disable Iterable SDK and reset its in-app manager
      disableIterable()
      Iterable.inAppManager?.reset()

      val analytics = FirebaseAnalytics.getInstance(context.context)
      analytics.setUserId(null)

      userSessionRepository.clear()
      cookieStore.clear()

      // Emitted only after every clearing step returns; an exception in any step ends the flow
      // with that error and no result.
      emit(LogoutResult())
    }.flowOn(dispatcher)
  }
}
