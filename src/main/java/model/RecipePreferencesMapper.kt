package model

import android.content.res.Resources
import com.galdario.presentation.feature.recipePreferences.entity.IngredientsSelectionState

/** Builds the ingredient chips from what can be chosen and the ids the member has picked. */
class RecipePreferencesMapper(private val resources: Resources) {

    fun map(available: List<IngredientPreference>, selectedIds: Set<String>): IngredientLists {
        val groups = available.map {
            IngredientGroup(
                id = it.id,
                name = it.name,
                state = if (it.id in selectedIds) IngredientsSelectionState.SELECTED else IngredientsSelectionState.ENABLED
            )
        }
        return IngredientLists(groups, groups.filter { it.state == IngredientsSelectionState.SELECTED })
    }
}
