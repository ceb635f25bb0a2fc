/*
 * Second mapping stage, which wraps GetOrderRecipesInteractorInvokeInlinedMap1: each mapped recipe
 * list is passed whole to bookmarkMapper's refreshWithBookmarks, and the returned list is emitted.
 */
package com.galdario.domain.recipe

import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import interactor.GetOrderRecipesInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetOrderRecipesInteractorInvokeInlinedMap2(
    private val `$this_map`: GetOrderRecipesInteractorInvokeInlinedMap1,
    private val `$mapper`: GetOrderRecipesInteractor
) : Flow<List<RecipeItem>> {
  override suspend fun collect(collector: FlowCollector<List<RecipeItem>>) {
    `$this_map`.collect { value ->
        with(`$mapper`.bookmarkMapper) { value.refreshWithBookmarks() }.let { collector.emit(it) }
    }
  }
}
