package contract

import chef.ChefViewItem
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import ingredientitem.UtensilItem
import recipedetails.RecipeDetailsContract
import recommendation.RecommendationItem
import step.StepItem
import viewitem.RecipeViewItem

/** The earlier recipe details screen (RecipeDetailsLegacyFragment and its presenter). */
interface RecipeDetailsLegacyContract {

    /**
     * The screen. Its fragment implements the first group; the second group holds the presenter's
     * names for them.
     */
    interface View {
        fun showRecipe(recipe: Recipe)
        fun showChef(chef: ChefViewItem)
        fun showCookingTipDescription(description: String)
        fun hideCookingTip()
        fun showCookingTip(title: String, buttonText: String)
        fun showIngredients(ingredients: List<UtensilItem>)
        fun showUtensils(utensils: List<UtensilItem>)
        fun setCookingSteps(cookingSteps: ArrayList<Any>)
        fun setFavourite(isFavourite: Boolean)
        fun showRelatedRecipes(relatedRecipes: ArrayList<Any>)
        fun setButtonLabel(buttonLabel: String, loadingVisible: Boolean)
        fun showSkeleton()
        fun hideSkeleton()
        fun showVariants(variants: ArrayList<VariantsItem>)
        fun showUserRating(userRecipeRating: UserRecipeRating?)
        fun showFavouriteToggle(isFavourite: Boolean)
        fun setVariants(variants: List<VariantsItem>)
        fun showMessage()
        fun setProductVariantVisible(isVisible: Boolean)

        fun showLoading() = showSkeleton()

        fun hideLoading() = hideSkeleton()

        fun showError() = showMessage()

        fun showRatingError(title: String, message: String) = showMessage()

        fun setRecipe(recipe: Recipe) = showRecipe(recipe)

        /** The recipe's time and kind; the screen shows the recipe itself through [setRecipe]. */
        fun showRecipe(item: RecipeViewItem) {}

        /** Ingredients the member has at home; the screen lists only what comes in the box. */
        fun showAssumedIngredients(ingredients: List<UtensilItem>) {}

        fun showSteps(steps: List<StepItem>) = setCookingSteps(ArrayList(steps))

        /** A recipe with variants gets the variant bar. */
        fun setCustomizable(isCustomizable: Boolean) = setProductVariantVisible(isCustomizable)

        /** The screen has no place for the recipe's web address. */
        fun showSlug(slug: String) {}

        fun hideSlug() {}

        /** The similar recipes section is always there; only its list changes. */
        fun setRecommendationsVisible(isVisible: Boolean) {}

        fun showRecommendations(recommendations: List<RecommendationItem>) = showRelatedRecipes(ArrayList(recommendations))

        /** The main button says what the screen it was opened from lets the member do with the recipe. */
        fun setViewOriginLabel(label: String, isEnabled: Boolean) = setButtonLabel(label, false)

        fun setBookmarked(isBookmarked: Boolean) = setFavourite(isBookmarked)
    }

    /**
     * The presenter. The fragment's names for its actions ([RecipeDetailsContract]) lead to the
     * actions below.
     */
    interface Presenter : RecipeDetailsContract {
        fun fetchRecipe(id: Int)
        fun refreshRating()
        fun showAllergens()
        fun showNutritions()
        fun showFullSteps()
        fun close()
        fun onRatingClicked()
        fun onAddToBoxClicked()
        fun onDescriptionClicked()
        fun onBookmarkStateChange(isBookmarked: Boolean)
        fun handleTokenExpiry()
        fun showRatingError()
        fun setUserRating(rating: UserRecipeRating?)

        override fun setRecipeRating(rating: UserRecipeRating?) = setUserRating(rating)

        override fun setRecipeId(id: Int) = fetchRecipe(id)

        /** Watches the session (an expired one leads to the log in) and shows the member's rating. */
        override fun initialize() {
            handleTokenExpiry()
            refreshRating()
        }

        override fun onCommunityLabelClicked() = onRatingClicked()

        override fun onViewAllergensClicked() = showAllergens()

        /** The nutrition values sit beside the allergens. */
        override fun onClearAllergensClicked() = showNutritions()

        override fun onTitleClicked() = onDescriptionClicked()

        override fun showRecipeRatingsSectionToolTip() = refreshRating()

        override fun onRateMyRecipeClicked() = onRatingClicked()

        override fun onSimilarRecipesButtonClicked() = onAddToBoxClicked()

        override fun onStartCookingClicked() = showFullSteps()

        /** Whether the recipe on screen is bookmarked, as last set or heard of. */
        val isBookmarked: Boolean

        /** The toggle is flipped; the bookmark state that comes back sets it. */
        override fun onBookmarkClicked() = onBookmarkStateChange(!isBookmarked)

        override fun onVariantSelected(variant: VariantsItem) = setRecipeId(variant.id)

        override fun onScrollChanged(scrollUp: Boolean, visible: Boolean) {}

        override fun onRelatedRecipesShown() {}
    }
}
