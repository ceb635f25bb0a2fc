/*
 * Saves a non-null box state to selectionStore.boxes and ignores null.
 */
package com.galdario.presentation.feature.addOnPicker

import pickerstate.BoxState

internal fun AddOnPickerPresenter.observeAddonSelection(it: BoxState?) {
    it?.let { selectionStore.boxes.save(it) }
}
