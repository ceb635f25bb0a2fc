/*
 * Shows a two-button alert dialog about leaving with unsaved changes, passing each button's tap to
 * one caller callback.
 */
package com.galdario.presentation.util.extension

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Asks whether to leave with changes not saved: [positiveLabel] stays ([doOnClick]),
 * [negativeLabel] leaves ([doOnDismiss]).
 */
fun Fragment.showUnsavedChanges(
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes positiveLabel: Int,
    @StringRes negativeLabel: Int,
    doOnClick: () -> Unit,
    doOnDismiss: () -> Unit
) {
    // requireContext throws unless the fragment is attached. The dialog is shown at once, and
    // closing it by back or an outside tap calls neither callback.
    AlertDialog.Builder(requireContext())
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(positiveLabel) { _, _ -> doOnClick() }
        .setNegativeButton(negativeLabel) { _, _ -> doOnDismiss() }
        .show()
}
