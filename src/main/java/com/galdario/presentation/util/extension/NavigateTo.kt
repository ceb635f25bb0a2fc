package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

/** Follows [directions] from this fragment's navigation host (the same as [navigate]). */
fun Fragment.navigateTo(directions: NavDirections) = navigate(directions)
