package com.galdario.presentation.feature.productPicker

import com.apollographql.apollo3.ApolloClient
import com.galdario.apollo.type.ImageSizeEnum
import com.galdario.domain.recipe.entity.RecipeCore
import graphql.OrderFilterQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapping.RecipeMapper
import query.OrderRecipesQuery

/**
 * An order's box: how many recipes it holds (its plan's number of recipes), the price of a serving,
 * the recipes in it now and the fewest it takes.
 */
data class PickerBox(val size: Int, val servingPrice: Double, val recipes: List<RecipeCore>, val minimum: Int = 1)

/** Looks up the box of an order. */
class GetPickerBox(
    private val apolloClient: ApolloClient,
    private val mapper: RecipeMapper
) {

    operator fun invoke(orderNumber: String): Flow<PickerBox> = flow {
        val filter = apolloClient.query(OrderFilterQuery(id = orderNumber)).execute()
        filter.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val recipes = apolloClient.query(OrderRecipesQuery(orderNumber, ImageSizeEnum.MEDIUM)).execute()
        recipes.errors?.firstOrNull()?.let { throw Throwable(it.message) }
        val order = filter.data?.order ?: throw IllegalStateException("No box for order $orderNumber")
        emit(
            PickerBox(
                size = order.count ?: 0,
                servingPrice = order.pricing?.minimum ?: 0.0,
                recipes = recipes.data?.me?.order?.fragments?.orderFragment?.recipes.orEmpty()
                    .map { mapper.recipeModelMapper.mapFragmentToEntity(it.fragments.recipeFragment) },
                minimum = order.minimumCount ?: 1
            )
        )
    }
}
