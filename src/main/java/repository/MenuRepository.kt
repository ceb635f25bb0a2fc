package repository

import com.galdario.domain.recipe.entity.FilteredMenu
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import recipes.RecipeDataRepository

/** The menu of an order's week for the pickers, loaded from [orderRepository] on [schedulers]. */
class MenuRepository(
    private val orderRepository: RecipeDataRepository,
    private val schedulers: CoroutineDispatcher
) {
    /**
     * The menu of order [id] with its filter categories: in each category of [filters] the recipes
     * carrying one of its tags (all for none), only favourites when [favorites]; [addOnIds] are the
     * add-ons chosen for the week.
     */
    fun getFilteredMenu(
        id: String,
        filters: Map<String, List<String>> = emptyMap(),
        favorites: Boolean = false,
        addOnIds: List<Int>? = null
    ): Flow<FilteredMenu> = orderRepository.getMenu(id, filters, favorites, addOnIds).flowOn(schedulers)
}
