/*
 * Builds one full Recipe from each single-recipe query response and emits it downstream. The first
 * GraphQL error is rethrown, and a missing recipe fragment becomes Exception("Invalid recipe").
 * Every field is then mapped with the sub-mappers from RecipeMapper.recipeModelMapper, following
 * the same steps as BookmarkedRecipesCollector but producing a Recipe with extra fields.
 */
package com.galdario.data.recipe

import com.apollographql.apollo3.api.ApolloResponse
import com.galdario.domain.recipe.entity.MealQuantity
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.RecipeBadgeData
import com.galdario.domain.recipe.entity.RecipeStep
import kotlinx.coroutines.flow.FlowCollector
import mapping.RecipeMapper
import mapping.RecipeOptionGroup
import mapping.RecipeOptionInfo
import query.RecipeQuery
import model.AssumedIngredient
import model.Utensil as ExtraIngredient

class RecipeCollector(private val collector: FlowCollector<Recipe>, private val mapper: RecipeMapper)
    : FlowCollector<ApolloResponse<RecipeQuery.Data>> {

    override suspend fun emit(value: ApolloResponse<RecipeQuery.Data>) {
        var recipe: Recipe
        val error = value.errors?.getOrNull(0)
        error?.run {
            throw Throwable(message)
        }
        val response = value.data
        val data = response?.recipe?.fragments?.recipeFragment ?: throw Exception("Invalid recipe")

        val recipeModelMapper = mapper.recipeModelMapper
        // A null id throws IllegalStateException, and nothing is emitted for this response.
        val id = checkNotNull(data.id) { "Recipe id cannot be null" }
        val badge = data.badge
        val badgeName = badge?.name
        // A badge is kept only when it has a name. A missing text or background colour becomes
        // "-".
        val badgeData = if (badge != null && badgeName != null) {
            RecipeBadgeData(badgeName, badge.textColor ?: "-", badge.backgroundColor ?: "-")
        } else {
            null
        }
        val duration = recipeModelMapper.durationMapper.map(data.cookingTime?.fragments?.durationFragment)
        val nutritionalInformation = data.nutritionalInformation.map {
            recipeModelMapper.nutritionalInformationMapper.map(it)
        }
        val allergens = data.allergens.map { recipeModelMapper.allergenMapper.map(it) }
        // Blank labels are left out
        val labels = data.labels.mapNotNull { label -> label.name?.takeIf { it.isNotEmpty() } }
        // Absent lists map to empty lists and absent ingredient names to empty strings, so these
        // Recipe fields never hold null.
        val ingredients = data.ingredients?.map { recipeModelMapper.ingredientMapper.map(it) } ?: emptyList()
        val assumedIngredients = data.assumedIngredients?.map { AssumedIngredient(it.name ?: "") } ?: emptyList()
        val extraIngredients = data.extraIngredients?.map { ExtraIngredient(it.name ?: "") } ?: emptyList()
        val steps = data.steps?.map { step ->
            RecipeStep(step.title, step.description, step.image?.url ?: "")
        } ?: emptyList()
        val cookingInfo = recipeModelMapper.cookingInfoMapper.map(data.cookingInfo)
        val attributes = recipeModelMapper.attributeMapper.map(data.attributes ?: emptyList())
        // The query carries no quantity, so every emitted Recipe starts with MealQuantity(0, 0).
        val quantity = MealQuantity(0, 0)
        val options = data.options
        // The first argument is true only when options is non-empty, and the option info is
        // created with an empty list.
        val optionGroup = RecipeOptionGroup(
            options.isNotEmpty(),
            data.optionTitle ?: "",
            RecipeOptionInfo.create(data.optionInfo, emptyList()),
            recipeModelMapper.optionMapper.map(options)
        )

        // Description defaults to an empty string here, and the argument after attributes is
        // always null. The last argument reuses the durationFragment text that also fed duration;
        // it is null when cookingTime is absent.
        recipe = Recipe(
            id,
            data.title ?: "",
            data.subtitle ?: "",
            data.webUrl,
            data.image?.url ?: "",
            data.category?.name ?: "",
            badgeData,
            duration,
            data.description ?: "",
            nutritionalInformation,
            data.servings,
            allergens,
            labels,
            ingredients,
            assumedIngredients,
            extraIngredients,
            steps,
            cookingInfo,
            attributes,
            null,
            quantity,
            data.bookmarked,
            optionGroup,
            data.video?.url,
            data.summary,
            data.cookingTime?.fragments?.durationFragment?.text
        )
        // Exactly one Recipe is emitted per response.
        collector.emit(recipe)
    }
}
