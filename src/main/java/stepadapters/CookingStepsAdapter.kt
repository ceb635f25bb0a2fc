/*
 * Feeds a ViewPager2 one CookingStepFragment per recipe step, handing each page its step and a
 * one-based number.
 */
package stepadapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.presentation.feature.cookingMode.step.CookingStepFragment

/** One page per step of [recipe], numbered from 1. */
class CookingStepsAdapter(fragment: Fragment, private val recipe: Recipe) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = recipe.steps.size

    override fun createFragment(position: Int): Fragment = CookingStepFragment().apply {
        // The values travel in arguments, so a recreated fragment gets them back. Position 0 is
        // passed as step number 1.
        arguments = bundleOf(
            CookingStepFragment.EXTRA_RECIPE_STEP to recipe.steps[position],
            CookingStepFragment.EXTRA_STEP_NUMBER to position + 1
        )
    }
}
