package contract

import model.IngredientLists

/** The recipe preferences screen as its presenter sees it. */
interface RecipePreferencesView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun hideEmptyState()
    fun showError()
    fun hideError()
    fun showUnsavedChangesDialog()
    fun setIngredientLists(ingredientLists: IngredientLists)
}
