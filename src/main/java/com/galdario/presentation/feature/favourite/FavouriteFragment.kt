/*
 * Lists the user's bookmarked recipes in a grid and relays user actions to a presenter that
 * onAttach builds by hand from the fragment's dependency component. onViewCreated wires the
 * adapter, skeleton placeholder, spacing and retry button, then starts the presenter and requests
 * recipes. The presenter answers through the view-contract overrides, which toggle the loading,
 * empty and network-error states and submit lists. Each bookmark toggle is stored in
 * latestChangedRecipe, so later presenter callbacks, such as the row refresh or the undo snackbar,
 * know which recipe they concern.
 */
package com.galdario.presentation.feature.favourite

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import base.BaseFragment
import bookmark.BookmarkedRecipe
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.recyclerview.SkeletonRecyclerView
import com.google.android.material.snackbar.Snackbar
import com.galdario.R
import com.galdario.databinding.FragmentFavouriteBinding
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.getComponent
import decoration.GridSpacingItemDecoration
import di.FragmentComponentImpl
import di.RepositoryProvider
import favourite.FavouritePresenterContract
import favourite.FavouriteRouter
import favourite.FavouriteViewContract
import repository.RecipeRepository as GetFavouriteRecipesInteractor
import mapper.RecipeItemMapper
import recipecard.RecipeCardConfiguration
import recipelist.RecipeCardAdapter
import insets.applyInsets
import ui.showInfoToast
import ui.showSuccessToast
import ui.toGone
import ui.toVisible

@StabilityInferred(parameters = 0)
class FavouriteFragment :
    BaseFragment<FavouriteViewContract, FavouritePresenterContract>(R.layout.fragment_favourite),
    FavouriteViewContract {

    private val binding by viewBinding(FragmentFavouriteBinding::bind)

    /**
     * Set only by favouriteRecipeChange. refreshLatestChangedRecipe and showRecipeRemovedSnackbar
     * read it, so they must not run before the first bookmark change, or the lateinit access
     * throws.
     */
    private lateinit var latestChangedRecipe: BookmarkedRecipe
    private lateinit var adapter: RecipeCardAdapter
    /**
     * Stays null until onViewCreated applies the skeleton, so loading calls made before then do
     * nothing.
     */
    private var skeletonRecyclerView: SkeletonRecyclerView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Builds the presenter with the dependencies of the fragment component
        val component = getComponent() as FragmentComponentImpl
        // The recipe repository comes from the parent component and is wrapped together with the
        // IO dispatcher to form the favourites-loading dependency.
        val recipeRepository = RepositoryProvider.recipeRepository(component.parentComponent)
        val dispatcher = Dispatchers.IO
        dagger.internal.Preconditions.checkNotNullFromProvides(dispatcher)
        val getFavouriteRecipesInteractor = GetFavouriteRecipesInteractor(recipeRepository, dispatcher)
        val favouritePresenter = FavouritePresenter(
            getFavouriteRecipesInteractor,
            component.createBookmarkRecipeInteractor(),
            component.deleteBookmarkRecipeInteractor(),
            component.recipeInteractor(),
            component.recipeFormatter(),
            RecipeItemMapper(),
        )
        val activity = component.activityProvider.get()
        val fragment = component.fragmentProvider.get()
        // Router and tracker are assigned before presenter is set, so both are in place when
        // onViewCreated calls start.
        favouritePresenter.router = FavouriteRouter(activity, fragment)
        favouritePresenter.tracker = component.tracker()
        presenter = favouritePresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.networkError) {
            applyInsets()
            setOnRetryClickListener(::retry)
        }

        val value = TypedValue()
        // With resolveRefs true, the dimension resource's value is read directly as a float and
        // used as the cards' aspect ratio.
        resources.getValue(R.dimen.later_favourites_card_ratio, value, true)
        val cardRatio = value.float

        adapter = RecipeCardAdapter(
            imageLoader = RecipeCardConfiguration(2131624144, false, true, false, null, aspectRatio = cardRatio),
            onCardClick = ::openRecipeDetail,
            onFavouriteRecipeChange = ::favouriteRecipeChange,
            onShopClick = ::openShopBottomSheet,
        )

        with(binding) {
            recipeRecycler.adapter = adapter
            // Six placeholder rows of item_recipe stand in for the list until the loading state is
            // cleared.
            val skeleton = recipeRecycler.applySkeleton(R.layout.item_recipe, 6)
            skeleton.c(
                ResourcesCompat.getColor(recipeRecycler.resources, R.color.neutral_light, activity?.theme)
            )
            skeletonRecyclerView = skeleton

            recipeRecycler.addItemDecoration(
                GridSpacingItemDecoration(
                    recipeRecycler.resources.getDimensionPixelOffset(2131166086),
                    recipeRecycler.resources.getDimensionPixelOffset(2131166085),
                    recipeRecycler.resources.getDimensionPixelOffset(2131166084),
                )
            )

            // With no item animator, notifyItemChanged in refreshLatestChangedRecipe redraws a
            // card without a change animation.
            recipeRecycler.itemAnimator = null
        }

        // Runs only after the adapter and skeleton exist, because the presenter's callbacks act on
        // both.
        presenter.start()
        presenter.loadRecipes()
    }

    override fun showLoading() {
        skeletonRecyclerView?.e()
    }

    override fun hideEmptyState() {
        this.binding.emptyState.hideContent()
    }

    override fun showEmptyState() {
        this.binding.emptyState.showContent()
    }

    override fun hideLoading() {
        skeletonRecyclerView?.let {
            if (it.a()) it.d()
        }
    }

    override fun showRecipes(recipes: List<RecipeItem>) {
        adapter.submitList(recipes)
    }

    // region Navigation

    private fun openRecipeDetail(recipe: RecipeItem) {
        presenter.openRecipeDetail(recipe)
    }

    private fun openShopBottomSheet(recipe: RecipeItem) {
        presenter.openShop(recipe)
    }

    // endregion

    // region Popups and Overlays

    private fun favouriteRecipeChange(recipe: BookmarkedRecipe) {
        // The recipe is stored before the presenter is told, so any toast, refresh or snackbar
        // that the change triggers sees this recipe.
        latestChangedRecipe = recipe
        presenter.changeBookmark(recipe)
    }

    override fun showFavouriteRemovedToast() {
        requireActivity().showInfoToast(getString(2132082785))
    }

    override fun showFavouriteAddedToast() {
        requireActivity().showSuccessToast(getString(2132082758))
    }

    // endregion

    // region Error Handling

    override fun showNetworkError() {
        with(binding) {
            networkError.show()
            // The list is hidden while the error view shows, and hideNetworkError reverses both
            // steps.
            recipeRecycler.toGone()
        }
    }

    override fun hideNetworkError() {
        with(binding) {
            networkError.hide()
            recipeRecycler.toVisible()
        }
    }

    private fun retry() {
        presenter.retry()
    }

    override fun refreshLatestChangedRecipe() {
        // Scans the whole current list and redraws every row whose id matches the last changed
        // recipe. If no row matches, nothing is redrawn.
        adapter.currentList.forEachIndexed { index, recipe ->
            if (recipe.id == latestChangedRecipe.id)
                adapter.notifyItemChanged(index)
        }
    }

    override fun showRecipeRemovedSnackbar() {
        val activity = requireActivity()
        val message = getString(2132082783)
        val actionText = getString(2132082782)
        // The recipe is captured now, so Undo re-applies this change even if another toggle
        // overwrites latestChangedRecipe before the tap.
        val recipe = latestChangedRecipe
        val onUndo: (BookmarkedRecipe) -> Unit = ::favouriteRecipeChange
        // The snackbar is anchored to the activity's root decor view rather than to this
        // fragment's view.
        val snackbar = Snackbar.make(activity.window.decorView.rootView, message, Snackbar.LENGTH_SHORT)
        snackbar.setBackgroundTint(activity.getColor(2131100415))
        snackbar.setTextColor(activity.getColor(2131100414))
        snackbar.setActionTextColor(activity.getColor(2131100414))
        // Undo goes back through favouriteRecipeChange, which records the recipe again and passes
        // it to the presenter's changeBookmark.
        snackbar.setAction(actionText) { onUndo(recipe) }
        snackbar.show()
    }
    // endregion
}
