package pendingskip

import reasonsdomain.EventReason

/** The reason and comment of the member's last skip (or of the skip that failed), kept for the session. */
data class PendingSkip(val reason: EventReason?, val comment: String?)
