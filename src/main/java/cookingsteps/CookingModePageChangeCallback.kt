package cookingsteps

import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.galdario.R
import com.galdario.databinding.FragmentCookingModeContainerBinding

/**
 * Hides the next button on the last page (which has its own buttons); back on the steps page it
 * shows again when the steps stand at their last one (the steps page shows and hides it as the
 * member pages through them).
 */
class CookingModePageChangeCallback(
    private val binding: FragmentCookingModeContainerBinding
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val lastPage = (binding.pager.adapter?.itemCount ?: 0) - 1
        if (position >= lastPage) {
            binding.nextButton.hide()
        } else if (stepsAtLastStep()) {
            binding.nextButton.show()
        }
    }

    /** Whether the steps page exists and shows the recipe's last step. */
    private fun stepsAtLastStep(): Boolean {
        val pages = binding.pager.getChildAt(0) as? ViewGroup ?: return false
        val steps = pages.findViewById<ViewPager2>(R.id.pager) ?: return false
        val count = steps.adapter?.itemCount ?: return false
        return count > 0 && steps.currentItem == count - 1
    }
}
