/*
 * Shows a two-state switch as two child views, switchedOn and switchedOff, with only the one
 * matching the checked flag visible. Clicks on either child reach one listener, which receives
 * this whole view. The view never flips its own state, so the caller must set isChecked to change
 * sides.
 */
package com.galdario.presentation.component.switcher

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galdario.R
import databinding.SwitchButtonBinding
import viewutil.setVisible
import styles.ProductFilterStyleable

class SwitchButtonView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: SwitchButtonBinding
    private var checked = false

    /** Whether the on (checked) side shows; setting it is [setChecked]. */
    var isChecked: Boolean
        get() = checked
        /**
         * The JVM name keeps this setter from clashing with the setChecked(Boolean) method below,
         * which would otherwise compile to the same signature.
         */
        @JvmName("changeChecked")
        set(value) = setChecked(value)

    init {
        // Inflating with attachToRoot false returns the layout root that SwitchButtonBinding.bind
        // needs; addView then attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.switch_button, this, false)
        addView(view)

        binding = SwitchButtonBinding.bind(view)

        setupAttributes(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun setupAttributes(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(
            attrs,
            ProductFilterStyleable.switchButtonAttrs
        )
        // Reads index 0 of switchButtonAttrs, so a view declared without that attribute starts
        // checked.
        val checked = a.getBoolean(0, true)
        setChecked(checked)
        binding.switchedOn.setVisible(this.checked)
        binding.switchedOff.setVisible(!this.checked)
        a.recycle()
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.switchedOn.setVisible(checked)
        binding.switchedOff.setVisible(!checked)
    }

    fun setOnClickListener(onClickListener: (View) -> Unit) {
        binding.switchedOn.setOnClickListener {
            onClickListener.invoke(this@SwitchButtonView)
        }
        binding.switchedOff.setOnClickListener {
            onClickListener.invoke(this@SwitchButtonView)
        }
    }

    fun setSkippedTitle(title: String) {
        binding.switchedOn.text = title
    }

    fun setUnSkippedTitle(title: String) {
        binding.switchedOff.text = title
    }
}
