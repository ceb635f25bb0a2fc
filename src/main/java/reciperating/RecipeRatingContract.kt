package reciperating

import ratingreasons.RatingReason

/** What the rating screen asks of its presenter. */
interface RecipeRatingContract {

    fun closeView()

    /** Loads the reasons that fit [rating] (1 to 5 stars). */
    fun loadReasons(rating: Int)

    /** Next, back or the close button: leaves the screen, asking first when a comment was written. */
    fun onNextClicked()

    fun selectReason(reason: RatingReason)

    fun reselectReason(reason: RatingReason)

    fun submitReview(recipeID: Int, recipeRating: Int, orderNumber: String)

    fun updateSelectedReason(reason: RatingReason)

    /** The member chose to discard the unsent rating. */
    fun onDiscardConfirmed() = closeView()
}
