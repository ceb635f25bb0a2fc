package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a list's items: [horizontalSpacing] at the sides, [verticalSpacing] below, [topEdge] above the first. */
class SpacingDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val topEdge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = horizontalSpacing
        outRect.right = horizontalSpacing
        outRect.bottom = verticalSpacing
        outRect.top = if (parent.getChildAdapterPosition(view) == 0) topEdge else 0
    }
}
