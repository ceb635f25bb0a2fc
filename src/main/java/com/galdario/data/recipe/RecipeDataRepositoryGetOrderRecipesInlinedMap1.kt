package com.galdario.data.recipe

import com.galdario.domain.recipe.entity.RecipeCore
import kotlinx.coroutines.flow.Flow

/** The recipes of an order as the recipe repository loads them ([upstream]), one list per load. */
class RecipeDataRepositoryGetOrderRecipesInlinedMap1(
    private val upstream: Flow<List<RecipeCore>>
) : Flow<List<RecipeCore>> by upstream
