package image

/**
 * The progress picture of a rewards banner: [progress] of [totalSteps] steps of a challenge done
 * (e.g. 2 of 5 boxes ordered).
 */
class Image(val progress: Int, val totalSteps: Int)
