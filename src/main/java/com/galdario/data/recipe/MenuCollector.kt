/*
 * Turns each menu query response into one FilteredMenu holding the merged recipe list and the
 * filter categories. The first GraphQL error aborts with its message. A missing filteredMenu,
 * filters or recipes each throws an Exception whose message includes the whole response.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.FilteredMenu
import com.galdario.domain.recipe.entity.RecipeCore
import filter.FilterCategory
import filtermapper.FilterOptionsMapper
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import query.MenuQuery

class MenuCollector(
    private val collector: FlowCollector<FilteredMenu>,
    private val mapper: RecipeMapper
) : FlowCollector<ApolloResponse<MenuQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<MenuQuery.Data>) {
        val error = value.errors?.getOrNull(0)
        error?.run {
            throw Throwable(message)
        }

        val menu = value.data?.currentMenu?.filteredMenu ?: throw Exception("Invalid object from response: $value")

        val filters = menu.filters ?: throw Exception("Invalid object from response: $value")

        // Declared var so that the merged list built below can replace it.
        var recipeList: List<RecipeCore> = menu.recipes?.map { item ->
            mapper.recipeModelMapper.mapFragmentToEntity(
                item.fragments.recipeFragment
            )
        } ?: throw Exception("Invalid object from response: $value")

        // recommendedRecipes is read without a null fallback, and each entry is copied with
        // isRecommended = true. For 2 recommended and 5 regular recipes, the merged list has 7
        // entries with indices 0 and 1 flagged. A recipe in both lists appears twice.
        val recommendedRecipesList = menu.recommendedRecipes.map { item ->
            mapper.recipeModelMapper.mapFragmentToEntity(
                item.fragments.recipeFragment
            ).copy(isRecommended = true)
        }

        // Recommended recipes come first, followed by the rest of the menu
        recipeList = arrayListOf<RecipeCore>().plus(recommendedRecipesList).asSequence().plus(recipeList).toList()

        collector.emit(
            FilteredMenu(
                recipeList,
                filters.map { item ->
                    val filterFragment = item.fragments.filterFragment
                    // Every category is created with its last argument false, whatever the
                    // response holds.
                    FilterCategory(
                        filterFragment.id,
                        filterFragment.name,
                        FilterOptionsMapper.map(filterFragment.options),
                        false
                    )
                }
            )
        )
    }
}
