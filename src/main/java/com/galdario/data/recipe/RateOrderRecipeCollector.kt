/*
 * Turns each rate-recipe response into a UserRecipeRating, rethrowing the first GraphQL error with
 * its message.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.UserRecipeRating
import kotlinx.coroutines.flow.FlowCollector
import mutation.RateOrderRecipeMutation

class RateOrderRecipeCollector(private val collector: FlowCollector<UserRecipeRating>) :
    FlowCollector<ApolloResponse<RateOrderRecipeMutation.Data>> {

    override suspend fun emit(value: ApolloResponse<RateOrderRecipeMutation.Data>) {
        value.errors?.getOrNull(0)?.run {
            throw Throwable(message)
        }

        val response = value.data

        val rateInfo = response?.rateOrderRecipe?.rating
        // A missing rating and a rating without a recipe id both throw with the same message, so
        // the text alone does not tell the two cases apart.
        rateInfo ?: throw Throwable("recipe id shouldn't be null")

        val recipeId = rateInfo.recipe?.id ?: throw Throwable("recipe id shouldn't be null")

        // An absent reason becomes an empty string; otherwise its raw value is kept.
        val userRecipeRating = UserRecipeRating(
            recipeId,
            rateInfo.score,
            rateInfo.reason?.rawValue ?: ""
        )

        collector.emit(userRecipeRating)
    }
}
