/*
 * Holds one ButtonView above a container for caller-supplied views. Every constructor inflates the
 * layout; only the attribute-taking ones also read the button name and visibility from XML. Name
 * and color changes read buttonView.configuration, edit its prominent button settings and assign
 * it back.
 */
package com.galdario.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.ColorInt

import com.galdario.R
import com.galdario.components.buttonView.Button
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

import kotlinx.android.synthetic.main.view_save_bottom_bar.view.*

class ButtonBottomBarLayout : LinearLayout {
    // Keeps no state of its own and passes straight through to the prominent button.
    var isButtonEnabled: Boolean
        get() = buttonView.isProminentButtonEnabled
        set(value) {
            buttonView.isProminentButtonEnabled = value
        }

    // Built from code, the view skips attribute reading, so the button keeps the text and
    // visibility from the layout.
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        setupView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        initView()
        setupView(attrs)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_save_bottom_bar, this, true)
    }

    private fun setupView(attrs: AttributeSet) {
        val typedArray = context.theme
                .obtainStyledAttributes(attrs, R.styleable.ButtonBottomBarLayout, 0, 0)

        typedArray?.apply {
            // The name is applied only when the attribute is present, so the layout's text stays
            // otherwise.
            if (hasValue(R.styleable.ButtonBottomBarLayout_bottomBarButtonName)) {
                val buttonTitle = getString(R.styleable.ButtonBottomBarLayout_bottomBarButtonName)
                setButtonName(buttonTitle)
            }

            // Index 1: whether the button is shown
            val show = getBoolean(1, true)
            // The default of true keeps the button visible when the attribute is absent.
            setSaveButtonVisibility(show)
            // Returns the TypedArray for reuse, so it must come after every read.
            recycle()
        }
    }

    fun setOnButtonClickListener(buttonViewListener: ButtonViewListener) {
        buttonView.setButtonViewListener(buttonViewListener)
    }

    private fun setButtonName(buttonName: String) {
        val configuration = buttonView.configuration
        configuration.prominentButtonConfig.let {
            it.text = buttonName
            configuration.prominentButtonConfig = it
        }
        buttonView.configuration = configuration
    }

    fun setCustomContainer(view: View) {
        // indexOfChild gives -1 only when the view is not already a child, so repeated calls add
        // it once.
        if (viewSaveCustomContainer.indexOfChild(view) == -1) {
            viewSaveCustomContainer.addView(view)
        }
    }

    fun getCustomContainer(): LinearLayout? = viewSaveCustomContainer

    fun setSaveButtonVisibility(visible: Boolean) {
        buttonView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setButtonBackgroundWithColor(@ColorInt color: Int) {

        val configuration = buttonView.configuration
        val buttonConfig: Button.Configuration = configuration.prominentButtonConfig.apply {
            this.backgroundColor = color
            // The text color is set to tonal10 whatever it was before, so any custom background
            // gets the same text color.
            this.textColor = resources.getColor(R.color.tonal10)
        }
        configuration.prominentButtonConfig = buttonConfig
        buttonView.configuration = configuration
    }
}
