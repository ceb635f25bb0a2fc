/*
 * Feeds non-null box states into handleBoxItem; collectLatest cancels an unfinished handler when a
 * newer state arrives.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun ProductPickerPresenter.observeBoxItem() {
    trackingInteractor.repository.boxFlow().filterNotNull()
        .collectLatest { handleBoxItem(it) }
}
