/*
 * Shows one recipe's details in a Compose view. onAttach builds the presenter from the screen
 * component and sets its navigator. onViewCreated asks the presenter to load the recipe from the
 * navigation arguments. The presenter then calls back into renderState and showError.
 */
package com.galdario.presentation.feature.recipeDetails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentComposeBinding
import com.galdario.presentation.compose.NetworkErrorScreen
import com.galdario.presentation.util.binding.viewBinding
import details.RecipeDetailsFragmentArgs
import favorite.FeatureFlags
import rating.RatingItemFactory
import recipedetails.RecipeDetailsNavigator
import recipedetails.RecipeDetailsPresenterContract
import recipedetails.RecipeDetailsView
import recipedetailsmapper.RecipeDetailsViewStateMapper
import uihelpers.showMessage
import recipedetailsstate.RecipeDetailsState

class RecipeDetailsFragment :
    BaseFragment<RecipeDetailsView, RecipeDetailsPresenterContract>(R.layout.fragment_compose),
    RecipeDetailsView {

    private val binding: FragmentComposeBinding by viewBinding(FragmentComposeBinding::bind)

    /**
     * Read lazily on first use, from this fragment's arguments bundle.
     */
    private val args by navArgs<RecipeDetailsFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter and its dependencies from the screen component
        val component = fragmentComponent
        val appComponent = component.appComponent
        val favoriteToggle = FeatureFlags(
            component.createBookmarkRecipeInteractor(),
            component.deleteBookmarkRecipeInteractor()
        )
        // Created in onAttach so it exists before onViewCreated calls loadRecipe.
        presenter = RecipeDetailsPresenter(
            RatingItemFactory(),
            appComponent.ratingRepository(),
            appComponent.bookmarkStateRepository(),
            favoriteToggle,
            component.tokenExpiryProvider(),
            component.logoutUserInteractor(),
            appComponent.recipeRepository(),
            RecipeDetailsViewStateMapper(appComponent.resources())
        ).apply {
            // Navigator is set after construction, so the presenter must not use it inside its
            // constructor.
            navigator = RecipeDetailsNavigator(component.activityProvider.get(), component.fragmentProvider.get())
        }
        activity?.let {
            // Lets the screen draw behind the system bars; skipped when no activity is attached.
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the recipe is requested again whenever the view is
        // recreated.
        presenter.loadRecipe(
            recipeId = args.recipeId,
            recipeRating = args.rating,
            viewOrigin = args.viewOrigin,
            orderNumber = args.orderNumber
        )
    }

    override fun renderState(state: RecipeDetailsState) {
        // Each call replaces the whole Compose content, discarding what the previous state drew.
        binding.composeView.setContent {
            // Loading and Content share one screen composable, which receives the presenter to
            // report user actions; any other state leaves the view blank.
            when(state) {
                is RecipeDetailsState.Error -> { NetworkErrorScreen(onClick = { presenter.onRetry() }) }
                is RecipeDetailsState.Content, is RecipeDetailsState.Loading ->  RecipeDetailsScreen(state, presenter)
                else -> {  }
            }
        }
    }

    override fun showError() {
        // Does nothing when the fragment has no activity.
        activity?.showMessage(getString(R.string.recipe_deleted))
    }
}
