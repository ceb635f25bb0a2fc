/*
 * Shows a country icon and name in a horizontal row and holds the country code for the row. Every
 * constructor inflates the layout and sets wrap-content parameters with equal left and right
 * margins. Only the four-argument constructor fills in the icon, name, text color and a
 * touch-feedback background.
 */
package com.galdario.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.galdario.R

import kotlinx.android.synthetic.main.view_country_button.view.*

class CountryButtonView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, countryName: String, countryIcon: Drawable, countryCode: String)
            : super(context) {
        // Property initializers run before a secondary constructor's body, so the "" default below
        // does not overwrite this value.
        this.countryCode = countryCode
        initView(context)
        countryIconImageView?.setImageDrawable(countryIcon)
        countryNameTextView?.text = countryName
        countryNameTextView?.setTextColor(ContextCompat.getColor(context, R.color.tonal100))
        invalidate()
        val outValue = TypedValue()
        // Resolving selectableItemBackground from the theme gives the theme's touch-feedback
        // drawable, whose resource id becomes the background.
        this.context.theme.resolveAttribute(R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
    }

    // Empty unless the four-argument constructor or a caller sets it.
    var countryCode = ""

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_country_button, this, true)
        orientation = HORIZONTAL
        val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        )

        // The same dimension sets both the left and right margins, top and bottom stay zero, and
        // toInt drops any fractional pixels.
        val leftRightMargin = resources.getDimension(R.dimen.country_selector_button_vertical_margin).toInt()
        params.setMargins(leftRightMargin, 0, leftRightMargin, 0)
        layoutParams = params
    }
}
