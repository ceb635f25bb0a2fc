/*
 * Shows a recipe's cooking steps in a swipeable pager, with a grid of step indicators alongside
 * it. The recipe is read lazily from the fragment arguments under EXTRA_RECIPE, so those arguments
 * must be set before the view is created. onAttach assembles the presenter with its navigator and
 * dispatchers. onViewCreated then wires the pager's adapter and two page-change listeners, and
 * sizes the indicator grid from the same recipe's step count.
 */
package com.galdario.presentation.feature.cookingMode.stepList

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment2
import com.galdario.R
import com.galdario.databinding.FragmentCookingModeBinding
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import cookingsteps.CookingStepsNavigator
import cookingsteps.CookingStepsPresenter
import cookingsteps.CookingStepsPresenterImpl
import cookingsteps.PageIndicatorListener
import cookingsteps.StepPageChangeListener
import decoration.ItemSpacingDecoration
import di.AppComponent3
import pager.PageTransformer
import stepadapters.CookingStepsAdapter
import stepadapters.IndicatorAdapter

class CookingStepsFragment : BaseFragment2<Any, CookingStepsPresenter>(R.layout.fragment_cooking_mode) {

    private val binding by viewBinding(FragmentCookingModeBinding::bind)

    val recipe: Recipe by lazy {
        val recipe = arguments?.let { arguments ->
            // The typed getParcelable overload only exists from API 33 on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable(EXTRA_RECIPE, Recipe::class.java)
            } else {
                // Before API 33 the value is read untyped and cast safely, so a parcelable of
                // another type becomes null here.
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(EXTRA_RECIPE) as? Recipe
            }
        }
        // Missing arguments or a missing Recipe make the first access throw, and onViewCreated is
        // where that first access happens.
        recipe ?: throw Exception()
    }

    /**
     * One indicator per step. It is lazy so the recipe is only read once the view is being set up.
     */
    private val indicatorAdapter by lazy { IndicatorAdapter(recipe.steps.size) }

    /**
     * A fresh presenter is built on each attach. The cast throws ClassCastException if the app
     * component is not an AppComponent3.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = appComponent() as AppComponent3
        val stepsPresenter = CookingStepsPresenterImpl()
        stepsPresenter.navigator = CookingStepsNavigator()
        stepsPresenter.dispatchers = component.dispatchers()
        presenter = stepsPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            pager.adapter = CookingStepsAdapter(this@CookingStepsFragment, recipe)
            // Both page-change listeners get this fragment and are notified of every page change.
            pager.registerOnPageChangeCallback(StepPageChangeListener(this@CookingStepsFragment))
            // The custom page transformer is applied only in landscape, and the check runs each
            // time the view is created.
            if (pager.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                pager.setPageTransformer(PageTransformer())
            }
            pager.registerOnPageChangeCallback(PageIndicatorListener(this@CookingStepsFragment))

            // The span count is one more than the step count, e.g. 4 steps give 5 spans.
            val gridLayoutManager = GridLayoutManager(activity, recipe.steps.size + 1)
            indicators.layoutManager = gridLayoutManager
            indicators.adapter = indicatorAdapter
            // Only the second spacing argument is non-zero, and it comes from the margin_small
            // dimension.
            indicators.addItemDecoration(
                ItemSpacingDecoration(
                    0,
                    indicators.resources.getDimensionPixelOffset(R.dimen.margin_small),
                    0
                )
            )
        }
    }


    companion object {
        const val EXTRA_RECIPE = "EXTRA_RECIPE"
    }
}
