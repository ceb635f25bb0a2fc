package eventreasons

/** A reason a member can pick for an event (e.g. a low recipe rating): its code [id] and [title]. */
data class EventReason(val id: String, val title: String)
