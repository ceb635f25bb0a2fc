package com.galdario.presentation.util.binding

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Binds the fragment's view with [bind] (a generated `XBinding::bind`) on first use and drops the
 * binding when the view is destroyed: `private val binding by viewBinding(FragmentXBinding::bind)`.
 */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind, eager = false)
