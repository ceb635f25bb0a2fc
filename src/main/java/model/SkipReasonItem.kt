package model

/** A row of the skip survey's reason list. */
data class SkipReasonItem(val position: Int, val id: String, val name: String)
