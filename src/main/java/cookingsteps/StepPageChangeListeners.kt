package cookingsteps

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galdario.R
import com.galdario.presentation.feature.cookingMode.CookingModeActivity
import com.galdario.presentation.feature.cookingMode.stepList.CookingStepsFragment
import stepadapters.IndicatorAdapter

/**
 * Tells cooking mode whether the member may go on to the last page: only from the recipe's last
 * step.
 */
class StepPageChangeListener(private val fragment: CookingStepsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val isLastStep = position == fragment.recipe.steps.size - 1
        (fragment.activity as? CookingModeActivity)?.listener?.onPagerEnabledChanged(isLastStep)
    }
}

/** Moves the step indicators along with the steps. */
class PageIndicatorListener(private val fragment: CookingStepsFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val indicators = fragment.view?.findViewById<RecyclerView>(R.id.indicators) ?: return
        (indicators.adapter as? IndicatorAdapter)?.select(position)
    }
}
