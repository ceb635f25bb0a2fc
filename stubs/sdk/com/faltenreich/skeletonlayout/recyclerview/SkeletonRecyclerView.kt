/* Stand-in for the SkeletonLayout library (com.faltenreich:skeletonlayout) under the shrunk member names the app's code calls (a, b, c, d, e), which no release has: a loading placeholder over a layout or a list. */
package com.faltenreich.skeletonlayout.recyclerview

import androidx.recyclerview.widget.RecyclerView

/**
 * Stand-in: a list's skeleton. e() swaps in [itemCount] placeholder rows of [layoutRes], d() puts
 * the list's own adapter back, a() whether the placeholders show, c(color) the mask colour.
 */
class SkeletonRecyclerView(
    private val recyclerView: RecyclerView,
    private val layoutRes: Int,
    private val itemCount: Int
) {
    private var original: RecyclerView.Adapter<*>? = null
    var maskCornerRadius: Float = 0f
    var maskColor: Int = 0

    /** The shimmer's colour (the stand-in draws the mask in it). */
    var shimmerColor: Int by ::maskColor

    fun a(): Boolean = original != null

    /** Whether the skeleton shows (the library's public name of [a]). */
    fun isSkeleton(): Boolean = a()

    fun c(color: Int) {
        maskColor = color
    }

    /** The placeholders' corner radius. */
    fun b(radius: Float) {
        maskCornerRadius = radius
    }

    fun e() {
        if (original != null) return
        original = recyclerView.adapter
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = android.view.LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
                view.setBackgroundColor(maskColor)
                return object : RecyclerView.ViewHolder(view) {}
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
            override fun getItemCount(): Int = this@SkeletonRecyclerView.itemCount
        }
    }

    /** The library's public names of e() and d(). */
    fun showSkeleton() = e()

    fun showOriginal() = d()

    fun d() {
        val adapter = original ?: return
        original = null
        recyclerView.adapter = adapter
    }
}
