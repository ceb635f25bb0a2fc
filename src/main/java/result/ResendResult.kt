package result

/** The answer to sending an invitation e-mail again: [success] with the invitation's [id], else id -1. */
data class ResendResult(
    val id: Int,
    val success: Boolean
)
