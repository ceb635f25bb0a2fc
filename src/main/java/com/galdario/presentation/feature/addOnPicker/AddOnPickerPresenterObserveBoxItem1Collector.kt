/*
 * Applies one box state: it records the box as the presenter's selected box, shows its content and
 * summary, rebuilds add-on items from the presenter's products, and then updates the picker list
 * in a separate coroutine.
 */
package com.galdario.presentation.feature.addOnPicker

import addonstate.BoxState
import com.galdario.presentation.component.addon.AddOnItem
import kotlinx.coroutines.launch

internal class AddOnPickerPresenterObserveBoxItem1Collector(
    private val presenter: AddOnPickerPresenter
) {
    public suspend fun run(boxState: BoxState) {
        presenter.selectedBox = boxState
        // The view is nullable, so nothing is shown while no view is attached, but the selected
        // box and the list update still proceed.
        presenter.view?.showBox(boxState.content, boxState.summary)
        val addOnItems: List<AddOnItem> = AddOnPickerPresenter.addOnItemsFor(
            presenter,
            presenter.addOnProducts
        )
        // The update is launched in the presenter's scope rather than in the calling coroutine, so
        // cancelling the collectLatest block does not cancel an update that has already started.
        presenter.launch { AddOnPickerPresenterUpdateProductWithList1(presenter, addOnItems).run() }
    }
}
