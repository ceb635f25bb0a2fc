package pickerusecase

import com.galdario.domain.recipe.entity.FilteredMenu
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import repository.MenuRepository

/** Loads the menu of an order's week, with its filter categories, on [dispatcher]. */
class FetchMenuInteractor(
    private val menuRepository: MenuRepository,
    private val dispatcher: CoroutineDispatcher
) {
    /** The menu of order [orderNumber]: in each category of [filters] only the recipes with one of its tags. */
    fun execute(orderNumber: String, filters: Map<String, List<String>>): Flow<FilteredMenu> =
        menuRepository.getFilteredMenu(orderNumber, filters).flowOn(dispatcher)
}
