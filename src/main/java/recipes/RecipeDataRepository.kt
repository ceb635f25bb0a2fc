package recipes

import com.apollographql.apollo3.ApolloClient
import com.galdario.data.recipe.BookmarkedRecipesFlow
import com.galdario.data.recipe.CreateBookmarkRecipeFlow
import com.galdario.data.recipe.DeleteBookmarkRecipeFlow
import com.galdario.data.recipe.MarkOrdersRecipeAsCookedFlow
import com.galdario.data.recipe.RateOrderRecipeFlow
import com.galdario.data.recipe.RecipeFlow
import com.galdario.domain.recipe.entity.CreateBookmark
import com.galdario.domain.recipe.entity.DeleteBookmark
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.domain.recipe.entity.UserRecipe
import com.galdario.domain.recipe.entity.UserRecipeRating
import kotlinx.coroutines.flow.Flow
import mapping.RecipeMapper
import mutation.CreateBookmarkMutation
import mutation.DeleteBookmarkMutation
import mutation.MarkOrderRecipeAsCookedMutation
import mutation.RateOrderRecipeMutation
import query.BookmarkedRecipesQuery
import query.RecipeQuery

/**
 * The member's recipes on the back-end (GraphQL): one recipe, the favourites, adding and removing
 * a favourite, rating a recipe of an order and marking it cooked. Each flow sends its request
 * when collected; the back-end's first error fails it with its message.
 */
class RecipeDataRepository(
    private val apolloClient: ApolloClient,
    private val mapper: RecipeMapper
) {

    fun getRecipe(id: String): Flow<Recipe> =
        RecipeFlow(apolloClient.query(RecipeQuery(id)).toFlow(), mapper)

    fun getUserBookmarkedRecipes(): Flow<List<UserRecipe>> =
        BookmarkedRecipesFlow(apolloClient.query(BookmarkedRecipesQuery()).toFlow(), mapper)

    fun createBookmarkRecipe(recipeId: Int): Flow<CreateBookmark> =
        CreateBookmarkRecipeFlow(apolloClient.mutation(CreateBookmarkMutation(recipeId)).toFlow(), mapper)

    fun deleteBookmarkRecipe(recipeId: Int): Flow<DeleteBookmark> =
        DeleteBookmarkRecipeFlow(apolloClient.mutation(DeleteBookmarkMutation(recipeId)).toFlow(), mapper)

    /** Rates the recipe [recipeId] of order [orderNumber] with [score] (1-5), a reason and a comment. */
    fun rateOrderRecipe(
        orderNumber: String,
        recipeId: Int,
        score: Int,
        reasonCode: String?,
        comment: String?
    ): Flow<UserRecipeRating> =
        RateOrderRecipeFlow(
            apolloClient.mutation(
                RateOrderRecipeMutation(
                    orderNumber,
                    recipeId,
                    score,
                    reasonCode,
                    comment
                )
            ).toFlow()
        )

    /** Marks the recipe [recipeId] of order [orderNumber] cooked; emits the order's id. */
    fun markOrdersRecipeAsCooked(orderNumber: String, recipeId: Int): Flow<Int> =
        MarkOrdersRecipeAsCookedFlow(
            apolloClient.mutation(MarkOrderRecipeAsCookedMutation(recipeId, orderNumber)).toFlow()
        )
}
