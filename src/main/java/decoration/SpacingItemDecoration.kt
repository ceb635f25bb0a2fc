package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces a list's items: between them only, or around each of them (edges included) when
 * [applyPaddingBetweenOnly] is false.
 */
class SpacingItemDecoration(
    private val spacingVertical: Int = 0,
    private val spacingHorizontal: Int = 0,
    private val applyPaddingBetweenOnly: Boolean = true
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (applyPaddingBetweenOnly) {
            if (position > 0) outRect.top = spacingVertical
        } else {
            outRect.set(spacingHorizontal, spacingVertical, spacingHorizontal, spacingVertical)
        }
    }
}
