/*
 * Hosts the banner info demo screen by inflating its view binding once and setting the binding's
 * root as the activity content.
 */
package com.galdario.presentation.feature.demo.banner

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityBannerInfoBinding
import kotlin.LazyThreadSafetyMode

class BannerInfoActivity : AppCompatActivity() {

    /**
     * The binding is created on first access, in onCreate, with no lock.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBannerInfoBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
