package cookingsteps

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.presentation.feature.cookingMode.lastStep.LastCookingStepFragment
import com.galdario.presentation.feature.cookingMode.stepList.CookingStepsFragment

/**
 * Cooking mode's two pages: the recipe's steps (a pager of their own), then the last page, where
 * the member marks the recipe cooked. Without a recipe there are no pages. A missing order number
 * is passed as an empty one, with which the last page only closes.
 */
class CookingStepsPagerAdapter(
    fragment: Fragment,
    private val recipe: Recipe?,
    private val orderNumber: String?
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = if (recipe == null) 0 else 2

    override fun createFragment(position: Int): Fragment {
        val page = if (position == 0) CookingStepsFragment() else LastCookingStepFragment()
        page.arguments = if (position == 0) {
            bundleOf(CookingStepsFragment.EXTRA_RECIPE to recipe)
        } else {
            bundleOf("EXTRA_RECIPE" to recipe, "orderNumber" to (orderNumber ?: ""))
        }
        return page
    }
}
