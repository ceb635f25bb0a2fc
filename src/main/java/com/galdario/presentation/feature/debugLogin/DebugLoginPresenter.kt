/*
 * Handles the debug login request inside a coroutine started by BasePresenter's launch. One branch
 * marks the app session as production and routes to home. The other asks the view, if one is
 * attached, to show an error.
 */
package com.galdario.presentation.feature.debugLogin

import session.AppSessionStorage
import debuglogincontract.DebugLoginActions
import debuglogincontract.DebugLoginRouter
import debuglogincontract.DebugLoginView
import userSession.UserSessionRepository
import com.galdario.presentation.feature.core.BasePresenter
import kotlinx.coroutines.launch

internal class DebugLoginPresenter(
  private val userSessionRepository: UserSessionRepository,
  private val appSessionStorage: AppSessionStorage
) : DebugLoginActions, BasePresenter<DebugLoginView, DebugLoginRouter>() {

  /**
   * The fragment only calls this once both the token and the user id are non-empty after trimming.
   */
  override fun doLogin(token: String, userId: String) {
    launch {
      val result = false
      if (result) {
        appSessionStorage.setIsProductionApp()
        router.toHome()
      } else {
        view?.showError("Not possible")
      }
    }
  }
}
