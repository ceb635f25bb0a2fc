/*
 * Wraps the favourites empty-state layout and lets callers hide or show the binding's root.
 * Inflation is lazy: the frame stays empty until hideContent or showContent first reads binding.
 * That first read also checks that icon, root, subtitle and title exist, throwing a
 * NullPointerException that names the first missing id.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.galdario.R
import databinding.FavouriteEmptyStateBinding
import ui.gone
import ui.visible

class FavouriteEmptyStateFrameLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding by lazy {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.favourite_empty_state, this)

        fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

        ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw missingView(R.id.icon)
        val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(this, R.id.root)
            ?: throw missingView(R.id.root)

        ViewBindings.findChildViewById<TextView>(this, R.id.subtitle)
            ?: throw missingView(R.id.subtitle)
        ViewBindings.findChildViewById<TextView>(this, R.id.title)
            ?: throw missingView(R.id.title)

        // Only the frame and the root layout are kept; the other lookups serve purely as presence
        // checks.
        FavouriteEmptyStateBinding(this, contentLayout)
    }

    fun hideContent() {
        binding.root.gone()
    }

    fun showContent() {
        binding.root.visible()
    }
}
