/*
 * Hosts the support flow. Before the base context is attached, it forces the FontScale value onto
 * a copy of the configuration. It wraps the AppCompat delegate in a Phrase delegate cached per
 * activity instance. In onCreate it shows a toolbar with an up button and no title, then starts
 * the support navigation graph with the order number from the launching intent.
 */
package com.galdario.presentation.feature.support

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import androidx.core.os.bundleOf
import bindings.ActivitySupportBinding
import com.galdario.R
import appconfig.FontScale
import java.lang.ref.WeakReference
import screen.MessageUtils
import screen.ViewVisibility
import translations.ActivityDelegateCache

class SupportActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivitySupportBinding.inflate(layoutInflater) }

    override fun attachBaseContext(newBase: Context?) {
        // The configuration is copied so the incoming context's own object is left unchanged; when
        // newBase is null, no override is applied and only super runs.
        newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }?.apply {
            fontScale = FontScale.scale
            // An override configuration must be applied before the resources are first read, which
            // is why this sits ahead of super.attachBaseContext.
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(newBase)
    }

    override fun getDelegate(): AppCompatDelegate {
        val baseDelegate = super.getDelegate()
        // One Phrase delegate is cached per activity instance
        val delegates = ActivityDelegateCache.delegates
        // The cache holds weak references, so after the old delegate is collected this yields null
        // and a new delegate is built and stored again.
        var phraseDelegate = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(baseDelegate, this, com.phrase.android.sdk.b_2.b)
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MessageUtils.initialize(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ViewVisibility.applyTo(15, binding.navHost)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Without extras or that key, the bundle still contains the orderNumber key, with a null
        // value.
        val args = bundleOf(
            "orderNumber" to intent.extras?.getString("orderNumber")
        )
        MessageUtils.findNavController(this)?.setGraph(R.navigation.graph_support, args)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                MessageUtils.navigateUp(this)
            }
        }
        // True is returned for every item, so any menu selection counts as handled, not only the
        // home button.
        return true
    }
}
