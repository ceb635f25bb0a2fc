package request

/**
 * Settings applied to image requests, keyed by [Option]. [set] returns the settings themselves, so
 * calls can be chained.
 */
class RequestSettings {

    private val values = LinkedHashMap<Option<*>, Any?>()

    fun <T> set(option: Option<T>, value: T): RequestSettings {
        values[option] = value
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> get(option: Option<T>): T =
        if (values.containsKey(option)) values[option] as T else option.defaultValue

    fun isSet(option: Option<*>): Boolean = values.containsKey(option)
}
