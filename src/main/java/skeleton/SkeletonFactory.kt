package skeleton

import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView

/** Skeletons of the later program's lists. */
object SkeletonFactory {
    /** [numberOfItems] placeholder rows of [itemLayoutId] that stand in for [recyclerView]'s rows while it loads. */
    fun recyclerView(recyclerView: RecyclerView, itemLayoutId: Int, numberOfItems: Int): SkeletonRecyclerView =
        recyclerView.applySkeleton(itemLayoutId, numberOfItems)
}
