/*
 * Inflates the empty-state layout straight into this frame and, during construction, checks that
 * six expected child views exist, throwing a NullPointerException that names the first missing
 * resource. Only the show-first-box button, the help button and the root layout are passed into
 * the binding; the other three lookups act purely as presence checks. Because the binding is
 * filled in the init block, the two click setters can be called at any time afterwards.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.galdario.R
import databinding.EmptyStateBinding

class EmptyStateFrameLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: EmptyStateBinding

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.empty_state, this)

        // Only builds the exception; each lookup below throws it, with getResourceName turning the
        // id into a readable resource name for the message.
        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        val showFirstBox = ViewBindings.findChildViewById<Button>(this, R.id.show_first_box)
            ?: throw missingView(R.id.show_first_box)

        ViewBindings.findChildViewById<TextView>(this, R.id.description)
            ?: throw missingView(R.id.description)
        val help = ViewBindings.findChildViewById<Button>(this, R.id.get_help)
            ?: throw missingView(R.id.get_help)
        ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw missingView(R.id.icon)
        ViewBindings.findChildViewById<TextView>(this, R.id.message)
            ?: throw missingView(R.id.message)
        val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.root)
            ?: throw missingView(R.id.root)

        binding = EmptyStateBinding(this, showFirstBox, help, contentLayout)
    }

    /**
     * Each call replaces the button's previous listener, since a view holds a single click
     * listener.
     */
    fun setOnGetHelpClickListener(helpClickListener: HelpClickListener) {
        binding.help.setOnClickListener { helpClickListener.onHelpClick() }
    }

    fun setShowFirstBoxClickListener(showFirstBoxClickListener: ShowFirstBoxClickListener) {
        binding.showFirstBox.setOnClickListener { showFirstBoxClickListener.onShowFirstBoxClick() }
    }

    fun interface HelpClickListener {
        fun onHelpClick()
    }

    fun interface ShowFirstBoxClickListener {
        fun onShowFirstBoxClick()
    }
}
