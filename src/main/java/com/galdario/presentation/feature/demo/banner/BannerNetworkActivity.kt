/*
 * Hosts the network banner demo screen by inflating its view binding once and using the binding's
 * root as the activity content.
 */
package com.galdario.presentation.feature.demo.banner

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.ActivityBannerNetworkBinding
import kotlin.LazyThreadSafetyMode

class BannerNetworkActivity : AppCompatActivity() {

    /**
     * The binding is created on first access, in onCreate, with no lock.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBannerNetworkBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
