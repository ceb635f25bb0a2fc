package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.galdario.R

/**
 * Sets a pager of cards up as a carousel: the neighbouring cards peek in at both sides (the
 * pager's list draws into its padding), with a gap between cards, and one page is kept ready on
 * each side.
 */
fun ViewPager2.configure() {
    val peek = resources.getDimensionPixelSize(R.dimen.later_card_pager_peek)
    val gap = resources.getDimensionPixelSize(R.dimen.later_card_pager_gap)
    offscreenPageLimit = 1
    (getChildAt(0) as? RecyclerView)?.apply {
        setPadding(peek, 0, peek, 0)
        clipToPadding = false
        overScrollMode = View.OVER_SCROLL_NEVER
    }
    setPageTransformer(MarginPageTransformer(gap))
}
