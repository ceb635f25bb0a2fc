package productfilter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A titled section of the filter dialog whose content (its children after the title) collapses. */
class FilterSectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)

    init {
        orientation = VERTICAL
        addView(titleView, 0)
    }

    fun setTitle(title: String) {
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setCollapsed(collapsed: Boolean) {
        for (i in 1 until childCount) getChildAt(i).visibility = if (collapsed) View.GONE else View.VISIBLE
    }
}
