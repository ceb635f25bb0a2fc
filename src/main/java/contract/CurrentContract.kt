package contract

import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem

/**
 * The current box presenter's own steps; the screen's taps ([CurrentPresenterContract]) lead to
 * them.
 */
interface CurrentContract : CurrentPresenterContract {
    fun onRecipeSelected(recipeId: Int)
    fun onRateRecipe(item: RecipeItem)
    fun onBookmarkStateChange(recipeId: Int, newState: Boolean)
    fun onOrderDetailsClicked()
    fun onAddOnClicked(addOn: AddOnItem)
    fun onCloseClicked()
    fun onHelpClicked()
    fun onTrackBoxClicked()
    fun onNextStepClicked()
    fun onDismiss()

    /** The referral banner leads to the referrals tab (the next step of a member's profile). */
    override fun onReferralBannerClicked() = onNextStepClicked()

    override fun onNetworkErrorRetryPressed() = refreshData()

    /** The empty state's "show first box" closes it back to the tab's start. */
    override fun onBackToTopPressed() = onCloseClicked()

    override fun onGetTheHelpPressed() = onHelpClicked()

    override fun onOrderDetailsPressed() = onOrderDetailsClicked()

    /** The header's button tracks the box. */
    override fun onHeaderButtonPressed() = onTrackBoxClicked()

    /** A tap on the box's content opens the order. */
    override fun onSkipPressed() = onOrderDetailsClicked()

    /** A recipe card opens the recipe's details; a cooked one with a rating offered opens rating. */
    override fun onUncookedRecipeClicked(item: Any) {
        (item as? RecipeItem)?.let { onRecipeSelected(it.id) }
    }

    /** The card's rating button rates the recipe. */
    override fun skipRecipe(item: Any, position: Int) {
        (item as? RecipeItem)?.let { onRateRecipe(it) }
    }

    override fun onAddOnPressed(addOn: AddOnItem) = onAddOnClicked(addOn)
}
