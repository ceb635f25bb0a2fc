package reasonsdomain

/**
 * A reason the member can give for an event (stopping the membership), with its finer reasons
 * [children]. [isOrderFrequency] marks a reason that a change of order frequency answers.
 */
data class EventReason(
    val id: String,
    val title: String,
    val description: String?,
    val children: List<EventReason>,
    val isOrderFrequency: Boolean
) {
    /** The key the reasons screen selects by. */
    val key: String get() = id

    val label: String get() = title

    val hasChildren: Boolean get() = children.isNotEmpty()
}
