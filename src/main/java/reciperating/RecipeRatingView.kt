package reciperating

import base.ProgressView
import ratingreasons.RatingReason

/**
 * The rating screen as its presenter sees it. The screen implements the first group; the second
 * group are the presenter's names for the same steps and lead to them.
 */
interface RecipeRatingView : ProgressView {

    fun showRatingReasons(reasons: List<RatingReason>)

    fun showRatingReason(reason: RatingReason)

    fun clearRatingReason()

    fun expandBottomSheet()

    fun showSubmitLoading()

    fun hideSubmitLoading()

    /** Asks whether to drop the unsent rating. */
    fun showDiscardDialog()

    fun showRatingHeader(title: String?, subtitle: String?)

    fun showReasons(reasons: List<RatingReason>?) = showRatingReasons(reasons.orEmpty())

    fun showReason(reason: RatingReason) = showRatingReason(reason)

    fun showNoReasonSelected() = clearRatingReason()

    fun showRatingTitle(title: String?, subtitle: String?) = showRatingHeader(title, subtitle)

    /** A reason is chosen; the send button is always enabled, so nothing changes. */
    fun enableNext() {}

    /** Leaving with a comment written: ask first. */
    fun showNextStep() = showDiscardDialog()

    /** The rating is being sent. */
    fun showSuccess() = showSubmitLoading()

    /** Sending ended (sent or failed). */
    fun showError() = hideSubmitLoading()
}
