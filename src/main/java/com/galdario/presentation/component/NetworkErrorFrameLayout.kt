/*
 * Wraps a merge-inflated network error layout inside a CoordinatorLayout so a screen can toggle it
 * with show and hide and hook up its retry button; the binding is created once at construction and
 * is the only route to the child views.
 */
package com.galdario.presentation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import databinding.NetworkErrorFrameLayoutBinding
import ui.hide
import ui.show

class NetworkErrorFrameLayout
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0,
    ) : CoordinatorLayout(context, attrs, defStyleAttr) {
        // The layout is a <merge>, so its views are attached directly to this view.
        private val binding: NetworkErrorFrameLayoutBinding =
            NetworkErrorFrameLayoutBinding.inflate(LayoutInflater.from(context), this)
        fun show() {
            binding.root.show()
        }

        fun hide() {
            binding.root.hide()
        }

        // Each call replaces the retry view's earlier click listener; because OnRetryClickListener
        // is a fun interface, Kotlin callers can pass a lambda.
        fun setOnRetryClickListener(retryClickListener: OnRetryClickListener) {
            binding.retry.setOnClickListener {
                retryClickListener.onRetryClick()
            }
        }

        fun interface OnRetryClickListener {
            fun onRetryClick()
        }
    }
