/*
 * Shows a static badge-style layout: onCreate inflates the generated binding and sets its root as
 * the content view.
 */
package com.galdario.presentation.feature.demo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.BadgesStyleBinding
import kotlin.LazyThreadSafetyMode

internal class BadgesStyleActivity : AppCompatActivity() {
    /**
     * Deferred so that layoutInflater is read only once onCreate runs; no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        BadgesStyleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
