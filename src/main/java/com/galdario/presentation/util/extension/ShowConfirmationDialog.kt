package com.galdario.presentation.util.extension

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Same as [showConfirmation], with the names the deactivation comments use. */
fun Fragment.showConfirmationDialog(
    @StringRes title: Int,
    @StringRes description: Int,
    @StringRes confirmText: Int,
    @StringRes declineText: Int,
    confirmAction: () -> Unit,
    declineAction: () -> Unit
) = showConfirmation(title, description, confirmText, declineText, confirmAction, declineAction)

/** Same as [showConfirmation] on [fragment], with the names the product picker uses. */
@JvmName("showConfirmationDialogOn")
fun showConfirmationDialog(
    fragment: Fragment,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveBtnTextRes: Int,
    @StringRes negativeBtnTextRes: Int,
    negativeClick: () -> Unit,
    positiveClick: () -> Unit
) = fragment.showConfirmation(titleRes, messageRes, positiveBtnTextRes, negativeBtnTextRes, positiveClick, negativeClick)
