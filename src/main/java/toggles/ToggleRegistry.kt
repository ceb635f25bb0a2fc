package toggles

import java.util.concurrent.CopyOnWriteArrayList

/** The sources asked for toggle values, in the order added. */
class ToggleRegistry {
    val interceptors: MutableList<ToggleInterceptor> = CopyOnWriteArrayList()
}
