package currentstate

import androidx.annotation.ColorRes
import com.galdario.domain.recipe.entity.RecipeCore
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import com.galdario.presentation.feature.current.entity.CurrentStatus

/** What the current box tab shows of the member's current box. */
data class CurrentState(
    val status: CurrentStatus,
    val title: String,
    @ColorRes val statusColor: Int,
    val subtitle: String,
    val statusLabel: String,
    val recipeItems: List<RecipeItem>,
    val recipes: List<RecipeCore>,
    val addOns: List<AddOnItem>?,
    val otherRecipes: List<RecipeItem>,
    val trackBoxUrl: String,
    val hasTrackBox: Boolean,
    val isStopped: Boolean,
    val isPaused: Boolean,
)
