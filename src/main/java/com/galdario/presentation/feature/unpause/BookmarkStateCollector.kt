/*
 * Shows the bookmark-added message on each emission, but only for an add; removals and the emitted
 * value itself are ignored.
 */
package com.galdario.presentation.feature.unpause

import kotlinx.coroutines.flow.FlowCollector

class BookmarkStateCollector<T>(
    private val isBookmarked: Boolean,
    private val presenter: UnpausePresenter
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (isBookmarked) {
            presenter.view?.showBookmarkAdded()
        }
    }
}
