package reasonsmodel

import reasonsdomain.EventReason

/** One reason of the list: its back-end [id], the [key] the list selects it by, its [label]. */
data class ReasonViewItem(
    val id: String,
    val key: String,
    val label: String,
    val hasSubReasons: Boolean
)

/** The reasons shown on one step of the reasons screen. */
data class ReasonListViewItem(val reasons: List<ReasonViewItem>)

/** Turns the back-end's reasons into the list's items. */
class ReasonMapper {
    fun map(reason: EventReason): ReasonViewItem =
        ReasonViewItem(reason.id, reason.key, reason.label, reason.hasChildren)
}
