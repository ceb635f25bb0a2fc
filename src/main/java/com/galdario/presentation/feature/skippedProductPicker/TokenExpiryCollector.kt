/*
 * Logs the user out when a token-expiry state reports expiry. The collector calls the presenter's
 * logout, which runs the logout use case in the presenter's scope and opens the login screen once
 * that flow ends.
 */
package com.galdario.presentation.feature.skippedProductPicker

import com.iterable.iterableapi.IterableApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import session.TokenExpiryState

private class TokenExpiryCollector(private val presenter: SkippedProductPickerPresenter) :
    FlowCollector<TokenExpiryState> {

    override suspend fun emit(value: TokenExpiryState) {
        if (value.isExpired) {
            presenter.logout()
        }
    }
}

private fun SkippedProductPickerPresenter.logout() {
    launch {
        logoutUseCase.logout { IterableApi.n.b() }
            .onCompletion {
                router.openLogin()
            }
            .collect()
    }
}
