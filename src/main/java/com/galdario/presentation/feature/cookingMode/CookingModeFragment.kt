/*
 * Builds a paged list of cooking steps from the recipe and order number in the navigation
 * arguments. Swiping is off, so pages change only through code: the next button moves forward, and
 * the listener this fragment installs on CookingModeActivity moves back and shows or hides that
 * button. That listener reads this fragment's binding, so it only works while the view exists.
 */
package com.galdario.presentation.feature.cookingMode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.galdario.R
import com.galdario.databinding.FragmentCookingModeContainerBinding
import com.galdario.presentation.util.binding.viewBinding
import cookingsteps.CookingModeFragmentArgs
import cookingsteps.CookingModePageChangeCallback
import cookingsteps.CookingStepsPagerAdapter

class CookingModeFragment : Fragment() {

    private val binding: FragmentCookingModeContainerBinding by viewBinding(FragmentCookingModeContainerBinding::bind)

    private val navArgs: CookingModeFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cooking_mode_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pager configuration
        binding.pager.apply {
            adapter = CookingStepsPagerAdapter(
                this@CookingModeFragment,
                navArgs.recipe,
                navArgs.orderNumber
            )
            registerOnPageChangeCallback(CookingModePageChangeCallback(binding))
            // Keeps up to two pages on each side of the current one alive.
            offscreenPageLimit = 2
            isUserInputEnabled = false
        }
        binding.nextButton.setOnClickListener {
            // ViewPager2 clamps the target to the adapter's range, so pressing next on the last
            // page does nothing.
            binding.pager.currentItem += 1
        }

        // CookingModeActivity configuration
        (activity as? CookingModeActivity)?.listener = object : CookingModeActivity.CookingModeListener {
            override fun onNavigateBack() {
                // The pager clamps this value as well, so stepping back from page 0 stays on page
                // 0.
                binding.pager.currentItem -= 1
            }

            override fun onPagerEnabledChanged(isEnabled: Boolean) {
                if (!isEnabled) {
                    binding.nextButton.hide()
                    return
                }

                // Shows the button again only on the second-to-last page. For example, with 5
                // items it appears only at index 3; on any other page, enabling leaves the button
                // as it was.
                if (binding.pager.currentItem == (binding.pager.adapter?.itemCount ?: 0) - 2) {
                    binding.nextButton.show()
                }
            }
        }
    }
}
