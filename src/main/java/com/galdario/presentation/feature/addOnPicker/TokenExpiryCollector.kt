package com.galdario.presentation.feature.addOnPicker

import auth.TokenExpiryState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Only expired states act; all other emissions are ignored.
 */
class TokenExpiryCollector(private val presenter: AddOnPickerPresenter) :
    FlowCollector<TokenExpiryState> {

    override suspend fun emit(value: TokenExpiryState) {
        if (value.expired) {
            // Session has expired here. So make logout call to delete any
            // session state in Iterable.
            presenter.launch { presenter.logout() }
        }
    }
}
