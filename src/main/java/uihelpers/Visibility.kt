package uihelpers

import android.view.View

/** Hides [views] with [visibility], View.GONE (8) or View.INVISIBLE (4). */
fun gone(visibility: Int, vararg views: View) {
    require(visibility == View.GONE || visibility == View.INVISIBLE) { "Not a hidden visibility: $visibility" }
    views.forEach { it.visibility = visibility }
}
