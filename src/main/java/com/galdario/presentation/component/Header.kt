/*
 * A titled header with an optional subtitle and action button. It inflates the header layout as a
 * child of this RelativeLayout and collects its views into a binding, failing with a
 * NullPointerException if any of five views is missing. It then applies the title, subtitle,
 * button text and button visibility from XML attributes, and the public setters can change each of
 * these later and attach the button's click action.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.galdario.R
import databinding.HeaderBinding
import ui.gone
import ui.visible

class Header(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    val binding: HeaderBinding

    init {
        // Inflated without attaching and then added explicitly, so the layout's root view becomes
        // a child of this header.
        val layout = LayoutInflater.from(context).inflate(R.layout.header, this, false)
        addView(layout)

        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(id))

        val button = ViewBindings.findChildViewById<Button>(layout, R.id.button)
            ?: throw missingView(R.id.button)

        val skeletonSubtitle = ViewBindings.findChildViewById<SkeletonLayout>(layout, R.id.skeleton_subtitle)
            ?: throw missingView(R.id.skeleton_subtitle)
        val skeletonTitle = ViewBindings.findChildViewById<SkeletonLayout>(layout, R.id.skeleton_title)
            ?: throw missingView(R.id.skeleton_title)
        val subtitle = ViewBindings.findChildViewById<TextView>(layout, R.id.subtitle)
            ?: throw missingView(R.id.subtitle)
        val title = ViewBindings.findChildViewById<TextView>(layout, R.id.title)
            ?: throw missingView(R.id.title)

        // The cast requires the header layout's root to be a RelativeLayout; any other root type
        // fails here.
        binding = HeaderBinding(
            layout as RelativeLayout,
            button,
            skeletonSubtitle,
            skeletonTitle,
            subtitle,
            title
        )

        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Header)

        val title = typedArray.getText(R.styleable.Header_title)
        val subtitle = typedArray.getText(R.styleable.Header_subtitle)
        val buttonText = typedArray.getText(R.styleable.Header_buttonText)
        // Defaults to true, so a header without the attribute shows its button.
        val buttonVisible = typedArray.getBoolean(R.styleable.Header_buttonOnClickEnabled, true)

        setHeaderTitle(title)
        setHeaderSubtitle(subtitle)
        setHeaderButtonText(buttonText)
        // The button is shown with a click that does nothing until a caller passes a real
        // listener.
        setHeaderButtonClickListener(buttonVisible, null)

        // Recycled only after every attribute has been read, since a recycled array must not be
        // used again.
        typedArray.recycle()
    }

    fun setHeaderButtonClickListener(buttonEnabled: Boolean, clickListener: (() -> Unit)?) {
        if (buttonEnabled) {
            binding.button.visible()
            binding.button.setOnClickListener { clickListener?.invoke() }
        } else {
            binding.button.gone()
        }
    }

    fun setHeaderButtonText(text: CharSequence?) {
        binding.button.text = text
    }

    fun setHeaderSubtitle(subtitle: CharSequence?) {
        // Null or empty input hides the subtitle skeleton and leaves the subtitle's previous text
        // in place; non-empty text is set before the skeleton is shown.
        if (subtitle.isNullOrEmpty()) {
            binding.skeletonSubtitle.gone()
        } else {
            binding.subtitle.text = subtitle
            binding.skeletonSubtitle.visible()
        }
    }

    fun setHeaderTitle(title: CharSequence?) {
        binding.title.text = title
    }

    fun setHeaderTitleColor(@ColorRes color: Int) {
        binding.title.setTextColor(ContextCompat.getColor(context, color))
    }
}
