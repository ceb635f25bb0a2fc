/*
 * Horizontal linear layout manager that gives each child a fixed share of the screen width. The
 * width is measured once in init, from the context's display on API 30 and up or from the window
 * manager's default display before that. Every layout params object this manager generates gets
 * that width. A rotation or resize after construction is not picked up.
 */
package com.galdario.presentation.util.recyclerview

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
internal class ScreenRatioHorizontalLayoutManager(
    context: Context,
    ratio: Ratio
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
    private val ratioWidth: Int

    init {
        val displayMetrics = DisplayMetrics()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A context with no display of its own (a wrapped one) measures with its resources'
            // metrics instead.
            runCatching { context.display }.getOrNull()?.getRealMetrics(displayMetrics)
                ?: displayMetrics.setTo(context.resources.displayMetrics)
        } else {
            // getMetrics reports the app's display area rather than the real full-screen metrics
            // used above, so the two paths can give different widths.
            @Suppress("DEPRECATION")
            val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)

            @Suppress("DEPRECATION")
            display.defaultDisplay.getMetrics(displayMetrics)
        }
        // Truncated toward zero: 1080 px at 0.85 gives 918, and at 0.333 gives 359.
        ratioWidth = (displayMetrics.widthPixels * ratio.widthRatio).toInt()
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams().apply { width = ratioWidth }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp).apply { width = ratioWidth }
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs).apply { width = ratioWidth }
    }

    @StabilityInferred(parameters = 0)
    data class Ratio(val widthRatio: Float)
}
