/* Stand-in for the SkeletonLayout library (com.faltenreich:skeletonlayout) under the shrunk member names the app's code calls (a, b, c, d, e), which no release has: a loading placeholder over a layout or a list. */
package com.faltenreich.skeletonlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the skeleton library's layout, with the member names the app's (shrunk) code calls:
 * c() shows the placeholder (children hidden behind the mask), b() the original, a() whether the
 * placeholder shows.
 */
open class SkeletonLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var skeleton = false

    var maskCornerRadius: Float = 0f

    var maskColor: Int = 0

    /** The shimmer's colour (the stand-in draws the mask in it). */
    var shimmerColor: Int by ::maskColor

    fun a(): Boolean = skeleton

    /** Whether the skeleton shows (the library's public name of [a]). */
    fun isSkeleton(): Boolean = a()

    /** Whether the skeleton shows, as a property. */
    val b: Boolean get() = skeleton

    fun c() {
        skeleton = true
        for (i in 0 until childCount) getChildAt(i).visibility = View.INVISIBLE
        setBackgroundColor(maskColor)
    }

    /** The library's own name for [c]. */
    fun showSkeleton() = c()

    /** The library's own name for [b]. */
    fun showOriginal() = b()

    fun b() {
        skeleton = false
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
        background = null
    }
}
