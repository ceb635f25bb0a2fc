package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** Follows [directions] from this fragment's navigation host. */
fun Fragment.navigate(directions: NavDirections) {
    findNavController().navigate(directions)
}

/** Back one screen in this fragment's navigation host. */
fun Fragment.popBackStack() {
    findNavController().popBackStack()
}
