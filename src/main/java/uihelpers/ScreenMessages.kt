package uihelpers

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.galdario.R
import ui.INSET_BOTTOM
import ui.INSET_LEFT
import ui.INSET_RIGHT
import ui.applyWindowInsets
import ui.hideKeyboard

/** Visibility and insets of one view, called as functions of this object. */
object ViewVisibility {

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Sets the opacity of [view]'s background to [alpha] (0 to 255). */
    fun applyAlpha(alpha: Int, view: View) {
        view.background?.alpha = alpha
    }

    /** Closes the soft keyboard opened for [view]. */
    fun hideKeyboard(view: View) {
        view.hideKeyboard()
    }

    /** Marks [layout] as holding a valid entry: its helper text in the valid (green) colour. */
    fun applyValidStyle(layout: com.google.android.material.textfield.TextInputLayout) {
        layout.setHelperTextColor(android.content.res.ColorStateList.valueOf(ContextCompat.getColor(layout.context, R.color.primary_green)))
    }

    /** Keeps [view]'s content clear of the system bars at its sides and bottom. */
    fun applyInsetsPadding(view: View) {
        applyWindowInsets(INSET_LEFT or INSET_RIGHT or INSET_BOTTOM, view)
    }

    /** Keeps [view]'s content clear of the system bars on [sides] (ui's INSET_ flags; 15 is all four). */
    fun applyInsets(sides: Int, view: View) {
        applyWindowInsets(sides, view)
    }
}

/** The parcelable stored under [key], or null when there is none or it is of another type. */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key) as? T
    }

private const val MESSAGE_SHOWN_MILLIS = 3000L

/**
 * Shows [message] in the activity's flash message, a banner over the top of the window, for three
 * seconds. A newer message replaces the one shown.
 */
fun Activity.showMessage(message: String) {
    val content = findViewById<ViewGroup>(android.R.id.content) ?: return
    val banner = content.findViewById<TextView>(R.id.flash_message) ?: TextView(this).apply {
        id = R.id.flash_message
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setTextColor(ContextCompat.getColor(context, android.R.color.white))
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
        elevation = 8 * resources.displayMetrics.density
        setOnClickListener { it.visibility = View.GONE }
        content.addView(
            this,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
    }
    banner.text = message
    banner.visibility = View.VISIBLE
    banner.bringToFront()
    val hide = banner.getTag(R.id.flash_message) as? Runnable ?: Runnable { banner.visibility = View.GONE }
        .also { banner.setTag(R.id.flash_message, it) }
    banner.removeCallbacks(hide)
    banner.postDelayed(hide, MESSAGE_SHOWN_MILLIS)
}

/** Shows the text of [message] in a short toast. */
fun Activity.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
