/*
 * Displays one order summary row: an icon, a title, and an optional subtitle and action button.
 * The layout is inflated once in init. bind fills it from an OrderSummaryItem and may be called
 * again, while the button's click handling is set separately through setupButtonListener.
 */
package com.galdario.presentation.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galdario.R
import databinding.OrderSummaryListItemBinding
import summary.OrderSummaryItem
import util.AppComponentAccessor

class OrderSummaryListItem
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs, 0) {
        private val binding: OrderSummaryListItemBinding

        // Inflating with attachToRoot false and then calling addView gives the child layout params
        // generated for this FrameLayout before it is attached.
        init {
            val view =
                LayoutInflater.from(context)
                    .inflate(R.layout.order_summary_list_item, this, false)
            addView(view)
            binding = OrderSummaryListItemBinding.bind(view)
        }

    fun bind(item: OrderSummaryItem,
             @ColorRes imageTintColor: Int? = null,
             @ColorRes imageBackgroundColor: Int? = null) {
        binding.image.setImageDrawable(AppComponentAccessor.getDrawable(context, item.image))
        // A null color leaves whatever tint the image already has, so a tint from an earlier bind
        // stays in place.
        if (imageTintColor != null) {
            binding.image.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, imageTintColor))
        }
        if (imageBackgroundColor != null) {
            binding.image.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, imageBackgroundColor))
        }

        binding.text.text = item.text

        item.subtitle?.let { binding.subtitle.text = it }
        item.buttonText?.let { binding.button.text = it }

        // Visibility follows the nullable field, not the text: a null subtitle hides the view even
        // though its old text was left untouched above, while a non-null subtitle gets both new
        // text and VISIBLE.
        binding.subtitle.visibility =
            when (item.subtitle) {
                null -> View.GONE
                else -> View.VISIBLE
            }

        binding.button.visibility =
            when (item.buttonText) {
                null -> View.GONE
                else -> View.VISIBLE
            }
    }

        // The listener is kept apart from bind, so rebinding data does not replace it; each call
        // here replaces the previous one.
        fun setupButtonListener(onActionListener: () -> Unit) {
            binding.button.setOnClickListener { onActionListener() }
        }
    }
