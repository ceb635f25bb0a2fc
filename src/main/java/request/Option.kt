package request

/** A named decoding or request setting with the value used when none is set. */
class Option<T>(val key: String, val defaultValue: T) {
    override fun toString(): String = key
}
