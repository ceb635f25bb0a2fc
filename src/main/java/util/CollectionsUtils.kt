package util

/** Small collection helpers. */
object CollectionsUtils {

    /** A read-only list of [elements], in order. */
    fun <T> listOf(vararg elements: T): List<T> = elements.toList()
}
