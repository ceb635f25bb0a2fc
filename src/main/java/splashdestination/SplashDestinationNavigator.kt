package splashdestination

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Lets the splash pick and open its destination only once.
 */
class SplashDestinationNavigator {

    private val started = AtomicBoolean(false)

    /** True the first time only; later calls return false. */
    fun claim(): Boolean = started.compareAndSet(false, true)
}
