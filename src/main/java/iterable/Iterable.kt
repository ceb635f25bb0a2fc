package iterable

import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableInAppManager

/** Shortcuts to the Iterable SDK. */
object Iterable {

    /** The in-app message manager, or null before the SDK was initialized. */
    val inAppManager: IterableInAppManager?
        get() = IterableApi.getInstance().inAppManager
}
