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
import com.galdario.apollo.type.ImageSizeEnum
import com.galdario.data.recipe.MenuFlow
import com.galdario.data.recipe.OrderRecipesFlow
import com.galdario.domain.recipe.entity.FilteredMenu
import com.galdario.domain.recipe.entity.RecipeCore
import query.MenuQuery
import query.OrderRecipesQuery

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

    /** The recipes chosen for order [orderNumber], in the order's order. */
    fun getOrderRecipes(orderNumber: String, imageSize: ImageSizeEnum = ImageSizeEnum.LARGE): Flow<List<RecipeCore>> =
        OrderRecipesFlow(apolloClient.query(OrderRecipesQuery(orderNumber, imageSize)).toFlow(), mapper)

    /**
     * The menu of order [orderNumber]'s week with its filter categories: the recipes carrying, in each
     * category of [filters], one of its tags (all for none), only the favourites when [favorites].
     */
    fun getMenu(
        orderNumber: String,
        filters: Map<String, List<String>> = emptyMap(),
        favorites: Boolean = false,
        addOnIds: List<Int>? = null
    ): Flow<FilteredMenu> =
        MenuFlow(
            apolloClient.query(
                MenuQuery(orderNumber, filters.map { (key, values) -> MenuQuery.Filter(key, values) }, favorites, addOnIds)
            ).toFlow(),
            mapper
        )
}
