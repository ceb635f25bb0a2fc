package ranges

/** Number range helpers. */
object RangeUtils {
    /** [value], or [minimum] where it is smaller. */
    fun coerce(value: Float, minimum: Float): Float = value.coerceAtLeast(minimum)
}
