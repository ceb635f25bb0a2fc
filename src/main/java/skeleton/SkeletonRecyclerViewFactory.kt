package skeleton

import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView

/** The skeleton of a grid list: one row of placeholders per column. */
object SkeletonRecyclerViewFactory {

    fun create(recyclerView: RecyclerView, itemLayoutId: Int, columns: Int): SkeletonRecyclerView =
        recyclerView.applySkeleton(itemLayoutId, columns)
}
