/* Stand-in for the SkeletonLayout library (com.faltenreich:skeletonlayout) under the shrunk member names the app's code calls (a, b, c, d, e), which no release has: a loading placeholder over a layout or a list. */
package com.faltenreich.skeletonlayout

import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView

fun RecyclerView.applySkeleton(layoutRes: Int, itemCount: Int = 3): SkeletonRecyclerView =
    SkeletonRecyclerView(this, layoutRes, itemCount)
