package extensions

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout

/** Calls [onSelected] / [onUnselected] with the tab whose selection changed; a reselection is ignored. */
fun TabLayout.addOnTabSelectionListener(
    onSelected: ((TabLayout.Tab) -> Unit)? = null,
    onUnselected: ((TabLayout.Tab) -> Unit)? = null
) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            onSelected?.invoke(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            onUnselected?.invoke(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}

/** The font [font] of the app's resources, or the default one when it can't be read. */
fun loadTypeface(context: Context, @FontRes font: Int): Typeface =
    runCatching { ResourcesCompat.getFont(context, font) }.getOrNull() ?: Typeface.DEFAULT
