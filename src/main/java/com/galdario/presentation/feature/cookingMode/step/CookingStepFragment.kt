/*
 * Shows one recipe step of cooking mode, taking the step and its number from the fragment's
 * arguments. The presenter is built in onAttach. It receives the step in onViewCreated. It fills
 * the screen back through the CookingStepView methods: title, HTML description, step number and
 * banner image. The view methods touch the binding, so they are meant to run only while the
 * fragment's view exists.
 */
package com.galdario.presentation.feature.cookingMode.step

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import base.BaseFragment2
import com.galdario.R
import com.galdario.databinding.FragmentCookingStepBinding
import com.galdario.domain.recipe.entity.RecipeStep
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import cookingstep.CookingStepPresenter
import cookingstep.CookingStepPresenterFactory
import cookingstep.CookingStepPresenterImpl
import cookingstep.CookingStepView
import di.AppComponent3
import html.setHtml
import clicks.ToolbarClickListener
import image.ImageLoadRequest
import imagetarget.ImageLoadListener

class CookingStepFragment :
    BaseFragment2<CookingStepView, CookingStepPresenter>(
        layoutResId = R.layout.fragment_cooking_step
    ),
    CookingStepView {

    private val binding by viewBinding(FragmentCookingStepBinding::bind)

    /**
     * This is lazy, so the arguments are read on first use in onViewCreated. A missing Bundle, a
     * missing parcelable or one of another type throws a plain Exception.
     */
    private val recipeStep: RecipeStep by lazy {
        val args = arguments ?: throw Exception()
        // The typed getParcelable overload only exists from API 33 on
        val step = if (Build.VERSION.SDK_INT >= 33) {
            args.getParcelable(EXTRA_RECIPE_STEP, RecipeStep::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable(EXTRA_RECIPE_STEP) as? RecipeStep
        }
        step ?: throw Exception()
    }

    private val stepNumber: Int by lazy {
        val args = arguments ?: throw Exception()
        // Bundle.getInt returns 0 when the key is absent, so a missing step number shows as 0
        // instead of failing.
        args.getInt(EXTRA_STEP_NUMBER)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast throws ClassCastException if the app component is not an AppComponent3.
        val component = appComponent as AppComponent3
        // A new presenter replaces any earlier one each time the fragment attaches. Its factory
        // and resource are set before the view is created and setStep is called.
        presenter = CookingStepPresenterImpl().apply {
            factory = CookingStepPresenterFactory(component.deliveryInfoResourceProvider.get())
            resource = component.provideResource()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the view exists before the presenter can call
        // back into the show methods.
        presenter.setStep(recipeStep, stepNumber)
        val listener = ToolbarClickListener(this, 4)
        binding.stepBanner.setOnClickListener(listener)
    }

    override fun showDescription(description: String) {
        binding.stepDescription.setHtml(description)
        // ScrollingMovementMethod lets a long description scroll inside its own TextView.
        binding.stepDescription.movementMethod = ScrollingMovementMethod()
    }

    override fun showTitle(title: String) {
        binding.stepTitle.text = title
    }

    /**
     * This holds the last URL handed to the loader. It is set after enqueueing, not when the image
     * actually finishes loading.
     */
    var currentImageUrl: String? = null

    override fun loadImage(imageUrl: String) {
        val banner = binding.stepBanner
        val context = banner.context
        // The banner view is wrapped as the load listener, so the loaded image lands on it.
        val request = ImageLoadRequest(context, imageUrl, ImageLoadListener(banner), emptyList(), null, null)
        ImageLoaderSingleton.getLoader().enqueue(request)
        currentImageUrl = imageUrl
    }

    override fun showStepNumber(number: Int) {
        // The number fills the format argument of cookingMode_step_number, so 3 is inserted
        // wherever that string places its argument.
        binding.stepNumber.text = getString(R.string.cookingMode_step_number, number)
    }

    /**
     * These are the keys a caller must use when filling this fragment's arguments Bundle.
     */
    companion object {
        const val EXTRA_RECIPE_STEP = "EXTRA_RECIPE_STEP"
        const val EXTRA_STEP_NUMBER = "EXTRA_STEP_NUMBER"
    }
}
