package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items along its direction: [leadingSpacing] before the first, [spacing] between
 * two neighbours and [trailingSpacing] after the last. In a grid, the first and last are the first
 * and last lines.
 */
class ItemSpacingDecoration(
    private val leadingSpacing: Int,
    private val spacing: Int,
    private val trailingSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val layoutManager = parent.layoutManager
        val spans = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val line = position / spans
        val lastLine = (count - 1) / spans
        val start = if (line == 0) leadingSpacing else spacing
        val end = if (line == lastLine) trailingSpacing else 0
        val horizontal = (layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = start
            outRect.right = end
        } else {
            outRect.top = start
            outRect.bottom = end
        }
    }
}
