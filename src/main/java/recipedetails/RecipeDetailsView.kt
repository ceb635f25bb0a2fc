package recipedetails

import recipedetailsstate.RecipeDetailsState

/** The recipe details screen as its presenter sees it. */
interface RecipeDetailsView {

    /** Shows [state] in place of what was shown. */
    fun renderState(state: RecipeDetailsState)

    /** The presenter's name for [renderState]. */
    fun render(state: RecipeDetailsState) = renderState(state)

    /** The recipe could not be had (it was deleted). */
    fun showError()

    /** The screen draws its own loading state, so there is no spinner to hide. */
    fun hideLoading() {}
}
