package viewutil

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.annotation.DimenRes

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from sight and from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Shows the view when [isVisible], otherwise removes it from sight and from the layout. */
fun View.setVisible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** A short message over [activity]. */
fun displayMessage(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** A dimension resource that holds a plain number (such as a ratio of 0.8), as that number. */
fun floatDimension(@DimenRes id: Int, context: Context): Float {
    val value = TypedValue()
    context.resources.getValue(id, value, true)
    return if (value.type == TypedValue.TYPE_FLOAT) value.float else value.getDimension(context.resources.displayMetrics)
}
