package ratingreasons

import eventreasons.EventReason

/** Turns the event reasons of a rating into the list the rating screen shows. */
class RatingReasonMapper {

    operator fun invoke(reasons: List<EventReason>): RatingReasonList =
        RatingReasonList(reasons.map { RatingReason(key = it.id, title = it.title) })
}
