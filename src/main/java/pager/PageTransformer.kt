package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * The cooking steps' page change in landscape: a page fades and shrinks a little as it slides
 * away from the middle, and the page coming in grows back to full size.
 */
class PageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val offset = abs(position).coerceAtMost(1f)
        page.alpha = 1f - offset * 0.5f
        val scale = 1f - offset * 0.15f
        page.scaleX = scale
        page.scaleY = scale
    }
}
