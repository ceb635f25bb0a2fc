/*
 * Shows a row of up to two buttons, a prominent one and an alternative one, which a progress
 * layout can replace as a whole. Each constructor inflates view_buttons and wires both buttons to
 * report a Category to the registered ButtonViewListener. The XML constructors then read styled
 * attributes into the current Configuration and apply it. Applying always goes through setView,
 * which sets button visibility from the type, applies margins and hands each Button its own
 * configuration. Assigning a new configuration reapplies it at once, but edits to fields of the
 * existing one take effect only when setView next runs.
 */
package com.galdario.components.buttonView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galdario.R
import com.galdario.ui.ProgressLayout
import com.galdario.utils.ThreadUtil

/**
 * Row of a prominent and an alternative button that can be swapped for a progress indicator.
 */
class ButtonView : LinearLayout {

    /**
     * When this is null, clicks are ignored.
     */
    private var buttonViewListener: ButtonViewListener? = null
    fun setButtonViewListener(listener: ButtonViewListener?) { buttonViewListener = listener }

    /**
     * Data class members come only from buttonType, so equals, hashCode and copy ignore type, the
     * button configs and the margins; copy gives them back at their initial values.
     */
    data class Configuration(var buttonType: Type) {
        var type: Type = buttonType
        var prominentButtonConfig: Button.Configuration = Button.Configuration(Button.Style.PRIMARY)
        var alternativeButtonConfig: Button.Configuration = Button.Configuration(Button.Style.SECONDARY)
        /**
         * A null margin leaves the container's current margin untouched in setPaddingIfNeeded.
         */
        var marginTop: Int? = null
        var marginRight: Int? = null
        var marginLeft: Int? = null
        var marginBottom: Int? = null
    }

    enum class Type {
        NONE, ONE, TWO
    }

    /**
     * The initializer sets the backing field without calling setView, so a view built with only a
     * Context keeps the layout's own defaults until a configuration is assigned.
     */
    var configuration = Configuration(Type.NONE)
        set(value) {
            field = value
            setView()
        }

    constructor(context: Context?) : super(context) {
        inflateView()
    }

    /**
     * inflateView must run first, because attribute handling ends in setView, which looks up the
     * inflated children.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
        obtainButtonStyleFromAttr(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
        obtainButtonStyleFromAttr(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflateView()
        obtainButtonStyleFromAttr(attrs)
    }

    /**
     * Property initializers like these and configuration run after the super call but before any
     * constructor body, so they already exist when inflateView attaches them.
     */
    private val prominentButtonOnClickListener = OnClickListener { buttonViewListener?.onClick(Category.PROMINENT) }

    private val alternativeButtonOnClickListener = OnClickListener { buttonViewListener?.onClick(Category.ALTERNATIVE) }

    private fun inflateView() {
        inflate(context, R.layout.view_buttons, this)
        findViewById<Button>(R.id.prominentButton).setOnClickListener(prominentButtonOnClickListener)
        findViewById<Button>(R.id.alternativeButton).setOnClickListener(alternativeButtonOnClickListener)
    }

    /**
     * True while the progress layout is visible; the setter's swap goes through
     * ThreadUtil.runOnUiThread, so the getter reflects it only after that Runnable has run.
     */
    var enableProgress: Boolean
        get() = findViewById<ProgressLayout>(R.id.progressButtonView).visibility == View.VISIBLE
        set(enable) {
            setProgressVisibility(enable)
        }

    var isProminentButtonEnabled: Boolean
        get() = findViewById<Button>(R.id.prominentButton).isEnabled
        set(isEnabledSet) {
            findViewById<Button>(R.id.prominentButton).isEnabled = isEnabledSet
        }

    var isAlternativeButtonEnabled: Boolean
        get() = findViewById<Button>(R.id.alternativeButton).isEnabled
        set(isEnabledSet) {
            findViewById<Button>(R.id.alternativeButton).isEnabled = isEnabledSet
        }

    var prominentButtonVisibility: Int
        get() = findViewById<Button>(R.id.prominentButton).visibility
        set(visibility) {
            findViewById<Button>(R.id.prominentButton).visibility = visibility
        }

    var alternativeButtonVisibility: Int
        get() = findViewById<Button>(R.id.alternativeButton).visibility
        set(visibility) {
            findViewById<Button>(R.id.alternativeButton).visibility = visibility
        }

    /**
     * The progress layout and the button row are kept mutually exclusive: one is VISIBLE and the
     * other GONE.
     */
    private fun setProgressVisibility(shouldShow: Boolean) {
        ThreadUtil.runOnUiThread(Runnable {
            if (shouldShow) {
                findViewById<ProgressLayout>(R.id.progressButtonView).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.buttonsView).visibility = View.GONE
            } else {
                findViewById<ProgressLayout>(R.id.progressButtonView).visibility = View.GONE
                findViewById<LinearLayout>(R.id.buttonsView).visibility = View.VISIBLE
            }
        })
    }

    /**
     * Decides from buttonType, not type. TWO also forces both configs to FULL size, overwriting
     * sizes read from attributes; ONE keeps the sizes; NONE hides both buttons.
     */
    private fun setButtonsView() {
        when (configuration.buttonType) {
            Type.ONE -> {
                prominentButtonVisibility = View.VISIBLE
                alternativeButtonVisibility = View.GONE
            }

            Type.TWO -> {
                prominentButtonVisibility = View.VISIBLE
                alternativeButtonVisibility = View.VISIBLE
                configuration.prominentButtonConfig.size = Button.Size.FULL
                configuration.alternativeButtonConfig.size = Button.Size.FULL
            }

            else -> {
                prominentButtonVisibility = View.GONE
                alternativeButtonVisibility = View.GONE
            }
        }
    }

    /**
     * Each non-null margin is written into the container's existing layout params, and the cast
     * throws ClassCastException if those are not LinearLayout.LayoutParams.
     */
    private fun setPaddingIfNeeded() {
        configuration.marginTop?.let {
            (findViewById<LinearLayout>(R.id.buttonsViewContainer).layoutParams as LayoutParams).topMargin = it
        }
        configuration.marginRight?.let {
            (findViewById<LinearLayout>(R.id.buttonsViewContainer).layoutParams as LayoutParams).rightMargin = it
        }
        configuration.marginLeft?.let {
            (findViewById<LinearLayout>(R.id.buttonsViewContainer).layoutParams as LayoutParams).leftMargin = it
        }
        configuration.marginBottom?.let {
            (findViewById<LinearLayout>(R.id.buttonsViewContainer).layoutParams as LayoutParams).bottomMargin = it
        }
    }

    /**
     * Order matters: setButtonsView may change the configs' sizes, so the configs are handed to
     * the buttons only afterwards.
     */
    private fun setView() {
        setButtonsView()
        setPaddingIfNeeded()
        findViewById<Button>(R.id.prominentButton).configuration = configuration.prominentButtonConfig
        findViewById<Button>(R.id.alternativeButton).configuration = configuration.alternativeButtonConfig
    }

    private fun obtainButtonStyleFromAttr(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ButtonView)
        // -1 marks a missing value; anything outside 0..2 maps to NONE, while for example 2
        // selects TWO.
        val buttonViewTypeValue = typedArray.getInt(10, -1)
        setProminentButtonConfig(typedArray)
        setAlternativeButtonConfig(typedArray)
        configuration.buttonType = if (buttonViewTypeValue in 0..Type.values().lastIndex) Type.values()[buttonViewTypeValue] else Type.NONE

        // Every margin defaults to this spacing, so inflating from XML always sets all four
        // margins and replaces the container's own.
        val normalSpacing = resources.getDimensionPixelSize(R.dimen.MS_standard_spacing)

        val topMargin = typedArray.getDimensionPixelSize(6, normalSpacing)
        val bottomMargin = typedArray.getDimensionPixelSize(3, normalSpacing)
        val rightMargin = typedArray.getDimensionPixelSize(5, normalSpacing)
        val leftMargin = typedArray.getDimensionPixelSize(4, normalSpacing)
        // All reads finish before recycle, and only the copied values are used after it.
        typedArray.recycle()
        configuration.apply {
            marginTop = topMargin
            marginBottom = bottomMargin
            marginRight = rightMargin
            marginLeft = leftMargin
        }
        // This call is needed because the fields above were edited in place, which bypasses the
        // configuration setter.
        setView()
    }

    private fun setProminentButtonConfig(typedArray: TypedArray) {
        val buttonStyle = typedArray.getResourceId(8, -1)
        if (buttonStyle != -1) {
            // first throws NoSuchElementException when no Style has this resourceID.
            configuration.prominentButtonConfig.style = Button.Style.values().first { it.resourceID == buttonStyle }
        }

        val buttonText = typedArray.getResourceId(9, -1)
        if (buttonText != -1) {
            configuration.prominentButtonConfig.text = context.getString(buttonText)
        }

        // A missing size reads -1 and resets the size to NORMAL rather than keeping the previous
        // size.
        val buttonSizeValue = typedArray.getInt(7, -1)
        configuration.prominentButtonConfig.size = if (buttonSizeValue in 0..Button.Size.values().lastIndex) Button.Size.values()[buttonSizeValue] else Button.Size.NORMAL
    }

    /**
     * Follows the same rules as setProminentButtonConfig, applied to the alternative button's
     * attributes.
     */
    private fun setAlternativeButtonConfig(typedArray: TypedArray) {
        val buttonStyle = typedArray.getResourceId(1, -1)
        if (buttonStyle != -1) {
            configuration.alternativeButtonConfig.style = Button.Style.values().first { it.resourceID == buttonStyle }
        }
        val buttonText = typedArray.getResourceId(2, -1)
        if (buttonText != -1) {
            configuration.alternativeButtonConfig.text = context.getString(buttonText)
        }

        val buttonSizeValue = typedArray.getInt(0, -1)
        configuration.alternativeButtonConfig.size = if (buttonSizeValue in 0..Button.Size.values().lastIndex) Button.Size.values()[buttonSizeValue] else Button.Size.NORMAL
    }

    /**
     * Tells ButtonViewListener.onClick which of the two buttons was tapped.
     */
    enum class Category {
        PROMINENT, ALTERNATIVE
    }
}
