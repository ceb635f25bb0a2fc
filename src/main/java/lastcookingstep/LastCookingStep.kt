package lastcookingstep

import android.app.Activity

/** The last page of cooking mode: the finished dish, and the button that marks it cooked. */
interface LastCookingStepView {
    fun showLoading()

    fun hideLoading()

    fun showMessage(message: String?)

    /** A failed mark as cooked; shown as a message. */
    fun showError(message: String) = showMessage(message)
}

/** Leaves cooking mode. */
interface LastCookingStepRouter {
    fun close()
}

/** Closes the cooking mode activity [activity]. */
class LastCookingStepNavigator(private val activity: Activity) : LastCookingStepRouter {
    override fun close() {
        activity.finish()
    }
}
