package com.galdario.presentation.util.binding

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Like [viewBinding], but binds as soon as the fragment's view is created, before onViewCreated
 * runs, and drops the binding when the view is destroyed.
 */
fun <T : Any> Fragment.autoViewBinding(bind: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, bind, eager = true)
