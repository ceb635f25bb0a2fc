package com.galdario.presentation.util.binding

import android.view.View
import androidx.fragment.app.Fragment

/** The view binding delegates, for callers that name them through an object. */
object ViewBindingDelegates {

    /** Same as [Fragment.autoViewBinding]. */
    fun <T : Any> autoViewBinding(fragment: Fragment, bind: (View) -> T): FragmentViewBindingDelegate<T> =
        fragment.autoViewBinding(bind)
}
