package skippedpicker

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * The skipped week's picker's request state: a spinner while a request runs ([start]), gone once
 * it ended ([stop]); a tap on it asks for the request again.
 */
class NetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun start() {
        visibility = View.VISIBLE
    }

    fun stop() {
        visibility = View.GONE
    }

    fun setOnRetryClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }
}
