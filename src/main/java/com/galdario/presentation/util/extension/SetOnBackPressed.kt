package com.galdario.presentation.util.extension

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Hands the back button to [handler] while this fragment's view exists; when [handler] returns
 * false the back press goes on to the activity.
 */
fun Fragment.setOnBackPressed(handler: () -> Boolean) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!handler()) {
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    })
}
