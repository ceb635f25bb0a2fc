package viewutils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

/** Shows the view when [visible] (the default), otherwise removes it from the layout. */
fun View.show(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Sets [view]'s top margin to [dp] density-independent pixels. */
fun setMarginTop(dp: Int, view: View) {
    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.topMargin = (dp * view.resources.displayMetrics.density).toInt()
        view.layoutParams = params
    }
}

/** Follows the tab selection: [onTabSelected] for a newly selected tab, [onTabUnselected] for the one left. */
fun TabLayout.addTabListener(
    onTabSelected: (TabLayout.Tab) -> Unit = {},
    onTabUnselected: (TabLayout.Tab) -> Unit = {}
) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onTabSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) = onTabUnselected(tab)
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}

/** A short message at the bottom of the activity about a failed request. */
fun Activity.showErrorMessage(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}

/** A short message at the bottom of the activity about a missing connection. */
fun Activity.showConnectionErrorMessage(message: String) {
    Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
}
