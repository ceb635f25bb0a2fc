package com.galdario.presentation.util.extension

import androidx.fragment.app.Fragment
import di.Components

/** Component look-ups of a fragment, for callers that take them as plain values. */
object FragmentExtensions {

    /** The component of [fragment]'s activity; the caller casts it to the type it needs. */
    @JvmStatic
    fun getComponent(fragment: Fragment): Any = Components.activity(fragment.requireActivity())

    /** The fragment's own component; the caller casts it to the type it needs. */
    @JvmStatic
    fun appComponent(fragment: Fragment): Any = Components.fragment(fragment)

    /** The fragment's own component, typed (the filter dialog takes its presenter from it). */
    @JvmStatic
    fun getAppComponent(fragment: Fragment): di.FragmentComponentImpl = Components.fragment(fragment)
}
