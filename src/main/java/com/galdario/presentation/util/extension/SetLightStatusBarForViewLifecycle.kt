package com.galdario.presentation.util.extension

import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * While the fragment's view is started, the status bar uses dark icons when [light] is true
 * (a light background) and light icons otherwise; afterwards the previous style is restored.
 * Nothing changes when [supported] is false (a platform without light status bars).
 */
fun Fragment.setLightStatusBarForViewLifecycle(light: Boolean, supported: Boolean) {
    if (!supported) return
    viewLifecycleOwnerLiveData.observe(this) { owner ->
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            private var previous: Boolean? = null

            private fun controller(): WindowInsetsControllerCompat? =
                activity?.window?.let { WindowInsetsControllerCompat(it, it.decorView) }

            override fun onStart(owner: LifecycleOwner) {
                controller()?.let {
                    previous = it.isAppearanceLightStatusBars
                    it.isAppearanceLightStatusBars = light
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                val restore = previous ?: return
                controller()?.isAppearanceLightStatusBars = restore
                previous = null
            }
        })
    }
}
