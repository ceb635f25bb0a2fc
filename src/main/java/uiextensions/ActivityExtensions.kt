package uiextensions

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.galdario.R
import ui.hideKeyboard

/** The navigation controller of the activity's nav host (`R.id.nav_host`), or null without one. */
fun FragmentActivity.findNavController(): NavController? =
    (supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment)?.navController

/**
 * Closes the soft keyboard when the member touches [view] outside a text field; [slop] is the
 * distance in pixels a finger may move and still count as a touch.
 */
@SuppressLint("ClickableViewAccessibility")
fun Activity.hideKeyboardWhenTouch(slop: Int, view: View) {
    var downX = 0f
    var downY = 0f
    view.setOnTouchListener { touched, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> if (Math.abs(event.x - downX) <= slop && Math.abs(event.y - downY) <= slop) {
                currentFocus?.hideKeyboard() ?: touched.hideKeyboard()
            }
        }
        false
    }
}

/** Lets the activity's window draw behind the system bars. */
fun Activity.setupEdgeToEdge() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
}
