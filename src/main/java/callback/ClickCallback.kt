package callback

/** A tap with nothing to hand over, as the plus/minus counter reports its clicks. */
typealias ClickCallback = () -> Unit
