package screensupport

/** The null check that the generated component code runs on what a provider hands out. */
@Suppress("ClassName")
object f {

    /** Returns [value], or throws as a component does when a provider returns null. */
    @JvmStatic
    fun <T> d(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
}
