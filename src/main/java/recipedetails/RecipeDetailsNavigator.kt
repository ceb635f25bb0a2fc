package recipedetails

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import allergens.AllergensFragmentArgs
import com.galdario.R
import com.galdario.domain.order.entity.Allergen
import com.galdario.domain.order.entity.NutritionalInformation
import com.galdario.domain.recipe.entity.Recipe
import com.galdario.presentation.feature.onboarding.OnboardingActivity
import com.galdario.presentation.feature.recipeRating.entity.RecipeRatingViewItem
import nutrition.NutritionInformationFragmentArgs
import rating.RecipeRatingArgs

/**
 * Where the recipe details screen leads: its allergens, nutrition values, cooking preview and
 * rating (destinations of the recipe details graph), back to the screen that opened it with the
 * chosen recipe, or to the log in when the session ended.
 */
class RecipeDetailsNavigator(private val activity: Activity, private val fragment: Fragment) {

    companion object {
        /** Result extras of the activity: the recipe chosen, and the order it is for. */
        const val EXTRA_RECIPE_ID = "recipeId"
        const val EXTRA_ORDER_NUMBER = "orderNumber"
    }

    private fun navigate(destination: Int, args: android.os.Bundle) {
        NavHostFragment.findNavController(fragment).navigate(destination, args)
    }

    fun showAllergens(allergens: List<Allergen>) =
        navigate(R.id.graph_allergens, AllergensFragmentArgs(allergens.toTypedArray()).toBundle())

    fun showNutrition(nutrition: List<NutritionalInformation>) =
        navigate(R.id.graph_nutrition_information, NutritionInformationFragmentArgs(nutrition.toTypedArray()).toBundle())

    fun showRating(item: RecipeRatingViewItem) =
        navigate(R.id.recipeRatingFragment, RecipeRatingArgs(item).toBundle())

    /** The cooking preview of the recipe's steps (argument "recipeId"). */
    fun showFullSteps(recipe: Recipe) =
        navigate(R.id.navigation_cooking_preview, android.os.Bundle().apply { putInt("recipeId", recipe.id) })

    /** Back to the recipe picker with [recipeId] chosen for the box. */
    fun selectRecipe(recipeId: Int) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RECIPE_ID, recipeId))
        activity.finish()
    }

    /** Back to the order the recipe was opened from, with the recipe to show in it. */
    fun showRecipeInOrder(recipe: Recipe, orderNumber: String) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_RECIPE_ID, recipe.id).putExtra(EXTRA_ORDER_NUMBER, orderNumber)
        )
        activity.finish()
    }

    fun close() {
        activity.finish()
    }

    /** The session ended: the log in, alone in a new task. */
    fun navigateToLogin() {
        activity.startActivity(OnboardingActivity.IntentFactory.createIntent(activity))
        activity.finish()
    }
}
