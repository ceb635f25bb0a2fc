/*
 * Applies each bookmark state change to the presenter. It hides loading, also showing a bookmark
 * error when the change failed. It then updates the matching recipe in filterState with the new
 * bookmark flag and a cleared isInteresting flag. Finally, it rebuilds the recipe list and pushes
 * it to the product view.
 */
package com.galdario.presentation.feature.productPicker

import bookmark.BookmarkStateChange
import kotlinx.coroutines.flow.FlowCollector

class RecipeBookmarkCollector(private val presenter: ProductPickerPresenter) : FlowCollector<BookmarkStateChange> {
    override suspend fun emit(bookmarkChange: BookmarkStateChange) {
        when {
            bookmarkChange.isSuccess -> presenter.view?.hideLoading()
            !bookmarkChange.isSuccess -> presenter.view?.run { hideLoading(); showBookmarkError() }
            else -> Unit
        }
        // Every recipe with a matching id is updated. When none matches, the list is copied
        // unchanged, but it is still rebuilt below.
        presenter.filterState = with(presenter.filterState) {
            val updatedRecipes = recipes.map { recipe ->
                if (recipe.id == bookmarkChange.recipeId) {
                    recipe.copy(
                        isInteresting = false,
                        isBookmarked = bookmarkChange.isBookmarked
                    )
                } else {
                    recipe
                }
            }
            copy(recipes = updatedRecipes)
        }
        // This runs after filterState is reassigned, so the rebuilt list reflects the new bookmark
        // flag.
        val recipeList = presenter.buildRecipeList()
        presenter.updateProductWithList(recipeList)
    }
}
