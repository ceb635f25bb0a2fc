/*
 * Holds five button styles in one ConstraintLayout and shows only the one picked by an integer
 * type attribute, with loading dots on top. Construction reads the text, enabled, type and tint
 * attributes and applies them. Text, loading state, click listeners and setEnabled go to all five
 * buttons, so whichever one is visible behaves the same. setActiveButtonEnabled touches only the
 * button that matches the type. startLoading blanks the labels and shows the dots, and stopLoading
 * puts back the last text saved by setLoadingButtonText.
 */
package com.galdario.presentation.component.loadingButton

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.galdario.R
import databinding.LoadingButtonBinding
import ui.hide
import ui.show

class LoadingButton : ConstraintLayout {

    /**
     * Last label passed to setLoadingButtonText. stopLoading restores it after startLoading has
     * blanked the buttons.
     */
    private var text: CharSequence? = null
    /**
     * Holds the type attribute, 0 to 5, where 0 and 1 both pick the primary button. Any other
     * value changes no visibility, and setActiveButtonEnabled then returns without effect.
     */
    private var type: Int = 0
    private val binding: LoadingButtonBinding

    /**
     * Delegates with defStyleAttr 0, so no default style attribute is applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflated without attaching, so the returned view is the layout root itself, which is
        // then added and bound.
        val view = LayoutInflater
            .from(context)
            .inflate(R.layout.loading_button, this, false)
        addView(view)
        binding = LoadingButtonBinding.bind(view)
        // Has to come after binding is assigned, because every setter it calls goes through
        // binding.
        setupAttributes(attrs)
    }

    private fun setLoadingButtonType(type: Int) {
        binding.apply {
            when (type) {
                0,
                1 -> {
                    primaryButton.show()
                    destructiveButton.hide()
                    primaryRoundedButton.hide()
                    secondaryRoundedButton.hide()
                    destructiveRoundedButton.hide()
                }
                2 -> {
                    primaryButton.hide()
                    destructiveButton.show()
                    primaryRoundedButton.hide()
                    secondaryRoundedButton.hide()
                    destructiveRoundedButton.hide()
                }
                3 -> {
                    primaryButton.hide()
                    destructiveButton.hide()
                    primaryRoundedButton.show()
                    secondaryRoundedButton.hide()
                    destructiveRoundedButton.hide()
                }
                4 -> {
                    primaryButton.hide()
                    destructiveButton.hide()
                    primaryRoundedButton.hide()
                    secondaryRoundedButton.show()
                    destructiveRoundedButton.hide()
                }
                5 -> {
                    primaryButton.hide()
                    destructiveButton.hide()
                    primaryRoundedButton.hide()
                    secondaryRoundedButton.hide()
                    destructiveRoundedButton.show()
                }
            }
        }
    }

    private fun setLoadingButtonTintColor(tintColor: Int) {
        binding.loadingDots.setTintColor(tintColor)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)

        val text = a.getText(R.styleable.LoadingButton_loading_button_text)
        // Defaults to false, so a button declared without this attribute starts disabled.
        val enabled = a.getBoolean(R.styleable.LoadingButton_loading_button_enabled, false)
        // Stored in the field before setActiveButtonEnabled runs, because that method picks its
        // target by reading type.
        type = a.getInt(R.styleable.LoadingButton_loading_button_type, 0)
        val tintColor = a.getColor(R.styleable.LoadingButton_loading_button_tint_color, context.getColor(R.color.colorGreen))

        setLoadingButtonText(text)
        setActiveButtonEnabled(enabled)
        setLoadingButtonTintColor(tintColor)
        setLoadingButtonType(type)

        a.recycle()
    }

    fun setActiveButtonEnabled(enabled: Boolean) {
        // For example, type 3 enables or disables only primaryRoundedButton, and the hidden
        // buttons keep their state.
        when (type) {
            0 -> binding.primaryButton
            1 -> binding.primaryButton
            2 -> binding.destructiveButton
            3 -> binding.primaryRoundedButton
            4 -> binding.secondaryRoundedButton
            5 -> binding.destructiveRoundedButton
            else -> return
        }.isEnabled = enabled
    }

    fun stopLoading() {
        binding.apply {
            loadingDots.hide()
            // setupAttributes always calls setLoadingButtonText, so this is at least the XML text,
            // which can be null.
            primaryButton.text = text
            destructiveButton.text = text
            primaryRoundedButton.text = text
            secondaryRoundedButton.text = text
            destructiveRoundedButton.text = text
        }
    }

    fun startLoading() {
        binding.apply {
            loadingDots.show()
            primaryButton.text = ""
            destructiveButton.text = ""
            primaryRoundedButton.text = ""
            secondaryRoundedButton.text = ""
            destructiveRoundedButton.text = ""
        }
    }

    /**
     * Unlike setActiveButtonEnabled, this sets all five buttons, hidden ones included, and the
     * container itself.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.apply {
            primaryButton.isEnabled = enabled
            destructiveButton.isEnabled = enabled
            primaryRoundedButton.isEnabled = enabled
            secondaryRoundedButton.isEnabled = enabled
            destructiveRoundedButton.isEnabled = enabled
        }
    }

    fun setLoadingButtonText(text: CharSequence?) {
        binding.apply {
            primaryButton.text = text
            primaryRoundedButton.text = text
            destructiveButton.text = text
            secondaryRoundedButton.text = text
            destructiveRoundedButton.text = text
        }

        this.text = text
    }

    /**
     * Takes a Kotlin lambda, so this is a new overload and not an override of
     * View.setOnClickListener. It attaches the listener to each inner button rather than to this
     * layout.
     */
    fun setOnClickListener(onClickListener: () -> Unit) {
        binding.apply {
            primaryButton.setOnClickListener { onClickListener() }
            destructiveButton.setOnClickListener { onClickListener() }
            primaryRoundedButton.setOnClickListener { onClickListener() }
            secondaryRoundedButton.setOnClickListener { onClickListener() }
            destructiveRoundedButton.setOnClickListener { onClickListener() }
        }
    }
}
