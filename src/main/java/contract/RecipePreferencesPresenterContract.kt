package contract

import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState
import model.IngredientGroup

/** What the recipe preferences screen asks of its presenter. */
interface RecipePreferencesPresenterContract {

    /** Loads what can be chosen and what the member has chosen. */
    fun onViewReady()

    /** A tap on an ingredient chip in its [selection] state: picks or unpicks it. */
    fun onIngredientClicked(ingredient: IngredientGroup, selection: IngredientsSelectionState)

    /** Back: leaves, asking first when there are unsaved changes. */
    fun onBackPressed()

    /** Save the changes, then leave. */
    fun onUnsavedChangesConfirmed()

    /** Drop the changes and leave. */
    fun onUnsavedChangesDeclined()
}
