/*
 * Shows the view_orders_onboarding_dialog layout as a dialog fragment with a translucent,
 * title-less theme and closes it when its button is tapped. getInstance creates it, onCreate sets
 * the style before any view exists, and onCreateView wires the button to the fragment.
 */
package com.galdario.views.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

class OrdersOnBoardingDialog : DialogFragment(), ButtonViewListener {

    companion object {
        fun getInstance() = OrdersOnBoardingDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates its dialog, and onCreate runs before
        // that.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_orders_onboarding_dialog, container, false)
            .apply {
                // Inside apply, `this` is the inflated View, so this@OrdersOnBoardingDialog is
                // needed to register the fragment. The !! throws if the layout has no buttonView.
                this.findViewById<ButtonView>(R.id.buttonView)!!.setButtonViewListener(this@OrdersOnBoardingDialog)
            }
    }

    /**
     * Every button category dismisses the dialog.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        dismiss()
    }
}
