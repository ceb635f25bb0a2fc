package indicator

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Page dots drawn over the bottom of a horizontal pager. The active dot follows the scroll: it is
 * the page that covers most of the pager.
 */
class IndicatorDecoration : RecyclerView.ItemDecoration() {

    /** Space between two dots, in pixels. */
    var spacing: Int = 0

    var style: IndicatorStyle = IndicatorStyle()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val rect = RectF()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // A pager given new pages gets a new decoration each time; only the last one draws.
        if (!isLastIndicator(parent)) return
        val count = parent.adapter?.itemCount ?: 0
        if (count <= 1) return

        val density = parent.resources.displayMetrics.density
        val dot = if (style.dotSize > 0) style.dotSize.toFloat() else 8 * density
        val activeWidth = dot * style.activeWidthFactor
        val totalWidth = activeWidth + dot * (count - 1) + spacing * (count - 1)
        val bottom = if (style.bottomOffset > 0) style.bottomOffset.toFloat() else 24 * density
        val top = parent.height - bottom - dot
        var left = (parent.width - totalWidth) / 2f
        val active = activePosition(parent)

        for (i in 0 until count) {
            val width = if (i == active) activeWidth else dot
            paint.color = if (i == active) style.activeColor else style.inactiveColor
            paint.alpha = if (i == active) 255 else (style.inactiveAlpha * 255).roundToInt()
            rect.set(left, top, left + width, top + dot)
            canvas.drawRoundRect(rect, dot / 2f, dot / 2f, paint)
            left += width + spacing
        }
    }

    private fun activePosition(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return 0
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return 0
        val view = layoutManager.findViewByPosition(first) ?: return first
        // More than half of the first page scrolled away: the next page is the active one.
        return if (view.width > 0 && abs(view.left) > view.width / 2) first + 1 else first
    }

    private fun isLastIndicator(parent: RecyclerView): Boolean {
        for (i in parent.itemDecorationCount - 1 downTo 0) {
            val decoration = parent.getItemDecorationAt(i)
            if (decoration is IndicatorDecoration) return decoration === this
        }
        return true
    }
}
