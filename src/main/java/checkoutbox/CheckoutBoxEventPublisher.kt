package checkoutbox

import addonstate.BoxState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The box being checked out, one for the app: the pickers publish it, the checkout screen and the
 * add-on picker read it. Null while no box is being put together.
 */
class CheckoutBoxEventPublisher {

    /** The current box (null for none). */
    val state: StateFlow<BoxState?> get() = box

    fun publish(boxState: BoxState?) {
        box.value = boxState
    }

    private companion object {
        /** Shared by every instance, as the app graph's single store. */
        val box = MutableStateFlow<BoxState?>(null)
    }
}
