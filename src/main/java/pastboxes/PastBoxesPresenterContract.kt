package pastboxes

import addon.AddOn
import androidx.paging.LoadState
import com.galdario.domain.appSession.GetCountrySelectionInteractor
import com.galdario.domain.recipe.entity.RecipeCore

/** What the past boxes screen asks of its presenter. */
interface PastBoxesPresenterContract {
    fun openRecipe(recipe: RecipeCore, orderNumber: String)
    fun onLoadStateChanged(loadState: LoadState, currentPage: Int)
    fun onAddOnClicked(addOn: AddOn)
    fun onDetach()
    fun loadData()
    fun onBookmarkStateChange(recipeId: Int, addToBookmarks: Boolean)

    /**
     * The member's country session; the pages are read in it by the paging source, so the
     * presenter keeps none.
     */
    var session: GetCountrySelectionInteractor?
        get() = null
        set(@Suppress("UNUSED_PARAMETER") value) {}

    /** A tap on a past box: the list shows the box's recipes already, so nothing more opens. */
    fun onBoxClick() {}

    /** A tap on a box's week: the week is already the box's header, so nothing more opens. */
    fun onWeekSelected(weekId: String) {}

    /** A tap on a recipe of a past box ([quantity] of product [productId]). */
    fun onWeekBoxClick(productId: String, quantity: Int) {}
}
