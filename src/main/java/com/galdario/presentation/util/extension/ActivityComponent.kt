package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import di.ActivityComponent
import di.Components

/** The component of the fragment's activity, which injects the screens that have no own component. */
fun Fragment.activityComponent(): ActivityComponent = Components.activity(requireActivity())
