/*
 * Exposes menu responses as a flow of FilteredMenu values, with each collect sending every
 * response through a new MenuCollector.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.FilteredMenu
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.MenuQuery

class MenuFlow(
    private val flow: Flow<ApolloResponse<MenuQuery.Data>>,
    private val mapper: RecipeMapper
) : Flow<FilteredMenu> {
    override suspend fun collect(collector: FlowCollector<FilteredMenu>) {
        flow.collect(MenuCollector(collector, mapper))
    }
}
