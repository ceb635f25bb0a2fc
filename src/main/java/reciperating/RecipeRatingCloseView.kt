package reciperating

/** Where the rating screen goes: away, and after a low rating on to the apology. */
interface RecipeRatingCloseView {

    fun close()

    /** Shows the apology that follows a low rating, with the way to get help. */
    fun showReviewThanks()
}
