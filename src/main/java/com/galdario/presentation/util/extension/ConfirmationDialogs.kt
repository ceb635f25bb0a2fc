package com.galdario.presentation.util.extension

import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Asks the member to confirm: [titleRes] over [messageRes], with the buttons [positiveRes]
 * (calls [onPositive]) and [negativeRes] (calls [onNegative]).
 */
fun Fragment.showConfirmation(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveRes: Int,
    @StringRes negativeRes: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    AlertDialog.Builder(requireContext())
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(positiveRes) { _, _ -> onPositive() }
        .setNegativeButton(negativeRes) { _, _ -> onNegative() }
        .show()
}

/** Same as [showConfirmation], under the name the preference screens use. */
fun Fragment.showDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveRes: Int,
    @StringRes negativeRes: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) = showConfirmation(titleRes, messageRes, positiveRes, negativeRes, onPositive, onNegative)

/** Hands the back button to [handler] while this fragment's view exists. */
fun Fragment.setBackHandler(handler: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handler()
    })
}
