/*
 * Builds a flow of recipe cards for one order: the flow from recipeSource passes through three
 * mapping steps, the second receiving this interactor and the country, the last receiving this
 * interactor alone.
 */
package interactor

import com.galdario.data.recipe.RecipeDataRepositoryGetOrderRecipesInlinedMap1
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.domain.recipe.GetOrderRecipesInteractorInvokeInlinedMap1
import com.galdario.domain.recipe.GetOrderRecipesInteractorInvokeInlinedMap2
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import recipes.RecipeDataRepository

/**
 * The recipes of an order as recipe cards ([recipeMapper]), with the favourites changed since they
 * were loaded ([bookmarkMapper]); loaded from [recipeSource] on [dispatcher].
 */
class GetOrderRecipesInteractor(
    val recipeSource: RecipeDataRepository,
    val recipeMapper: OrderRecipeMapper,
    val bookmarkMapper: BookmarkMapper,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The calls nest innermost first, so the repository mapping runs before the country step and
     * the outermost step gets its output; flowOn puts all three steps on dispatcher, while the
     * collector keeps its own context.
     */
    operator fun invoke(orderNumber: String, country: SupportedCountry): Flow<List<RecipeItem>> =
        GetOrderRecipesInteractorInvokeInlinedMap2(
            GetOrderRecipesInteractorInvokeInlinedMap1(
                RecipeDataRepositoryGetOrderRecipesInlinedMap1(recipeSource.getOrderRecipes(orderNumber)),
                this,
                country
            ),
            this
        ).flowOn(dispatcher)
}
