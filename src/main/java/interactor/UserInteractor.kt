package interactor

/** What a member can do on the recipe details screen; the presenter takes each action. */
interface UserInteractor {
    fun onCloseClickListener()
    fun onFavoriteClickListener(isFavorite: Boolean)
    fun onActionButtonClickListener()
    fun onVariantSelectedListener(variantId: Int)
    fun onDescriptionExpandedClickListener()
    fun onNutritionInformationClickListener()
    fun onAllergensInformationClickListener()
    fun onRatingClickListener()
    fun onCookingStepsClickListener()
}
