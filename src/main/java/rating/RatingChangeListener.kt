package rating

import android.widget.RatingBar
import com.galdario.databinding.FragmentRecipeRatingBinding
import com.galdario.presentation.feature.recipeRating.RecipeRatingFragment

/** Loads the reasons that fit each new rating of at least one star. */
class RatingChangeListener(
    private val fragment: RecipeRatingFragment,
    private val binding: FragmentRecipeRatingBinding
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (rating >= 1f) {
            binding.reasonList.scrollToPosition(0)
            fragment.presenter.loadReasons(rating.toInt())
        }
    }
}
