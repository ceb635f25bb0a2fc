/*
 * A flow collector that ignores the emitted value and, only when enabled, asks the presenter's
 * view to show the bookmark-added message.
 */
package com.galdario.presentation.feature.skippedProductPicker

import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkStateCollector(
    private val enabled: Boolean,
    private val presenter: SkippedProductPickerPresenter) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (enabled) {
            presenter.view?.showBookmarkAdded()
        }
    }
}
