/*
 * Shows one recipe's details as a passive view that a presenter drives. onAttach builds that
 * presenter by hand from the fragment and app components, and sets its navigator and tracker.
 * onViewCreated hands the navigation arguments to the presenter, starts it, and wires the clicks
 * and scrolls back to presenter callbacks. The presenter then calls the show, set and hide methods
 * below, which fill the binding and push lists into adapters that live as fields. The skeleton
 * methods switch between placeholder views and the real scroll content.
 */
package com.galdario.presentation.feature.recipeDetailsLegacy

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearSnapHelper
import base.BaseFragment
import chef.ChefMapper
import chef.ChefViewItem
import com.galdario.databinding.FragmentRecipeDetailsBinding
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.util.appBar.AppBarStateChangeListener
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.component
import com.galdario.presentation.util.image.loader.ImageLoaderSingleton
import com.galdario.presentation.util.recyclerview.ScreenRatioHorizontalLayoutManager
import decoration.ItemSpacingDecoration
import di.AppComponent
import di.FragmentComponent
import image.ImageLoadRequest
import imagetarget.ImageLoadListener
import info.InfoMapper
import ingredientitem.UtensilItem
import ingredientlist.IngredientItemAdapter
import ingredient.IngredientMapper
import originlabel.ViewOriginLabelProvider
import rating.RatingItemFactory
import recipedetails.RecipeDetailsContract
import recipedetails.RecipeDetailsLegacyFragmentArgs
import recipedetails.RecipeDetailsNavigator
import contract.RecipeDetailsLegacyContract.View as RecipeDetailsView
import viewitem.RecipeViewItemMapper
import recipeview.ReviewsAdapter
import recommendation.RecommendationDataSource
import recommendation.RecommendationMapper
import recommendationservice.RecommendationService
import relatedrecipes.RelatedRecipesAdapter
import repository.RatingRepository
import repository.RecipeRepository
import scheduling.AppSchedulers
import step.StepMapper
import variants.VariantsAdapter
import viewutil.displayMessage
import viewutil.floatDimension
import viewutil.hide
import viewutil.setVisible
import viewutil.show

@Suppress("TooManyFunctions")
class RecipeDetailsLegacyFragment :
    BaseFragment<RecipeDetailsView, RecipeDetailsContract>(2131624076),
    RecipeDetailsView {

    /**
     * Puts the recipe title into the collapsing toolbar only while the app bar is fully collapsed.
     * Expanded and idle states both clear that text.
     */
    private class TitleAppBarListener(
        private val binding: FragmentRecipeDetailsBinding,
        private val recipe: Recipe
    ) : AppBarStateChangeListener() {

        /**
         * Starts from IDLE, the state whose branch leaves the toolbar title empty.
         */
        init {
            currentState = AppBarState.IDLE
        }

        override fun onStateChanged(state: AppBarState) {
            when (state) {
                AppBarState.EXPANDED, AppBarState.IDLE -> binding.collapsingToolbarTitleTextView.text = ""
                AppBarState.COLLAPSED -> binding.collapsingToolbarTitleTextView.text = recipe.title
            }
        }
    }

    private var lastScrollY = 0

    /**
     * Resolved from the fragment's view through FragmentRecipeDetailsBinding::bind, so reading it
     * needs the fragment's view to exist.
     */
    private val binding: FragmentRecipeDetailsBinding by viewBinding(FragmentRecipeDetailsBinding::bind)

    /**
     * The adapters are created once per fragment instance and attached to their recycler views
     * later. The related-recipes adapter is attached in onViewCreated and the others in
     * showRecipe. Ingredients and utensils use separate instances of the same adapter type, so
     * each list keeps its own data.
     */
    private val reviewsAdapter = ReviewsAdapter()
    private val utensilsAdapter = IngredientItemAdapter()
    private val ingredientsAdapter = IngredientItemAdapter()
    private val relatedRecipesAdapter = RelatedRecipesAdapter()
    private val variantsAdapter = VariantsAdapter()

    private val navArgs by navArgs<RecipeDetailsLegacyFragmentArgs>()

    /**
     * Each argument is read lazily from navArgs on first use, which happens in onViewCreated.
     */
    private val recipeId by lazy { navArgs.recipeId }
    private val recipeRating by lazy { navArgs.recipeRating }
    private val orderNumber by lazy { navArgs.orderNumber }
    private val viewOrigin by lazy { navArgs.viewOrigin }

    /**
     * The presenter must be assigned here, before onViewCreated calls it. The cast fails with
     * ClassCastException if component() returns something other than a FragmentComponent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragmentComponent = component() as FragmentComponent
        val appComponent = fragmentComponent.appComponent
        val appResources = appComponent.resources()
        val appContext = appComponent.appContext()
        presenter = RecipeDetailsLegacyPresenter(
            recipeViewItemMapper = RecipeViewItemMapper(appContext, appResources),
            infoMapper = InfoMapper(),
            chefMapper = ChefMapper(),
            ingredientMapper = IngredientMapper(),
            stepMapper = StepMapper(appComponent.resources()),
            ratingItemFactory = RatingItemFactory(),
            ratingRepository = RatingRepository(appComponent.ratingServiceProvider.get()),
            bookmarkStateRepository = fragmentComponent.bookmarkStateRepository(),
            createBookmarkRecipeInteractor = fragmentComponent.createBookmarkRecipeInteractor(),
            deleteBookmarkRecipeInteractor = fragmentComponent.deleteBookmarkRecipeInteractor(),
            tokenExpiryProvider = fragmentComponent.tokenExpiryProvider(),
            logoutUserInteractor = fragmentComponent.logoutUserInteractor(),
            recipeRepository = RecipeRepository(AppComponent.recipeApi(appComponent), AppSchedulers.background),
            viewOriginLabelProvider = ViewOriginLabelProvider(appComponent.resources()),
            resources = appComponent.resources(),
            recommendationMapper = RecommendationMapper(
                RecommendationDataSource(appComponent.appContext(), RecommendationService())
            )
        ).apply {
            // navigator and tracker are set as properties after construction rather than passed to
            // the constructor. The navigator gets its activity and fragment from the component's
            // providers at attach time.
            navigator = RecipeDetailsNavigator(
                fragmentComponent.activityProvider.get(),
                fragmentComponent.fragmentProvider.get()
            )
            tracker = fragmentComponent.tracker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order number, origin, rating and id are all set before initialize, so the presenter
        // has every argument when it starts loading.
        presenter.setOrderNumber(orderNumber)
        presenter.setViewOrigin(viewOrigin)
        presenter.setRecipeRating(recipeRating)
        presenter.setRecipeId(recipeId)
        presenter.initialize()

        with(binding) {
            communityLabelTextView.setOnClickListener {
                presenter.onCommunityLabelClicked()
            }

            allergensButton.setOnClickListener {
                presenter.onViewAllergensClicked()
            }

            clearAllergensButton.setOnClickListener {
                presenter.onClearAllergensClicked()
            }

            recipeDescriptionView.setOnClickListener {
                presenter.onTitleClicked()
            }

            presenter.showRecipeRatingsSectionToolTip()

            with(layoutPreviousRating) {
                // The rate button and the pre-rate container lead to the same callback. Whichever
                // of them showUserRating made visible starts the rating flow.
                rateRecipe.setOnClickListener {
                    presenter.onRateMyRecipeClicked()
                }

                preRateContainer.setOnClickListener {
                    presenter.onRateMyRecipeClicked()
                }
            }

            similarRecipesLayout.similarRecipesButton.setOnClickListener {
                presenter.onSimilarRecipesButtonClicked()
            }

            startCookingBtn.setOnClickListener {
                presenter.onStartCookingClicked()
            }

            // A bookmark click on shareFab disables the favourite toggle. It stays disabled until
            // setFavourite re-enables it with the presenter's result, which blocks repeated
            // toggles while a request is pending.
            val toggleView = favouritesToggleView
            shareFab.run {
                setOnClickListener {
                    presenter.onBookmarkClicked()
                    toggleView.isEnabled = false
                }
            }

            productVariant.setSelectListener {
                presenter.onVariantSelected(it)
            }

            // scrollUp is true when the offset shrinks. For example, a scroll from 300 to 250
            // gives scrollUp = true. The variant selector's visibility is passed along so the
            // presenter can answer through setProductVariantVisible.
            recipeDetailScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                    presenter.onScrollChanged(
                        scrollUp = scrollY < oldScrollY,
                        visible = productVariant.isVisible
                    )
                }
            )

            // The horizontal list sizes its items as a ratio of the screen taken from a dimension
            // resource. It adds equal leading and trailing spacing, and LinearSnapHelper settles a
            // fling on the nearest item.
            with(binding.similarRecipesLayout.similarRecipesRecyclerView) {
                val recyclerView = this
                adapter = relatedRecipesAdapter
                layoutManager = ScreenRatioHorizontalLayoutManager(
                    requireContext(),
                    ScreenRatioHorizontalLayoutManager.Ratio(
                        floatDimension(2131166184, requireContext())
                    )
                )
                addItemDecoration(
                    ItemSpacingDecoration(
                        spacing = resources.getDimensionPixelOffset(2131166068),
                        leadingSpacing = resources.getDimensionPixelOffset(2131165407),
                        trailingSpacing = resources.getDimensionPixelOffset(2131165407)
                    )
                )

                LinearSnapHelper().attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * Fills the header texts and attaches the remaining adapters, so lists submitted later appear
     * in their recycler views.
     */
    override fun showRecipe(recipe: Recipe) {
        with(binding) {
            recipeTitle.text = recipe.title
            recipeSubtitle.text = recipe.subtitle
            tagsView.text = recipe.category
            recipeDescriptionView.text = recipe.description
            reviewsRecyclerView.adapter = reviewsAdapter
            with(layoutIngredients) {
                utensilsRecyclerView.adapter = utensilsAdapter
                ingredientsRecyclerView.adapter = ingredientsAdapter
            }
            layoutVariants.variantsViewPager.adapter = variantsAdapter
            // Exactly one of these two views is visible. An empty allergen list hides the button
            // and shows the no-allergens text.
            allergensButton.setVisible(recipe.allergens.isNotEmpty())
            noAllergensText.setVisible(recipe.allergens.isEmpty())

            // Loads the hero image through the shared loader, with a drawable as the sixth
            // constructor argument and null as the fifth.
            ImageLoaderSingleton.getLoader()
                .enqueue(
                    ImageLoadRequest(
                        image.context,
                        recipe.imageUrl ?: NullPointerException("Image loading request cannot be null"),
                        ImageLoadListener(image),
                        emptyList(),
                        null,
                        androidx.core.content.ContextCompat.getDrawable(image.context, 2131231069)
                    )
                )

            // The listener keeps the recipe so that it can read the title when the bar collapses.
            val titleAppBarListener = TitleAppBarListener(this, recipe)
            appBar.addOnOffsetChangedListener(titleAppBarListener)
        }
    }

    override fun showChef(chef: ChefViewItem) {
        binding.layoutChef.run {
            chefNameTextView.text = chef.name
            roleTitleTextView.text = chef.title
            // Here the drawable goes in the fifth argument with null sixth, the reverse of the
            // request in showRecipe.
            ImageLoaderSingleton.getLoader()
                .enqueue(
                    ImageLoadRequest(
                        chefAvatar.context,
                        chef.avatarUrl ?: NullPointerException("Image loading request cannot be null"),
                        ImageLoadListener(chefAvatar),
                        emptyList(),
                        androidx.core.content.ContextCompat.getDrawable(chefAvatar.context, 2131231061),
                        null
                    )
                )
        }
    }

    /**
     * Reveals both tip views before setting the text, so a description becomes visible even after
     * hideCookingTip hid them.
     */
    override fun showCookingTipDescription(description: String) {
        binding.similarRecipesLayout.run {
            cookingTipTitle.show()
            cookingTipDescription.show()
            cookingTipDescription.text = description
        }
    }

    override fun hideCookingTip() {
        binding.similarRecipesLayout.run {
            cookingTipTitle.hide()
            cookingTipDescription.hide()
        }
    }

    /**
     * Writes into the similar-recipes section, setting its title and button label and showing the
     * button that onViewCreated wired to onSimilarRecipesButtonClicked.
     */
    override fun showCookingTip(title: String, buttonText: String) {
        binding.similarRecipesLayout.run {
            similarRecipesTitle.text = title
            similarRecipesButton.text = buttonText
            similarRecipesButton.show()
        }
    }

    override fun showIngredients(ingredients: List<UtensilItem>) {
        binding.layoutIngredients.run {
            // The title shows the item count, so seven ingredients display "7".
            ingredientsTitle.text = ingredients.size.toString()
            yourIngredients.text = getString(2132083276)
        }
        ingredientsAdapter.submitList(ingredients)
    }

    override fun showUtensils(utensils: List<UtensilItem>) {
        binding.layoutIngredients.run {
            utensilsTitle.text = utensils.size.toString()
            kitchenUtensilsTitle.text = getString(2132083282)
        }
        utensilsAdapter.submitList(utensils)
    }

    /**
     * The steps go to reviewsAdapter, which showRecipe attached to reviewsRecyclerView.
     */
    override fun setCookingSteps(cookingSteps: ArrayList<Any>) {
        reviewsAdapter.submitList(cookingSteps)
    }

    override fun setFavourite(isFavourite: Boolean) {
        // Re-enables the toggle that a bookmark click disabled. It passes true as the second
        // argument, where showFavouriteToggle passes false.
        binding.favouritesToggleView.run { isEnabled = true; setBookmarked(isFavourite, true) }
    }

    override fun showRelatedRecipes(relatedRecipes: ArrayList<Any>) {
        relatedRecipesAdapter.submitList(relatedRecipes)
        // The presenter is told only after the list has been handed to the adapter.
        presenter.onRelatedRecipesShown()
    }

    override fun setButtonLabel(
        buttonLabel: String,
        loadingVisible: Boolean
    ) {
        with(binding) {
            startCookingBtn.text = buttonLabel

            // loadingVisible controls the placeholder shown over the start-cooking button.
            buttonSkeletonLayout.setVisible(loadingVisible)
        }
    }

    /**
     * Hides the real content and starts every placeholder. hideSkeleton undoes each of these
     * steps.
     */
    override fun showSkeleton() {
        with(binding) {
            recipeDetailScrollView.hide()
            skeletonLayout.show()
            skeletonLayout.showSkeleton()
            buttonSkeletonLayout.showSkeleton()
            laySkeleton.showSkeleton()
        }
    }

    override fun hideSkeleton() {
        with(binding) {
            // post queues the scroll, so it runs after the show and hide calls below have taken
            // effect, and the revealed content starts at the top.
            recipeDetailScrollView.post {
                recipeDetailScrollView.fullScroll(View.FOCUS_UP)
            }

            binding.recipeDetailScrollView.show()
            binding.skeletonLayout.hide()
            binding.buttonSkeletonLayout.showOriginal()
            binding.laySkeleton.showOriginal()
        }
    }

    override fun showVariants(variants: ArrayList<VariantsItem>) {
        // The variant count text mirrors the list size, so three variants display "3".
        binding.layoutVariants.variantCountTextView.text = variants.size.toString()
        variantsAdapter.submitList(variants)
    }

    /**
     * The rating container is shown in both cases. A null rating shows the rate prompt. Otherwise
     * the earlier score is shown, so a score of 4 sets the bar to 4.0f.
     */
    override fun showUserRating(userRecipeRating: UserRecipeRating?) {
        with(binding.layoutPreviousRating) {
            ratingContainer.show()

            if (userRecipeRating == null) {
                rateRecipe.show()
                preRateContainer.hide()
            } else {
                rateRecipe.hide()
                preRateContainer.show()
                userRecipeRating.let {
                    myRecipeScoreRatingBar.rating = it.score.toFloat()
                }
            }
        }
    }

    /**
     * Sets the first bookmark state with false as the second argument and then reveals both the
     * toggle and the fab that triggers it.
     */
    override fun showFavouriteToggle(isFavourite: Boolean) {
        val favouritesToggleView = binding.favouritesToggleView
        favouritesToggleView.setBookmarked(isFavourite, false)
        favouritesToggleView.show()
        binding.shareFab.show()
    }

    override fun setVariants(variants: List<VariantsItem>) {
        with(binding) {
            productVariant.setVariantList(
                variants = variants
            )
            // Unlike hideSkeleton, this scrolls to the top at once instead of posting the scroll.
            recipeDetailScrollView.fullScroll(View.FOCUS_UP)
        }
    }

    override fun showMessage() {
        // Shows a fixed string resource through displayMessage on the host activity.
        displayMessage(requireActivity(), getString(2132082785))
    }

    /**
     * The visibility set here is what the scroll listener reads back from
     * productVariant.isVisible.
     */
    override fun setProductVariantVisible(isVisible: Boolean) {
        binding.productVariant.setVisible(isVisible)
    }
}
