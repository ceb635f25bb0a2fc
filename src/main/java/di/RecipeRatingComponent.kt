package di

import com.galdario.presentation.feature.recipeRating.RecipeRatingRouter
import eventreasons.ReasonRepository
import reciperating.RecipeRatingCloseView

/** What the recipe rating screen takes from its fragment's component ([FragmentComponentImpl]). */
interface RecipeRatingComponent {

    val appComponent: AppComponentImpl

    val applicationComponent: AppComponentImpl get() = appComponent

    fun reasonRepository(): ReasonRepository = ReasonRepository(appComponent.resources())

    fun router(): RecipeRatingCloseView =
        RecipeRatingRouter((this as FragmentComponentImpl).fragmentProvider.get())
}
