package com.galdario.presentation.util.extension

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** An alert dialog builder with the message [messageRes] under the title [titleRes]; buttons are the caller's. */
fun Fragment.createAlertDialog(@StringRes messageRes: Int, @StringRes titleRes: Int): AlertDialog.Builder =
    AlertDialog.Builder(requireContext())
        .setTitle(titleRes)
        .setMessage(messageRes)

/** The navigation controller of the host this fragment is in, or null when it is in none (or has no view yet). */
fun Fragment.navControllerOrNull(): NavController? =
    try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }
