package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid: [verticalSpacing] between rows (and above the first),
 * [horizontalSpacing] between columns and [edgeSpacing] at the grid's left and right edges. Every
 * cell of a row gets the same width.
 */
class GridSpacingItemDecoration(
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager as? GridLayoutManager
        val spans = layoutManager?.spanCount ?: 1
        val column = layoutManager?.spanSizeLookup?.getSpanIndex(position, spans) ?: 0
        val row = layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, spans) ?: position
        // Each cell gives up the same width: both edges and the gaps between columns, shared out.
        val perCell = (2 * edgeSpacing + (spans - 1) * horizontalSpacing) / spans
        outRect.left = edgeSpacing + column * (horizontalSpacing - perCell)
        outRect.right = perCell - outRect.left
        outRect.top = if (row == 0) verticalSpacing else 0
        outRect.bottom = verticalSpacing
    }
}
