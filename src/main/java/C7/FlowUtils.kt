package C7

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

object FlowUtils {

    /** Collects flow to its end, dropping its values; its failure is rethrown. */
    @JvmStatic
    suspend fun awaitCompletion(flow: Flow<*>) {
        flow.collect()
    }
}
