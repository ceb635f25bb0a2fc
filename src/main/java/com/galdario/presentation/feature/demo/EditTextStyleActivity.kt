/*
 * Shows text-input styles: onCreate inflates the layout binding, then puts two of its inputs into
 * an error state for display.
 */
package com.galdario.presentation.feature.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.EditTextStyleBinding
import kotlin.LazyThreadSafetyMode

internal class EditTextStyleActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        EditTextStyleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A non-null error makes the input show this fixed message.
        binding.inputEmailError.error = "This is an error message"
        binding.inputPasswordError.error = "This is an error message"
    }
}
