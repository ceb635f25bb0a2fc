package addonpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The add-on picker's loading state: a spinner while the add-ons load ([startLoading]), gone once
 * they are shown ([stopLoading]); a tap on it loads them again.
 */
class AddOnPickerErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
    }

    fun startLoading() {
        visibility = View.VISIBLE
    }

    fun stopLoading() {
        visibility = View.GONE
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
