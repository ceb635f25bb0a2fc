/*
 * Loads one recipe by id, maps its utensils, ingredients, chef, steps and recommendations into
 * view items for the view, then keeps its bookmark state and user rating in sync through two
 * repository observers. The view origin, order number and user rating arrive through setters.
 * Origin and order number are lateinit, so setViewOrigin must run before the first recipe is
 * emitted, and setOrderNumber before the rating or add-to-box handlers. Click handlers send an
 * analytics event before navigating. Bookmark toggles update local state before the request runs
 * and undo it if the request fails, and an expired token logs the user out.
 */
package com.galdario.presentation.feature.recipeDetailsLegacy

import analytics.track
import android.content.res.Resources
import chef.ChefMapper
import com.iterable.iterableapi.IterableApi
import com.galdario.R
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.recipe.CreateBookmarkRecipeInteractor
import com.galdario.domain.recipe.DeleteBookmarkRecipeInteractor
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import contract.RecipeDetailsLegacyContract
import info.InfoMapper
import ingredient.IngredientMapper
import kotlin.collections.mapOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import originlabel.ViewOriginLabelProvider
import rating.RatingItemFactory
import recommendation.RecommendationMapper
import repository.BookmarkStateRepository
import repository.RatingRepository
import repository.RecipeRepository
import step.StepMapper
import tracking.Event
import tracking.TrackingEvents
import recipes.RecipeCardVariant
import viewitem.RecipeViewItemMapper

/**
 * The origin passed to setViewOrigin decides whether recommendations are shown, which label is
 * displayed, whether the rating is refreshed and what adding to the box does.
 */
class RecipeDetailsLegacyPresenter(
    private val recipeViewItemMapper: RecipeViewItemMapper,
    private val infoMapper: InfoMapper,
    private val chefMapper: ChefMapper,
    private val ingredientMapper: IngredientMapper,
    private val stepMapper: StepMapper,
    private val ratingItemFactory: RatingItemFactory,
    private val ratingRepository: RatingRepository,
    private val bookmarkStateRepository: BookmarkStateRepository,
    private val createBookmarkRecipeInteractor: CreateBookmarkRecipeInteractor,
    private val deleteBookmarkRecipeInteractor: DeleteBookmarkRecipeInteractor,
    private val tokenExpiryProvider: TokenExpiryProvider,
    private val logoutUserInteractor: LogoutUserInteractor,
    private val recipeRepository: RecipeRepository,
    private val viewOriginLabelProvider: ViewOriginLabelProvider,
    private val resources: Resources,
    private val recommendationMapper: RecommendationMapper
) : BasePresenter<RecipeDetailsLegacyContract.View, recipedetails.RecipeDetailsNavigator>(), RecipeDetailsLegacyContract.Presenter {

    /**
     * Set only when fetchRecipe's collector receives a recipe; handlers that read it before then
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var recipeDetails: Recipe
    /**
     * Read inside the fetch collector, so it must be set before the repository emits, or that read
     * throws.
     */
    private lateinit var viewOrigin: RecipeDetailsViewOrigin
    /**
     * Needed by onRatingClicked and by the add-to-box handler for the CURRENT, UPCOMING,
     * PAST_BOXES, FAVOURITES and both picker origins.
     */
    private lateinit var orderNumber: String
    /**
     * Written by setUserRating and by every rating change after the first one the repository
     * emits.
     */
    private var userRating: UserRecipeRating? = null
    /**
     * Kept so that a new recipe emission can cancel the previous observer before starting another.
     */
    private var ratingChangesJob: Job? = null
    private var bookmarkStateChangesJob: Job? = null
    /**
     * Readable by the view; changed when the user toggles the bookmark, when a failed request
     * reverts it, and by repository events for this recipe.
     */
    override var isBookmarked = false
        private set

    override fun fetchRecipe(id: Int) {
        // Skips reloading the recipe already shown: after recipe 42 has loaded, fetchRecipe(42)
        // returns here, while fetchRecipe(7) reloads. A repeat call made before the first load
        // finishes is not caught, because recipeDetails is still unset.
        if (::recipeDetails.isInitialized && id == recipeDetails.id) {
            return
        }

        launch {
            // collectLatest cancels an unfinished block when the repository emits a newer recipe,
            // so only the newest recipe finishes updating the view.
            recipeRepository
                .getRecipe(id.toString())
                .onStart { view?.showLoading() }
                .catch {
                    // A failed load only swaps the spinner for an error; recipeDetails keeps its
                    // previous value or stays unset.
                    view?.hideLoading()
                    view?.showError()
                }
                .collectLatest { fetchedRecipe ->
                    val origin = viewOrigin
                    // Stored before any view call so that handlers triggered by the view already
                    // see this recipe.
                    recipeDetails = fetchedRecipe

                    // The rating is not shown in this header (displayRating = false), and the
                    // saver flag is true only for the SaverVariant card variant.
                    view?.setRecipe(fetchedRecipe)
                    view?.showRecipe(
                        recipeViewItemMapper.map(
                            locale = getCountry().isoCode,
                            input = fetchedRecipe.duration,
                            displayRating = false,
                            saverVariant = fetchedRecipe.recipeCustomization.variant is RecipeCardVariant.SaverVariant,
                            selectable = fetchedRecipe.recipeCustomization.isSelectable
                        )
                    )

                    view?.showUtensils(infoMapper.map(fetchedRecipe.utensils))
                    view?.showAssumedIngredients(infoMapper.map(fetchedRecipe.assumedIngredients))
                    view?.showChef(chefMapper.map(fetchedRecipe.chef))
                    view?.showIngredients(ingredientMapper.map(fetchedRecipe.shippedIngredients))
                    view?.showSteps(stepMapper.map(fetchedRecipe.steps))
                    view?.setCustomizable(fetchedRecipe.isCustomizable)

                    val slug = fetchedRecipe.slug

                    // A null slug leaves the slug view as it was; only a non-null value shows it
                    // or hides it.
                    if (slug != null) {
                        if (slug.isNotEmpty()) {
                            view?.showSlug(slug)
                        } else {
                            view?.hideSlug()
                        }
                    }

                    val recommendations = fetchedRecipe.recipeCustomization.recommendedRecipes

                    // Recommendations show for PICKER_SELECTION only when the list has items, and
                    // always for PICKER_SELECTION_SKIPPED. For example, PICKER_SELECTION with 2
                    // items gives true, PICKER_SELECTION with none gives false,
                    // PICKER_SELECTION_SKIPPED with none gives true, and CURRENT gives false.
                    val showRecommendedRecipes = ((recommendations.isNotEmpty()) and (origin == RecipeDetailsViewOrigin.PICKER_SELECTION))
                        || (origin == RecipeDetailsViewOrigin.PICKER_SELECTION_SKIPPED)

                    view?.setRecommendationsVisible(showRecommendedRecipes)

                    // Mapping runs only when the section is visible, using the recipe id and the
                    // country code.
                    if (showRecommendedRecipes) {
                        view?.showRecommendations(recommendationMapper.map(recommendations, getCountry().isoCode, fetchedRecipe.id))
                    }

                    // Both the label text and whether it is enabled come from the same origin.
                    view?.setViewOriginLabel(
                        viewOriginLabelProvider.getLabel(origin),
                        viewOriginLabelProvider.isLabelEnabled(origin)
                    )

                    // Each emitted recipe replaces these observers.
                    observeRatingChanges()
                    observeBookmarkStateChanges()
                    // The spinner is hidden only after the view is filled and both observers are
                    // running.
                    view?.hideLoading()
                }
        }
    }

    override fun refreshRating() {
        // Only orders the user could rate, CURRENT and PAST_BOXES, redisplay the stored rating,
        // which may be null.
        when (viewOrigin) {
            RecipeDetailsViewOrigin.CURRENT,
            RecipeDetailsViewOrigin.PAST_BOXES -> {
                view?.showUserRating(userRating)
            }
            else -> {
                // NOP
            }
        }
    }

    override fun showAllergens() {
        // Needs a loaded recipe; calling this before the first emission throws.
        val recipeId = recipeDetails.id.toString()

        track(
            Event(
                mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                "User see allergens",
                "see_allergens"
            )
        )

        // Navigation happens after tracking, with the allergens of the recipe currently held.
        navigator().showAllergens(recipeDetails.allergens)
    }

    override fun showNutritions() {
        val recipeId = recipeDetails.id.toString()
        track(
            Event(
                mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                "User see nutritions",
                "see_nutritions"
            )
        )
        navigator().showNutrition(recipeDetails.nutritionalInformation)
    }

    override fun showFullSteps() {
        val recipeId = recipeDetails.id.toString()
        track(
            Event(
                mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                "User clicks to see recipe full steps",
                "recipe-see-full-steps"
            )
        )
        navigator().showFullSteps(recipeDetails)
    }

    override fun close() {
        navigator().close()
    }

    override fun onRatingClicked() {

        // Builds the rating screen item from the current rating, the recipe and the order number,
        // so all three must be available first.
        val rating = ratingItemFactory.create(userRating, recipeDetails, orderNumber)
        val recipeId = recipeDetails.id.toString()
        track(
            Event(
                mapOf("category" to "Current", "recipeID" to recipeId),
                "User initialises the rating flow",
                "reciperating-initial"
            )
        )
        navigator().showRating(rating)
    }

    override fun onAddToBoxClicked() {
        // These origins open the recipe within its order; any origin not listed here does nothing.
        when (viewOrigin) {
            RecipeDetailsViewOrigin.CURRENT,
            RecipeDetailsViewOrigin.UPCOMING,
            RecipeDetailsViewOrigin.PAST_BOXES,
            RecipeDetailsViewOrigin.FAVOURITES,
            RecipeDetailsViewOrigin.PICKER_SELECTION_SKIPPED -> {
                track(TrackingEvents.addRecipeToBox)
                navigator().showRecipeInOrder(recipeDetails, orderNumber)
            }
            // In the picker, the event is tracked only for a selectable recipe, but selectRecipe
            // below runs whether or not it is selectable.
            RecipeDetailsViewOrigin.PICKER_SELECTION -> {

                if (recipeDetails.recipeCustomization.isSelectable) {
                    val recipeId = recipeDetails.id.toString()

                    // Each card variant gets its own event name and action, with the same
                    // category, order number and recipe id in the map.
                    val event: Event = when (recipeDetails.recipeCustomization.variant) {
                        is RecipeCardVariant.Default -> Event(
                            mapOf("category" to "RecipePicker", "orderNumber" to orderNumber, "recipeID" to recipeId),
                            "User adds a variant recipe to the box, via the Recipe Details page",
                            "picker-recipecard-addvariant"
                        )
                        is RecipeCardVariant.SaverVariant -> Event(
                            mapOf("category" to "RecipePicker", "orderNumber" to orderNumber, "recipeID" to recipeId),
                            "User adds a saver variant recipe to the box, via the Recipe Details pagel",
                            "picker-recipecard-addsavervariant"
                        )
                        is RecipeCardVariant.PremiumVariant -> Event(
                            mapOf("category" to "RecipePicker", "orderNumber" to orderNumber, "recipeID" to recipeId),
                            "User adds a premium variant recipe to the box, via the Recipe Details page",
                            "picker-recipecard-addpremiumvariant"
                        )
                    }

                    track(event)
                }

                navigator().selectRecipe(recipeDetails.id)
            }
            else -> {
                // NOP
            }
        }
    }

    override fun onDescriptionClicked() {
        val recipeId = recipeDetails.id.toString()
        track(
            Event(
                mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                "User clicks to read the recipe description",
                "read_recipe_description"
            )
        )
    }

    override fun onBookmarkStateChange(isBookmarked: Boolean) {
        // The field changes right away, before the request runs, so the presenter reports the new
        // state while the request is in flight.
        this.isBookmarked = isBookmarked
        launch {
            // Each branch tracks its event and then builds the request flow; nothing is sent until
            // collect runs it below.
            val bookmarkRequest = if (isBookmarked) {
                val recipeId = recipeDetails.id.toString()

                track(
                    Event(
                        mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                        "User taps\"Favourite\" in Menu Recipe Detail Screen",
                        "recipedetail-favourite"
                    )
                )

                createBookmarkRecipeInteractor(id = recipeDetails.id)
            } else {
                val recipeId = recipeDetails.id.toString()

                track(
                    Event(
                        mapOf("category" to "RecipePicker", "recipeID" to recipeId),
                        "User taps\"UnFavourite\" in Menu Recipe Detail Screen",
                        "recipedetail-unfavourite"
                    )
                )

                deleteBookmarkRecipeInteractor(recipeId = recipeDetails.id)
            }

            // On failure the field and the view are both set back: a toggle to true that fails
            // leaves isBookmarked false and shows an error.
            bookmarkRequest
                .catch {
                    // revert the toggle and report the failure
                    this@RecipeDetailsLegacyPresenter.isBookmarked = !isBookmarked
                    view?.setBookmarked(!isBookmarked)
                    view?.showError()
                }
                .collect()
        }
    }

    override fun handleTokenExpiry() {
        launch {
            // Every emission is checked, and each expired value starts its own logout coroutine.
            tokenExpiryProvider
                .provide()
                .collect { tokenExpiry ->
                    if (tokenExpiry.isExpired) {
                        logout()
                    }
                }
        }
    }

    override fun showRatingError() {
        // Both texts come from string resources, so they follow the device locale.
        val message = resources.getString(R.string.recipe_details_rate_recipe_error)
        val title = resources.getString(R.string.recipe_details_rate_recipe_error_title)

        view?.showRatingError(title, message)
    }

    override fun setUserRating(rating: UserRecipeRating?) {
        // Stores the rating only; refreshRating decides whether to display it.
        userRating = rating
    }

    override fun setViewOrigin(viewOrigin: RecipeDetailsViewOrigin) {
        this.viewOrigin = viewOrigin
    }

    override fun setOrderNumber(number: String) {
        orderNumber = number
    }

    /**
     * Push is turned off through the logout callback, and onCompletion navigates to login whether
     * the logout flow finishes normally or with an error.
     */
    private fun logout() {
        launch {
            logoutUserInteractor
                .logout { IterableApi.getInstance().disablePush() }
                .onCompletion { navigator().navigateToLogin() }
                .collect()
        }
    }

    private fun observeBookmarkStateChanges() {
        // Cancelling first keeps one bookmark observer running per presenter.
        bookmarkStateChangesJob?.cancel()
        bookmarkStateChangesJob = launch {
            bookmarkStateRepository
                .bookmarkStateChanges()
                .collect { state ->
                    if (state.recipeId == recipeDetails.id) {
                        isBookmarked = state.isBookmarked
                        view?.setBookmarked(state.isBookmarked)
                    }
                }
        }
    }

    private fun observeRatingChanges() {
        // Cancelling first keeps one rating observer running; drop(1) skips the first value the
        // flow emits, so only later changes overwrite userRating and redraw the rating.
        ratingChangesJob?.cancel()
        ratingChangesJob = launch {
            ratingRepository
                .ratingChanges()
                .drop(1)
                .collect { rating ->
                    userRating = rating
                    view?.showUserRating(rating)
                }
        }
    }
}
