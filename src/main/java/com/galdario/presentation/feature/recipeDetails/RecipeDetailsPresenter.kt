/*
 * Drives a recipe details screen: it loads one recipe by id and turns it into a view state that
 * the attached view renders. Four state flows are shared across the class: the loaded recipe, the
 * user's rating, the favorite flag, and the derived view state. start() launches collectors that
 * feed the first three from repositories, combine them through prepareViewState into viewState,
 * and push every viewState to the view. start() must run before the click handlers or view-state
 * building, because they read the late-initialized origin and order number. The click handlers act
 * only once a recipe is loaded, and each one sends an analytics event and/or a navigation call.
 */
package com.galdario.presentation.feature.recipeDetails

import android.util.Log
import com.iterable.iterableapi.c_2
import com.galdario.R
import com.galdario.analytics.bookmark.FavoriteRecipeLocation
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.login.LogoutUserInteractor
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.domain.userSession.TokenExpiryProvider
import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.recipeDetails.entity.IngredientItem
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import favorite.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import rating.RatingItemFactory
import recipes.RecipeCardVariant
import recipedetails.RecipeDetailsNavigator
import recipedetails.RecipeDetailsPresenterContract
import recipedetails.RecipeDetailsView
import recipedetailsmapper.RecipeDetailsViewStateMapper
import recipedetailsstate.RecipeDetailsChef
import recipedetailsstate.RecipeDetailsState
import recipedetailsstate.RecipeDetailsStep
import recipedetailsstate.RecipeRatingInfo
import repository.BookmarkStateRepository
import repository.RatingRepository
import repository.RecipeRepository
import analytics.Analytics
import analytics.AnalyticsEvent
import tracking.AnalyticsEvents

class RecipeDetailsPresenter(
    private val ratingItemFactory: RatingItemFactory,
    private val ratingRepository: RatingRepository,
    private val bookmarkStateRepository: BookmarkStateRepository,
    private val featureFlags: FeatureFlags,
    private val tokenExpiryProvider: TokenExpiryProvider,
    private val logoutUserInteractor: LogoutUserInteractor,
    private val recipeRepository: RecipeRepository,
    private val viewStateMapper: RecipeDetailsViewStateMapper
) : BasePresenter<RecipeDetailsView, RecipeDetailsNavigator>(), RecipeDetailsPresenterContract {

    companion object {
        /**
         * Used as the log tag when a recipe load fails in fetchData.
         */
        private val TAG = RecipeDetailsPresenter::class.simpleName
    }

    /**
     * Sentinel that stays in place until start() or setRecipeId() assigns a real id.
     */
    private var recipeId = Int.MIN_VALUE

    /**
     * Late-initialized in start(). Reading it earlier, for example through onAddToBoxClick or
     * prepareViewState, throws UninitializedPropertyAccessException.
     */
    private lateinit var viewOrigin: RecipeDetailsViewOrigin

    /**
     * Late-initialized in start(), with the same rule as viewOrigin. It is passed to analytics,
     * rating and navigation calls.
     */
    private lateinit var orderNumber: String

    /**
     * Null while no recipe is loaded or while a reload is under way. Every click handler checks it
     * and does nothing while it is null.
     */
    private val recipeState = MutableStateFlow<Recipe?>(null)
    private val ratingState = MutableStateFlow<UserRecipeRating?>(null)
    /**
     * Starts as Loading with no previous content. Because it is a StateFlow, the render collector
     * launched later in start() still receives whatever value is current when it begins.
     */
    private val viewState = MutableStateFlow<RecipeDetailsState>(RecipeDetailsState.Loading(null))
    private val favoriteState = MutableStateFlow(false)

    override fun start(
        id: Int,
        userRecipeRating: UserRecipeRating?,
        viewOrigin: RecipeDetailsViewOrigin,
        orderNumber: String
    ) {
        this.orderNumber = orderNumber
        this.viewOrigin = viewOrigin
        recipeId = id
        // fetchData runs before ratingState is set and before the collectors below are launched.
        // Nothing is lost, because each source is a StateFlow, so combine and render read the
        // latest values once they subscribe.
        fetchData()
        ratingState.value = userRecipeRating

        launch {
            // Each emission whose isExpired flag is set starts its own logout coroutine, so this
            // collector keeps listening while a logout runs.
            tokenExpiryProvider.provide().collect { isExpired ->
                if (isExpired.isExpired) {
                    this@RecipeDetailsPresenter.launch {
                        // The logout is given a lambda that calls c_2.n.b(). The empty collect()
                        // is what actually runs the returned flow.
                        logoutUserInteractor.logout { c_2.n.b() }
                            .onCompletion {
                                // onCompletion fires whether the logout flow ends normally or with
                                // an exception, so navigation to login happens in both cases.
                                navigator().navigateToLogin()
                            }.collect()
                    }
                }
            }
        }

        launch {
            ratingRepository.ratingChanges()
                .drop(1) // Skip the current rating, it is passed to start()
                .collect {
                    // Later rating changes replace the value passed to start(), which re-triggers
                    // the combine below.
                    ratingState.value = it
                }
        }

        launch {
            bookmarkStateRepository.bookmarkStateChanges()
                .filter {
                    // Only changes for the currently loaded recipe pass. While recipeState is
                    // null, the left side is null, so changes are dropped unless their recipeId is
                    // also null.
                    recipeState.value?.id == it.recipeId
                }
                .collect {
                    favoriteState.value = it.isBookmarked
                }
        }

        launch {
            // All three sources are StateFlows, so combine emits as soon as it is collected and
            // again on every change to any of them.
            combine(recipeState, ratingState, favoriteState) { recipe, rating, isFavorite ->
                prepareViewState(recipe, rating, isFavorite)
            }
                .filterNotNull()
                .collectLatest {
                    viewState.value = it
                }
        }

        launch {
            viewState.collectLatest {
                // The view is nullable, so while none is attached the state is skipped here. The
                // next render still gets the current value, because this is a StateFlow.
                view?.render(it)
            }
        }
    }

    override fun onAllergensClick() {
        recipeState.value?.let { recipe ->
            Analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "category" to "RecipePicker",
                        "recipeID" to recipe.id.toString()
                    ),
                "User see allergens",
                    "see_allergens"
                )
            )
            // Only the recipe's allergens list goes to the navigator, not the whole recipe.
            navigator().showAllergens(recipe.allergens)
        }
    }

    override fun onCloseClick() {
        navigator().close()
    }

    override fun onRatingClick() {
        recipeState.value?.let { recipe ->
            Analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "category" to "Current",
                        "recipeID" to recipe.id.toString()
                    ),
                    "User initialises the rating flow",
                    "reciperating-initial"
                )
            )
            // The current rating may be null when the user has not rated yet. It is passed through
            // to the factory along with the recipe and order number.
            val ratingViewItem =
                ratingItemFactory.create(ratingState.value, recipe, orderNumber)
            navigator().showRating(ratingViewItem)
        }
    }

    override fun onFullStepsClick() {
        recipeState.value?.let { recipe ->
            Analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "category" to "RecipePicker",
                        "recipeID" to recipe.id.toString()
                    ),
                    "User clicks to see recipe full steps",
                    "recipe-see-full-steps"
                )
            )
            navigator().showFullSteps(recipe)
        }
    }

    override fun fetchData() {
        // Nothing to load when this recipe's content is already shown
        if (viewState.value is RecipeDetailsState.Content &&
            (viewState.value as RecipeDetailsState.Content).id == recipeId
        ) {
            return
        }

        launch {
            recipeRepository.getRecipe(recipeId.toString())
                .onStart {
                    // Clearing the recipe makes the combine yield null, which filterNotNull drops,
                    // so the Loading state set next is not replaced until the new recipe arrives.
                    // The click handlers also stop acting on the old recipe during the load.
                    recipeState.value = null
                    // The previous Content, if any, is carried inside Loading. A first load
                    // carries null.
                    viewState.value = RecipeDetailsState.Loading(
                        viewState.value as? RecipeDetailsState.Content
                    )
                }.catch {
                    // On failure, recipeState stays null, so the Error state set here is not
                    // overwritten by the combine collector.
                    view?.hideLoading()
                    viewState.value = RecipeDetailsState.Error
                    Log.e(
                        TAG,
                        it.message.orEmpty(),
                        it
                    )
                }.collectLatest {
                    // favoriteState is written before recipeState. While recipeState is still null
                    // from onStart, that intermediate combination maps to null and is dropped, so
                    // the first Content built includes both new values.
                    favoriteState.value = it.isCustomizable
                    recipeState.value = it
                }
        }
    }

    override fun onFavoriteClick(state: Boolean) {
        // The shown favorite state changes immediately. If no recipe is loaded yet, only this
        // local state changes and the feature-flag call is skipped.
        favoriteState.value = state
        launch {
            if (recipeState.value != null) {
                featureFlags.toggleFavorite(
                    orderNumber = orderNumber,
                    recipeId = recipeId,
                    isFavorite = state,
                    location = FavoriteRecipeLocation.RECIPE_DETAILS
                )
            }
        }
    }

    override fun setRecipeId(id: Int) {
        // Goes through fetchData's same-id check, so reassigning the id of the recipe already
        // shown does not reload it.
        recipeId = id
        fetchData()
    }

    override fun onNutritionClick() {
        recipeState.value?.let { recipe ->
            Analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "category" to "RecipePicker",
                        "recipeID" to recipe.id.toString()
                    ),
            "User see nutritions",
                    "see_nutritions"
                )
            )
            navigator().showNutrition(recipe.nutritionalInformation)
        }
    }

    override fun onAddToBoxClick() {
        recipeState.value?.let { recipe ->
            when (viewOrigin) {

                RecipeDetailsViewOrigin.PICKER_SELECTION -> {
                    // Picker path. A variant counts only when customization is enabled. Otherwise
                    // the when below falls to else, no event is tracked, and the recipe is still
                    // selected.
                    recipe.recipeCustomization.let { customization ->
                        val variant = customization.variant.takeIf { customization.isEnabled }
                        // Branches are checked in order, so the first type that matches picks the
                        // event. Any other variant, or a null one, tracks nothing.
                        val event = when (variant) {
                            is RecipeCardVariant.SaverVariant -> AnalyticsEvent(
                                properties = mapOf(
                                    "category" to "RecipePicker",
                                    "orderNumber" to orderNumber,
                                    "recipeID" to recipe.id.toString()
                                ),
                                "User adds a saver variant recipe to the box, via the Recipe Details pagel",
                                "picker-recipecard-addsavervariant"
                            )
                            is RecipeCardVariant.PremiumVariant -> AnalyticsEvent(
                                properties = mapOf(
                                    "category" to "RecipePicker",
                                    "orderNumber" to orderNumber,
                                    "recipeID" to recipe.id.toString()
                                ),
                                "User adds a premium variant recipe to the box, via the Recipe Details page",
                                "picker-recipecard-addpremiumvariant"
                            )
                            is RecipeCardVariant.Variant -> AnalyticsEvent(
                                properties = mapOf(
                                    "category" to "RecipePicker",
                                    "orderNumber" to orderNumber,
                                    "recipeID" to recipe.id.toString()
                                ),
                                "User adds a variant recipe to the box, via the Recipe Details page",
                                "picker-recipecard-addvariant"
                            )
                            else -> null
                        }
                        event?.let  { Analytics.track(it) }
                        navigator().selectRecipe(recipe.id)
                    }
                }

                // Outside the picker, every listed origin tracks the same fixed event and opens
                // the recipe in the context of the order number.
                RecipeDetailsViewOrigin.CURRENT,
                RecipeDetailsViewOrigin.UPCOMING,
                RecipeDetailsViewOrigin.PAST_BOXES,
                RecipeDetailsViewOrigin.FAVOURITES,
                RecipeDetailsViewOrigin.PICKER_SELECTION_SKIPPED -> {
                    Analytics.track(AnalyticsEvents.recipeDetailsAddToBox)
                    navigator().showRecipeInOrder(recipe, orderNumber)
                }

                else -> return@let
            }
        }
    }

    /**
     * Only tracks the event. There is no navigation on this click.
     */
    override fun onDescriptionClick() {
        recipeState.value?.let { recipe ->
            Analytics.track(
                AnalyticsEvent(
                    properties = mapOf(
                        "category" to "RecipePicker",
                        "recipeID" to recipe.id.toString()
                    ),
            "User clicks to read the recipe description",
                    "read_recipe_description"
                )
            )
        }
    }

    private fun prepareViewState(
        recipe: Recipe?,
        userRecipeRating: UserRecipeRating?,
        isFavorite: Boolean
    ): RecipeDetailsState.Content? {
        // A null recipe gives null, which the combine pipeline in start() filters out.
        if (recipe == null) {
            return null
        } else {
            val origin = viewOrigin
            val country = currentCountry()
            // Both picker origins count, including the skipped one. This decides below whether
            // variants are built.
            val isFromPicker = origin in listOf(
                RecipeDetailsViewOrigin.PICKER_SELECTION,
                RecipeDetailsViewOrigin.PICKER_SELECTION_SKIPPED
            )

            val customization = recipe.recipeCustomization
            val canCustomize = customization.isEnabled
            val hasAllergens = recipe.allergens.isNotEmpty()
            val tags = viewStateMapper.tagsMapper.map(recipe.attributes)
            // Variants come only from picker origins with at least one option. Every other case
            // leaves variants null.
            val optionGroup = customization.options.takeIf {
                isFromPicker && it.isNotEmpty()
            }
            val variants = optionGroup?.let {
                viewStateMapper.variantsMapper.map(it, country, recipe.id)
            }
            val ingredients = recipe.shippedIngredients
                .map {
                    IngredientItem(
                        title = it.name,
                        image = it.imageUrl,
                        quantity = it.nameWithQuantity
                    )
                }

            // An empty list becomes null, so the state carries null rather than an empty list. The
            // same applies to utensils below.
            val assumedIngredients = recipe.assumedIngredients
                .map {
                    it.name
                }.takeIf {
                    it.isNotEmpty()
                }

            val utensils: List<String>? = recipe.utensils
                .map {
                    it.name
                }.takeIf {
                    it.isNotEmpty()
                }

            // Step numbers are one-based. The third step (index 2) is formatted with 3 in the step
            // title format string, which is read from resources once per step.
            val steps = recipe.steps.mapIndexed { index, step ->
                val stepFormat = viewStateMapper.stepsMapper.resources
                    .getString(
                        R.string.recipe_details_step_title_format
                    )
                RecipeDetailsStep(
                    title = step.title,
                    index = String.format(stepFormat, index + 1),
                    imageUrl = step.imageUrl
                )
            }

            val chef = recipe.chef.let {
                RecipeDetailsChef(
                    title = it.name,
                    subtitle = it.description,
                    imageUrl = it.imageUrl
                )
            }

            val label = viewStateMapper.originLabelMapper.resources

            // UPCOMING gets the customizable label. PICKER_SELECTION, PAST_BOXES and FAVOURITES
            // get the non-customizable one. Any other origin gets an empty label.
            val originLabel = when (origin) {
                RecipeDetailsViewOrigin.UPCOMING ->
                    label.getString(R.string.recipe_details_origin_customizable)
                RecipeDetailsViewOrigin.PICKER_SELECTION,
                RecipeDetailsViewOrigin.PAST_BOXES,
                RecipeDetailsViewOrigin.FAVOURITES -> label.getString(
                    R.string.recipe_details_origin_non_customizable
                )
                else ->
                    ""
            }

            // Only CURRENT and PAST_BOXES origins allow rating. The score is still passed along
            // when rating is not allowed.
            val canBeRated = origin in listOf(
                RecipeDetailsViewOrigin.CURRENT,
                RecipeDetailsViewOrigin.PAST_BOXES
            )
            val rating = userRecipeRating?.score
            val ratingInfo = RecipeRatingInfo(
                canBeRated = canBeRated,
                rating = rating
            )

            // Servings are kept only when positive and the country is Australia. For example, 4 in
            // Australia stays 4, while 0 in Australia, or any value in another country, becomes
            // null.
            val servings = recipe.servings.takeIf {
                it > 0 && country == SupportedCountry.Australia
            }

            // The id copied here is the one fetchData compares against recipeId to skip reloading
            // a recipe that is already shown.
            return RecipeDetailsState.Content(
                id = recipe.id,
                recipeTitle = recipe.title,
                recipeSubtitle = recipe.subtitle,
                isFavorite = isFavorite,
                canCustomize = canCustomize,
                badgeData = recipe.badgeData,
                imageUrl = recipe.imageUrl,
                durationText = recipe.label3,
                energyText = recipe.label1,
                priceText = recipe.label2,
                description = recipe.description,
                hasAllergens = hasAllergens,
                allergenIcons = recipe.allergenIcons,
                tags = tags,
                variants = variants,
                ingredients = ingredients,
                assumedIngredients = assumedIngredients,
                utensils = utensils,
                fullStepsLinkUrl = recipe.slug,
                steps = steps,
                chef = chef,
                originLabel = originLabel,
                ratingInfo = ratingInfo,
                servings = servings
            )
        }
    }
}
