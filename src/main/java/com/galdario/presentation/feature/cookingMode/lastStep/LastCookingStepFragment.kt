/*
 * Shows the final step of cooking mode as the view half of an MVP pair. It reads the recipe and
 * order number from fragment arguments, loads the recipe image, and wires up two buttons. Back
 * asks the hosting CookingModeActivity's listener to step the pager back. Close either closes
 * through the presenter's navigator or asks the presenter to mark the recipe cooked, and the close
 * button stays hidden while the presenter reports loading. In portrait, every resume starts the
 * motion layout's transition to its end state after a delay.
 */
package com.galdario.presentation.feature.cookingMode.lastStep

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.coroutineScope
import com.galdario.R
import com.galdario.databinding.FragmentLastCookingStepBinding
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.presentation.feature.cookingMode.CookingModeActivity
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.activityComponent
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import extensions.displayMessage
import image.ImageLoadRequest as ImageLoadingRequest
import imagetarget.ImageViewTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lastcookingstep.LastCookingStepView
import mvp.BaseMvpFragment

class LastCookingStepFragment :
    BaseMvpFragment<LastCookingStepView, LastCookingStepPresenter>(R.layout.fragment_last_cooking_step),
    LastCookingStepView {

    companion object {
        /**
         * Covers only the order number; the recipe is read under the literal key "EXTRA_RECIPE".
         */
        private const val KEY_ORDER_NUMBER = "orderNumber"
    }

    private val binding: FragmentLastCookingStepBinding by viewBinding(FragmentLastCookingStepBinding::bind)

    /**
     * Resolved on first access, which happens in onViewCreated. A missing argument throws, and so
     * does a value of another type: on older APIs the as? cast turns it into null.
     */
    private val recipe: Recipe by lazy {
        val recipe = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_RECIPE", Recipe::class.java)
            } else {
                it.getParcelable<Parcelable>("EXTRA_RECIPE") as? Recipe
            }
        }
        recipe ?: throw Exception()
    }

    private val orderNumber: String by lazy {
        // An empty string is accepted and selects the close-only path, while a missing value
        // throws.
        arguments?.getString(KEY_ORDER_NUMBER) ?: throw Exception()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens during attach, so it is done before onViewCreated runs.
        activityComponent().inject(this)
    }

    override fun showLoading() {
        // Hiding the close button while loading means it cannot be tapped again while a request is
        // pending.
        binding.closeButton.hide()
    }

    override fun hideLoading() {
        binding.closeButton.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            // Load the recipe image
            val myImgRequest =
                ImageLoadingRequest(
                    recipeImage.context,
                    this@LastCookingStepFragment.recipe.imageUrl
                        ?: NullPointerException("Image loading request cannot be null"),
                    ImageViewTarget(recipeImage),
                    emptyList(),
                    null,
                    null
                )
            // The request is queued, and the image appears asynchronously.
            ImageLoaderSingleton.getLoader().enqueue(myImgRequest)

            // Back
            backButton.setOnClickListener {
                (activity as? CookingModeActivity)?.listener?.onNavigateBack()
            }

            // Close button
            binding.closeButton.setOnClickListener {
                // An empty order number closes without marking anything; otherwise the recipe id
                // and the order number go to the presenter.
                if (orderNumber.isEmpty()) {
                    presenter.navigator.close()
                } else {
                    presenter.markRecipeAsCooked(recipe.id, orderNumber)
                }
            }
        }
    }

    override fun showMessage(message: String?) {
        // Forwards the message as received, null included.
        requireActivity().displayMessage(message)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume in portrait, so coming back to this screen starts the transition
        // again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Run the motion transition after a short delay
            viewLifecycleOwner.lifecycle.coroutineScope.launch {
                // Waits 500 ms before transitioning; the job belongs to the view lifecycle
                // scope and is cancelled when the view is destroyed.
                delay(500)
                binding.motionLayout.transitionToEnd()
            }
        }
    }
}
