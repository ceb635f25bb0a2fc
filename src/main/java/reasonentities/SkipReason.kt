package reasonentities

import reasonsdomain.EventReason

/**
 * A reason for skipping an order in the skip survey: its place [position] in the back-end's list,
 * its finer reasons [children], and whether it asks for the member's own words ([isFreeText]).
 */
data class SkipReason(
    val position: Int,
    val id: String,
    val name: String,
    val children: MutableList<SkipReason>,
    val isFreeText: Boolean,
    private val reason: EventReason? = null
) {
    /** The event reason the skip is sent with. */
    fun toEventReason(): EventReason =
        reason ?: EventReason(id, name, null, children.map { it.toEventReason() }, false)
}

/** The back-end's [EventReason] as a survey reason at [position], its children with theirs. */
fun EventReason.toSkipReason(position: Int): SkipReason = SkipReason(
    position = position,
    id = id,
    name = title,
    children = children.mapIndexed { index, child -> child.toSkipReason(index) }.toMutableList(),
    isFreeText = description != null,
    reason = this
)
