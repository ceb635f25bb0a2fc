package com.galdario.presentation.feature.recipePreferences

import com.galdario.presentation.feature.core.BasePresenter
import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState
import contract.RecipePreferencesPresenterContract
import contract.RecipePreferencesRouter
import contract.RecipePreferencesView
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import model.IngredientGroup
import model.IngredientLists
import model.RecipePreferencesMapper
import usecase.GetIngredientsUseCase
import usecase.GetRecipePreferencesUseCase
import usecase.SaveRecipePreferencesUseCase

/**
 * The member's recipe preferences: the ingredients they don't want, picked from those on offer.
 * The recipe preferences the member has are kept as they are and saved with the ingredients.
 * Changes are saved when the member leaves and confirms.
 */
class RecipePreferencesPresenter(
    private val getRecipePreferences: GetRecipePreferencesUseCase,
    private val saveRecipePreferences: SaveRecipePreferencesUseCase,
    private val getIngredients: GetIngredientsUseCase,
    private val mapper: RecipePreferencesMapper
) : BasePresenter<RecipePreferencesView, RecipePreferencesRouter>(), RecipePreferencesPresenterContract {

    /** The navigator under the name the screen sets it by. */
    var router: RecipePreferencesRouter
        get() = navigator
        set(value) {
            navigator = value
        }

    private var lists = IngredientLists(emptyList(), emptyList())
    private var recipePreferenceIds: List<String> = emptyList()
    private var savedIngredientIds: Set<String> = emptySet()

    private val selectedIngredientIds: Set<String>
        get() = lists.groups.filter { it.state == IngredientsSelectionState.SELECTED }.map { it.id }.toSet()

    override fun onViewReady() {
        view?.showLoading()
        launch {
            getIngredients()
                .combine(getRecipePreferences()) { available, chosen ->
                    recipePreferenceIds = chosen.recipePreferences.map { it.id }
                    savedIngredientIds = chosen.ingredientPreferences.map { it.id }.toSet()
                    mapper.map(available.ingredientPreferences, savedIngredientIds)
                }
                .catch {
                    view?.hideLoading()
                    view?.showError()
                }
                .collect {
                    lists = it
                    view?.hideLoading()
                    view?.hideError()
                    if (it.groups.isEmpty()) view?.showEmptyState() else view?.hideEmptyState()
                    view?.setIngredientLists(it)
                }
        }
    }

    override fun onIngredientClicked(ingredient: IngredientGroup, selection: IngredientsSelectionState) {
        val newState = when (selection) {
            IngredientsSelectionState.ENABLED -> IngredientsSelectionState.SELECTED
            IngredientsSelectionState.SELECTED -> IngredientsSelectionState.ENABLED
            IngredientsSelectionState.DISABLED -> return
        }
        val groups = lists.groups.map { if (it.id == ingredient.id) it.copy(state = newState) else it }
        lists = IngredientLists(groups, groups.filter { it.state == IngredientsSelectionState.SELECTED })
        view?.setIngredientLists(lists)
    }

    override fun onBackPressed() {
        if (selectedIngredientIds != savedIngredientIds) {
            view?.showUnsavedChangesDialog()
        } else {
            router.close()
        }
    }

    override fun onUnsavedChangesConfirmed() {
        view?.showLoading()
        launch {
            saveRecipePreferences(recipePreferenceIds, lists.items.map { it.id })
                .catch {
                    view?.hideLoading()
                    view?.showError()
                }
                .collect {
                    savedIngredientIds = selectedIngredientIds
                    view?.hideLoading()
                    router.close()
                }
        }
    }

    override fun onUnsavedChangesDeclined() {
        router.close()
    }
}
