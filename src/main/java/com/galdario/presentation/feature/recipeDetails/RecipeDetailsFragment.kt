package com.galdario.presentation.feature.recipeDetails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import checks.NullChecks
import com.galdario.R
import com.galdario.databinding.FragmentComposeBinding
import com.galdario.presentation.compose.NetworkError
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent
import date.DateFormatter
import date.DeliveryDateFormatter
import details.RecipeDetailsFragmentArgs
import details.RecipeDetailsNavigator
import details.RecipeDetailsPresenterContract
import details.RecipeDetailsView
import di.AppComponentImpl
import di.RecipeDetailsComponent
import dispatchers.DispatcherProvider
import formatting.PriceFormatter
import interactor.GetRecipeInteractor
import interactor.RecipeBookmarkInteractor
import mapper.AllergensMapper
import mapper.CookingStepsMapper
import mapper.IngredientsMapper
import mapper.NutritionMapper
import mapper.RecipeDetailsStateMapper
import mapper.UtensilsMapper
import screen.showMessage
import state.RecipeDetailsState
import time.TimeProvider
import tracking.RecipeDetailsTracker

class RecipeDetailsFragment :
    BaseFragment<RecipeDetailsView, RecipeDetailsPresenterContract>(R.layout.fragment_compose),
    RecipeDetailsView {

    private val binding: FragmentComposeBinding by viewBinding(FragmentComposeBinding::bind)

    private val args by navArgs<RecipeDetailsFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter and its dependencies from the screen component
        val component = appComponent as RecipeDetailsComponent
        val tracker = RecipeDetailsTracker()
        val appComponentImpl = component.appComponentImpl
        val getRecipeInteractor = GetRecipeInteractor(appComponentImpl.recipeRepositoryProvider.get())
        val recipeInteractor = component.recipeInteractor()
        val orderInteractor = component.orderInteractor()
        val userSession = component.userSession()
        val logoutUserInteractor = component.logoutUserInteractor()
        val bookmarkRepository = AppComponentImpl.bookmarkRepository(appComponentImpl)
        val dispatcher = DispatcherProvider.io
        NullChecks.checkProvided(dispatcher)
        val bookmarkInteractor = RecipeBookmarkInteractor(bookmarkRepository, dispatcher)
        val priceFormatter = PriceFormatter()
        val applicationContext = appComponentImpl.appModule.context
        NullChecks.checkProvided(applicationContext)
        val deliveryDateFormatter = DeliveryDateFormatter(DateFormatter(applicationContext, TimeProvider()))
        val ingredientsMapper = IngredientsMapper()
        val nutritionMapper = NutritionMapper(appComponentImpl.resources())
        val allergensMapper = AllergensMapper()
        val cookingStepsMapper = CookingStepsMapper(appComponentImpl.resources())
        val utensilsMapper = UtensilsMapper()
        val stateMapper = RecipeDetailsStateMapper(
            priceFormatter,
            deliveryDateFormatter,
            ingredientsMapper,
            nutritionMapper,
            allergensMapper,
            cookingStepsMapper,
            utensilsMapper
        )
        presenter = RecipeDetailsPresenter(
            tracker,
            getRecipeInteractor,
            recipeInteractor,
            orderInteractor,
            userSession,
            logoutUserInteractor,
            bookmarkInteractor,
            stateMapper
        ).apply {
            // Navigator and analytics are set after construction, so the presenter must not use
            // them inside its constructor.
            navigator = RecipeDetailsNavigator(component.activityProvider.get(), component.fragmentProvider.get())
            analytics = component.analytics()
        }
        // Content is drawn behind the system bars; this is skipped if the fragment has no
        // activity.
        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so coming back to this fragment with a new view
        // reloads the recipe from the navigation args.
        presenter.loadRecipe(
            recipeId = args.recipeId,
            recipeRating = args.rating,
            viewOrigin = args.viewOrigin,
            orderNumber = args.orderNumber
        )
    }

    override fun renderState(state: RecipeDetailsState) {
        // Each new state replaces the whole Compose content. States other than Error, Loaded and
        // Refreshing show nothing.
        binding.composeView.setContent {
            when(state) {
                is RecipeDetailsState.Error -> { NetworkError(onRetry = { presenter.onRetry() }) }
                is RecipeDetailsState.Loaded, is RecipeDetailsState.Refreshing ->  RecipeDetailsScreen(state, presenter)
                else -> {  }
            }
        }
    }

    override fun showError() {
        // If the fragment is detached, activity is null and no message is shown.
        activity?.showMessage(getString(R.string.recipe_deleted))
    }
}
