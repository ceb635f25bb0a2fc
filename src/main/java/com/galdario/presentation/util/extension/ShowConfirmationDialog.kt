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
