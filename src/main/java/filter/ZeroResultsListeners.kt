package filter

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import com.galdario.presentation.component.productFilter.ProductFilterView
import databinding.ProductFilterBinding

/**
 * Moves the zero-results advice of [filterView] to the animated top margin, which runs from 0
 * (shown) down to minus its height (hidden).
 */
private fun applyMargin(binding: ProductFilterBinding, filterView: ProductFilterView, animator: ValueAnimator, hiding: Boolean) {
    val value = animator.animatedValue as Int
    // Hiding animates the hidden part (0 .. height); revealing animates the margin itself (-height .. 0).
    val margin = if (hiding) -value else value
    binding.zeroResultContainer.layoutParams = (binding.zeroResultContainer.layoutParams as MarginLayoutParams).also {
        it.topMargin = margin
    }
    filterView.isCollapsed = margin <= -filterView.zeroResultsHeight
    filterView.isExpanded = margin >= 0
    binding.zeroResultContainer.visibility = if (filterView.isCollapsed) View.GONE else View.VISIBLE
}

/** Hides the zero-results advice step by step while its animation runs. */
class ZeroResultsExpandListener(
    private val binding: ProductFilterBinding,
    private val filterView: ProductFilterView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = applyMargin(binding, filterView, animation, hiding = true)
}

/** Reveals the zero-results advice step by step while its animation runs. */
class ZeroResultsCollapseListener(
    private val binding: ProductFilterBinding,
    private val filterView: ProductFilterView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = applyMargin(binding, filterView, animation, hiding = false)
}
