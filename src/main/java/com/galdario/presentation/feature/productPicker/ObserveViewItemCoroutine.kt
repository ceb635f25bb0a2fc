/*
 * Renders each pickerState value through handleViewItem, dropping an unfinished render when a
 * newer value arrives.
 */
package com.galdario.presentation.feature.productPicker

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ProductPickerPresenter.observeViewItem() {
    pickerState
        .collectLatest { handleViewItem(it) }
}
