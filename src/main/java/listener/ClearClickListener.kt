package listener

import android.app.Activity
import android.view.View
import com.galdario.R
import com.google.android.material.snackbar.Snackbar

/**
 * A click listener that runs one of several small actions on [target], picked by [action]:
 * 1 runs [target] as the callback the tap stands for (a plus icon's click); 6 shows the plain
 * snackbar of the activity [target] (the design demo's first button).
 */
class ClearClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            6 -> {
                val activity = target as Activity
                Snackbar.make(view, activity.getString(R.string.later_demo_snackbar_message), Snackbar.LENGTH_LONG).show()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as? () -> Unit)?.invoke()
            }
        }
    }
}
