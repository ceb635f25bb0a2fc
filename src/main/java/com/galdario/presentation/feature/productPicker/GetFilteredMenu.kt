package com.galdario.presentation.feature.productPicker

import com.apollographql.apollo3.ApolloClient
import com.galdario.data.recipe.MenuFlow
import com.galdario.domain.recipe.entity.FilteredMenu
import kotlinx.coroutines.flow.Flow
import mapping.RecipeMapper
import query.MenuQuery

/** The menu of an order's week, filtered: the recipes with the chosen tags of each category. */
class GetFilteredMenu(
    private val apolloClient: ApolloClient,
    private val mapper: RecipeMapper
) {
    /** [filters] maps a category to its chosen tags; [favorites] keeps only the member's favourites. */
    operator fun invoke(orderNumber: String, filters: Map<String, List<String>>, favorites: Boolean): Flow<FilteredMenu> =
        MenuFlow(
            apolloClient.query(
                MenuQuery(
                    orderNumber = orderNumber,
                    filters = filters.map { MenuQuery.Filter(it.key, it.value) },
                    favorites = favorites
                )
            ).toFlow(),
            mapper
        )
}
