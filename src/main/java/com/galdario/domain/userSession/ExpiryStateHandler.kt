/*
 * Writes false to the interactor's store only when the received state marks the token expired.
 */
package com.galdario.domain.userSession

import tokenexpiry.TokenExpiryState

internal class ExpiryStateHandler(
    private val provider: UserSessionExpiryInteractor
) {

    suspend operator fun invoke(state: TokenExpiryState) {
        if (state.isTokenExpired) {
            provider.store.update(false)
        }
    }
}
