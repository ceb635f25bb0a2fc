package di

import recipes.RecipeDataRepository

/** The repositories screens build their interactors on, from the application graph. */
object RepositoryProvider {

    fun recipeRepository(component: AppComponentImpl): RecipeDataRepository = component.recipeDataRepository()
}
