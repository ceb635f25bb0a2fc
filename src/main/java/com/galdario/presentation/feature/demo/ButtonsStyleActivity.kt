/*
 * Shows a static button-style layout by inflating its generated binding and setting the root as
 * the content view in onCreate.
 */
package com.galdario.presentation.feature.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ButtonsStyleBinding
import kotlin.LazyThreadSafetyMode

class ButtonsStyleActivity : AppCompatActivity() {
    /**
     * Uses an unsynchronized lazy because only onCreate reads it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ButtonsStyleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
