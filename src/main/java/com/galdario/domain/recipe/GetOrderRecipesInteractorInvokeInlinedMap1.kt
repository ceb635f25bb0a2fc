/*
 * Maps the repository's order-recipe flow item by item: every element of each list goes through
 * recipeMapper with the given country, and the list is emitted in the same order and size.
 */
package com.galdario.domain.recipe

import com.galdario.data.recipe.RecipeDataRepositoryGetOrderRecipesInlinedMap1
import com.galdario.domain.appSession.entity.SupportedCountry
import com.galdario.presentation.component.recipeCard.entity.RecipeItem
import interactor.GetOrderRecipesInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetOrderRecipesInteractorInvokeInlinedMap1(
    private val `$this_map`: RecipeDataRepositoryGetOrderRecipesInlinedMap1,
    private val `$mapper`: GetOrderRecipesInteractor,
    private val `$country`: SupportedCountry
) : Flow<List<RecipeItem>> {
  /**
   * Exceptions from the upstream flow or the mapper are not caught here and reach the collector.
   */
  override suspend fun collect(collector: FlowCollector<List<RecipeItem>>) {
    `$this_map`.collect { value ->
        value.map { `$mapper`.recipeMapper.run { it.toPresentation(`$country`) } }.let { collector.emit(it) }
    }
  }
}
