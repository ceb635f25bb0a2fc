package ratingreasons

/** The reasons offered for one rating, in the order they are shown. */
data class RatingReasonList(val reasons: List<RatingReason>?) {

    /** The reasons under the name the rating presenter reads. */
    val a: List<RatingReason>? get() = reasons
}
