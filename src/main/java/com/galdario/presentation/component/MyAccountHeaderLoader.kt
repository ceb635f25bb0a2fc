/*
 * A header placeholder that shows an error icon and a one-line error message whose trailing retry
 * word is coloured, with a retry action that callers can attach. The layout is inflated, added as
 * a child, and its required views are collected into a binding. Only after that are the message
 * and icon built and set, so the private setters can rely on binding.
 */
package com.galdario.presentation.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.galdario.R
import com.galdario.presentation.component.loadingButton.ThreeDotLoading
import databinding.MyAccountHeaderLoaderBinding

class MyAccountHeaderLoader(
    context: Context,
    attribute: AttributeSet?
) : FrameLayout(context, attribute) {

    val binding: MyAccountHeaderLoaderBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.my_account_header_loader, this, false)
        addView(root)

        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val errorText = ViewBindings.findChildViewById<TextView>(root, R.id.error_text)
            ?: throw missingView(R.id.error_text)
        val icon = ViewBindings.findChildViewById<ImageView>(root, R.id.header_icon)
            ?: throw missingView(R.id.header_icon)
        val retry = ViewBindings.findChildViewById<ThreeDotLoading>(root, R.id.retry)
            ?: throw missingView(R.id.retry)
        // The inflated root must be a RelativeLayout; it is passed to the binding twice, once as
        // its root and once as the retry layout.
        val retryLayout = root as RelativeLayout

        binding = MyAccountHeaderLoaderBinding(
            retryLayout,
            errorText,
            icon,
            retry,
            retryLayout
        )

        val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_exclamation_red_100_circle_16dp)
        val startText = context.getString(R.string.error)
        val buttonText = context.getString(R.string.retry)
        val spacing = " "
        val error = SpannableString(startText + spacing + buttonText)
        // The span covers only the retry word. With a 5-character error word and a 5-character
        // retry word, the message is 11 characters long, so colour applies from index 6 to 11.
        val startPosition = error.length - buttonText.length
        val endPosition = error.length

        error.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.dark_green_100)),
            startPosition,
            endPosition,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        setHeaderIcon(iconDrawable)
        setHeaderError(error)
    }

    private fun setHeaderError(string: SpannableString?) {
        binding.errorText.text = string
    }

    private fun setHeaderIcon(drawable: Drawable?) {
        binding.icon.setImageDrawable(drawable)
    }

    /**
     * The listener goes on retryLayout, which is the inflated root itself, rather than on the
     * retry view.
     */
    fun setOnRetryClickListener(retryClickListener: NetworkErrorFrameLayout.OnRetryClickListener) {
        binding.retryLayout.setOnClickListener { retryClickListener.onRetryClick() }
    }
}
