package collections

/** Read-only lists for the Java enum types of the schema (com.galdario.apollo.type). */
object CollectionsUtils {

    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.toList()

    @JvmStatic
    fun <T> listOfOne(element: T): List<T> = kotlin.collections.listOf(element)

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = kotlin.collections.listOf(element)
}
