/*
 * Passes each box state from the presenter's state holder to a new BoxItemUpdater; a newer state
 * cancels an unfinished update.
 */
package com.galdario.presentation.feature.checkoutYourBox

import kotlinx.coroutines.flow.collectLatest

class BoxItemObserver(private val presenter: CheckoutYourBoxPresenter) {

    suspend fun observe() {
        presenter
            .boxStateSource
            .stateHolder
            .stateFlow()
            .collectLatest { BoxItemUpdater(presenter).update(it) }
    }
}
