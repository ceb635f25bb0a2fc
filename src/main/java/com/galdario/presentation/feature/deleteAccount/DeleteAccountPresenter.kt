/*
 * Handles a delete-account screen's actions: close and confirm go straight to the router, while
 * token-expiry handling watches the session's token status and, when it reports expired, runs a
 * logout whose completion is passed to the router.
 */
package com.galdario.presentation.feature.deleteAccount

import com.iterable.iterableapi.c_2
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.presentation.feature.core.BasePresenter
import deleteaccount.DeleteAccountActions
import deleteaccount.DeleteAccountView
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class DeleteAccountPresenter(
    private val userSession: TokenExpiryProvider,
    private val logoutUserInteractor: LogoutUserInteractor
) : BasePresenter<Any, DeleteAccountView>(), DeleteAccountActions {

    override fun onClose() {
        router().close()
    }

    override fun onConfirm() {
        router().proceedWithDeletion()
    }

    // Logs the user out as soon as the session reports an expired token.
    override fun handleTokenExpiry() {
        // Each expired status emitted starts a separate logout.
        launch {
            userSession.provide()
                .collect { tokenStatus ->
                    if (tokenStatus.isExpired) logout()
                }
        }
    }

    private fun logout() {
        launch {
            logoutUserInteractor.logout(
                disableIterable = { c_2.n.b() }
            )
            .onCompletion { router().onLogoutComplete() }
            .collect()
        }
    }
}
