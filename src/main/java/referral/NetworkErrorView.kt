package referral

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.galdario.R

/**
 * The notice that loading failed, with a retry button. It shows only when [show] is called and
 * takes its retry through [setOnRetryClickListener].
 */
class NetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val retry: Button

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(TextView(context).apply {
            id = R.id.network_error_message
            gravity = Gravity.CENTER
            setText(R.string.referral_network_error)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        retry = Button(context).apply {
            id = R.id.network_error_retry
            setText(R.string.referral_network_error_retry)
        }
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }

    /** [onRetry] runs on each tap of the retry button; it replaces the one before. */
    fun setOnRetryClickListener(onRetry: () -> Unit) {
        retry.setOnClickListener { onRetry() }
    }
}
