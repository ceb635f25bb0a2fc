/*
 * Turns each bookmarked-recipes query response into one list of UserRecipe and passes it to the
 * wrapped collector, so responses and emitted lists stay one-for-one. BookmarkedRecipesFlow
 * creates this collector on each collect. emit first checks the GraphQL errors, then reads
 * userBookmarks.recipes, then maps every recipe fragment field by field using the sub-mappers held
 * in RecipeMapper.recipeModelMapper. Any exception thrown in emit leaves emit and ends the
 * upstream collection.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.RecipeBadgeData
import com.galdario.domain.recipe.entity.RecipeStep
import com.galdario.domain.recipe.entity.UserRecipe
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mapping.RecipeOptionGroup
import mapping.RecipeOptionInfo
import query.BookmarkedRecipesQuery
import model.AssumedIngredient
import model.Utensil as ExtraIngredient

class BookmarkedRecipesCollector(
    private val collector: FlowCollector<List<UserRecipe>>,
    private val mapper: RecipeMapper
) : FlowCollector<ApolloResponse<BookmarkedRecipesQuery.Data>> {
    override suspend fun emit(value: ApolloResponse<BookmarkedRecipesQuery.Data>) {
        // Only the first error is read. If any error is present, its message becomes a Throwable
        // and nothing is emitted, even when data is also present.
        val error = value.errors?.getOrNull(0)
        error?.run {
            throw Throwable(message)
        }

        val response = value.data
        // A missing data, userBookmarks or recipes value counts as a malformed response and
        // throws. An empty recipes list instead emits an empty list.
        val bookmarkedRecipes = response?.userBookmarks?.recipes ?: throw Exception("Invalid object")

        collector.emit(
            bookmarkedRecipes.map { item ->
                val recipeModelMapper = mapper.recipeModelMapper
                val recipe = item.recipe.fragments.recipeFragment
                // A null id fails the whole response with IllegalStateException, not just this one
                // recipe.
                val id = checkNotNull(recipe.id) { "Recipe id cannot be null" }
                val badge = recipe.badge
                val badgeName = badge?.name
                // A badge is kept only when it has a name, and missing colours fall back to "-".
                // For example, a badge with a name but no textColor gets textColor "-".
                val badgeData = if (badge != null && badgeName != null) {
                    RecipeBadgeData(badgeName, badge.textColor ?: "-", badge.backgroundColor ?: "-")
                } else {
                    null
                }
                val duration = recipeModelMapper.durationMapper.map(recipe.cookingTime?.fragments?.durationFragment)
                val nutritionalInformation = recipe.nutritionalInformation.map {
                    recipeModelMapper.nutritionalInformationMapper.map(it)
                }
                val allergens = recipe.allergens.map { recipeModelMapper.allergenMapper.map(it) }
                // Labels without a name are dropped, but unlike RecipeCollector, empty names are
                // kept.
                val labels = recipe.labels.mapNotNull { it.name }
                // Absent lists become empty lists, and absent names in assumed and extra
                // ingredients become empty strings.
                val ingredients = recipe.ingredients?.map { recipeModelMapper.ingredientMapper.map(it) } ?: emptyList()
                val assumedIngredients = recipe.assumedIngredients?.map { AssumedIngredient(it.name ?: "") } ?: emptyList()
                val extraIngredients = recipe.extraIngredients?.map { ExtraIngredient(it.name ?: "") } ?: emptyList()
                val steps = recipe.steps?.map { step ->
                    RecipeStep(step.title, step.description, step.image?.url ?: "")
                } ?: emptyList()
                val cookingInfo = recipeModelMapper.cookingInfoMapper.map(recipe.cookingInfo)
                val attributes = recipeModelMapper.attributeMapper.map(recipe.attributes ?: emptyList())
                val options = recipe.options
                // The first argument is true only when the recipe has at least one option.
                val optionGroup = RecipeOptionGroup(
                    options.isNotEmpty(),
                    recipe.optionTitle ?: "",
                    RecipeOptionInfo.create(recipe.optionInfo, emptyList()),
                    recipeModelMapper.optionMapper.map(options)
                )
                UserRecipe(
                    id,
                    recipe.title ?: "",
                    recipe.subtitle ?: "",
                    recipe.description,
                    recipe.image?.url ?: "",
                    recipe.category?.name ?: "",
                    badgeData,
                    duration,
                    recipe.difficulty ?: "",
                    nutritionalInformation,
                    recipe.servings,
                    allergens,
                    labels,
                    ingredients,
                    assumedIngredients,
                    extraIngredients,
                    steps,
                    cookingInfo,
                    attributes,
                    recipe.bookmarked,
                    optionGroup,
                    recipe.video?.url,
                    recipe.summary,
                    recipe.webUrl
                )
            }
        )
    }
}
