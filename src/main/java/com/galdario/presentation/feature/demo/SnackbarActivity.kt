/*
 * Demo screen with two buttons: onCreate inflates the binding, sets it as the content view, then
 * attaches a click listener to each button.
 */
package com.galdario.presentation.feature.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.b_2
import databinding.SnackbarBinding
import kotlin.LazyThreadSafetyMode
import listener.ClearClickListener

internal class SnackbarActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SnackbarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each listener gets this activity and an integer; the two buttons differ in listener type
        // and number.
        binding.buttonOne.setOnClickListener(ClearClickListener(this, 6))
        binding.buttonTwo.setOnClickListener(b_2(this, 8))
    }
}
