package preconditions

/** Checks of what a screen builds its jobs on. */
object CoroutineLaunchers {

    /** Throws NullPointerException, naming what was missing, when [value] is null. */
    @JvmStatic
    fun <T : Any> requireNotNull(value: T?, name: String = "dispatcher"): T =
        value ?: throw NullPointerException("$name is null")

    /** The same check, under the name manage subscription calls it by. */
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T = requireNotNull(value)
}
