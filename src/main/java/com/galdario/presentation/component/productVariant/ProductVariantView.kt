/*
 * Shows a header above a list of product variants, using a FrameLayout that inflates its own
 * layout. The header text comes from the XML attributes. Callers fill the list with setVariantList
 * and get taps through setSelectListener, and both hand their argument straight to the one adapter
 * the view owns.
 */
package com.galdario.presentation.component.productVariant

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galdario.presentation.component.recipeCard.entity.VariantsItem
import databinding.ProductVariantBinding
import styles.ProductFilterStyleable
import variants.VariantsAdapter

class ProductVariantView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Passing true for attachToRoot adds the inflated layout as a child of this view.
     */
    private val binding = ProductVariantBinding
        .inflate(LayoutInflater.from(context), this, true)

    private val variantsAdapter: VariantsAdapter = VariantsAdapter()

    init {
        // When the view is built without attributes, nothing is read and the header keeps the text
        // the layout gives it.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                ProductFilterStyleable.productVariantView
            )
            // index 0 is the header attribute
            setHeader(typedArray.getText(0))
            // The typed array is recycled only after the header text has been read from it.
            typedArray.recycle()
        }
        // The adapter is attached whether or not attributes were supplied.
        binding.variants.adapter = variantsAdapter
    }

    private fun setHeader(text: CharSequence?) {
        binding.header.text = text
    }

    fun setSelectListener(onItemClickListener: (VariantsItem) -> Unit) {
        variantsAdapter.onItemClickListener = onItemClickListener
    }

    fun setVariantList(variants: List<VariantsItem>) {
        variantsAdapter.submitList(variants)
    }
}
