package toggles

/** A source of toggle values (remote config, a debug screen...). */
fun interface ToggleInterceptor {
    /** The value for [key], or null to leave it to the next source or the default. */
    fun valueOf(key: String): Boolean?
}
