package com.galdario.presentation.util.extension

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** An alert dialog builder with the title [titleRes] and, when given, [message]. */
fun Fragment.createDialog(@StringRes titleRes: Int, message: CharSequence?): AlertDialog.Builder =
    AlertDialog.Builder(requireContext())
        .setTitle(titleRes)
        .apply { if (message != null) setMessage(message) }
