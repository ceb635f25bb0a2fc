package model

/** How far a rewards challenge is: [current] of [total]. */
data class RewardsProgress(val current: Float, val total: Float)
