/*
 * Inflates a contact card and forwards taps on its ButtonView to an optional ContactViewListener.
 * Setting contactViewListener registers this card with the button, or clears it when null, so taps
 * are reported only while a listener is set.
 */
package com.galdario.views.settings

import android.content.Context
import android.util.AttributeSet

import androidx.cardview.widget.CardView

import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

class SettingsContactView : CardView, ButtonViewListener {

    /**
     * The setter looks up the ButtonView, so it depends on the layout having been inflated in the
     * constructor.
     */
    var contactViewListener: ContactViewListener? = null
        set(value) {
            field = value
            findViewById<ButtonView>(R.id.buttonView).setButtonViewListener(if (contactViewListener != null) this@SettingsContactView else null)
        }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        inflate(context, R.layout.view_settings_contact, this)
    }

    /**
     * The button category is ignored; any tap triggers the contact callback.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        contactViewListener?.onContactButtonClick()
    }

    /**
     * Implemented by whoever owns the card, to handle a tap on the contact button.
     */
    interface ContactViewListener {
        fun onContactButtonClick()
    }
}
