package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import di.Components

/** The component of the fragment's activity, as the type the caller names or casts to. */
inline fun <reified T : Any> Fragment.appComponent(): T = when {
    T::class.java.isInstance(Components.fragment(this)) -> Components.fragment(this)
    T::class.java.isInstance(Components.application(requireContext())) -> Components.application(requireContext())
    else -> Components.activity(requireActivity())
} as T

/** The fragment's own component, as the type the caller names or casts to. */
inline fun <reified T : Any> Fragment.component(): T = Components.fragment(this) as T

/** The fragment's own component, as the type the caller names or casts to. */
inline fun <reified T : Any> Fragment.fragmentComponent(): T = Components.fragment(this) as T

/** The fragment's own component, as the type the caller names or casts to. */
inline fun <reified T : Any> Fragment.requireComponent(): T = Components.fragment(this) as T
