/*
 * Shows a confirmation screen, logged under the screen name set in onCreate, whose single button
 * acts like the system back action. Other code starts it with the Intent that getIntent builds.
 */
package com.galdario.activity.welcome

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.galdario.GaldaRioBasicActivity
import com.galdario.R
import com.galdario.components.buttonView.ButtonView
import com.galdario.components.buttonView.ButtonViewListener

class ResetPasswordSuccessActivity : GaldaRioBasicActivity(), ButtonViewListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = "Forgot Password Confirmation"
        setContentView(R.layout.activity_reset_password_success)

        findViewById<ButtonView>(R.id.resetPasswordSuccessBack).setButtonViewListener(this)
    }

    /**
     * Every button category leads to the same back navigation, because the one button in onCreate
     * is the only one that registers this listener.
     */
    override fun onClick(buttonCategory: ButtonView.Category) {
        onBackPressed()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, ResetPasswordSuccessActivity::class.java)
        }
    }
}
