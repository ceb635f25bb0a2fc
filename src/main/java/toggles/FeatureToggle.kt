package toggles

/**
 * One on/off feature: its [key], the value it has when nothing else decides ([default]), and the
 * registry whose interceptors may decide otherwise (the first that knows the key wins).
 */
class FeatureToggle(
    val key: String,
    private val default: Boolean,
    private val registry: ToggleRegistry
) {
    fun get(): Boolean =
        registry.interceptors.firstNotNullOfOrNull { it.valueOf(key) } ?: default

    val value: Boolean get() = get()

    fun isEnabled(): Boolean = get()

    override fun toString(): String = "$key=${get()}"
}
