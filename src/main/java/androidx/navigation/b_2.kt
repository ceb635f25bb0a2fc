package androidx.navigation

import android.app.Activity
import android.view.View
import com.galdario.R
import com.google.android.material.snackbar.Snackbar

/**
 * The design demo's second snackbar (action 8): a message with an action button of the
 * activity [target]; the action closes the snackbar. Other actions run [target] as a callback.
 */
class b_2(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            8 -> {
                val activity = target as Activity
                Snackbar.make(view, activity.getString(R.string.later_demo_snackbar_action_message), Snackbar.LENGTH_INDEFINITE)
                    .setAction(activity.getString(R.string.later_demo_snackbar_action)) { }
                    .show()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as? () -> Unit)?.invoke()
            }
        }
    }
}
