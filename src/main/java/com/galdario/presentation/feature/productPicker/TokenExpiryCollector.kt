/*
 * On an expired-token state, launches logoutCoroutine in a new coroutine on the presenter instead
 * of suspending emit, so collection goes on. States that are not expired are ignored.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import session.TokenExpiryState

class TokenExpiryCollector(private val presenter: ProductPickerPresenter) : FlowCollector<TokenExpiryState> {
    override suspend fun emit(value: TokenExpiryState) {
        if (value.isExpired)
            presenter.launch { presenter.logoutCoroutine() }
    }
}
