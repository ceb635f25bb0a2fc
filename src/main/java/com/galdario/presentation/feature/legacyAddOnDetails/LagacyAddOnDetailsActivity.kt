/*
 * Hosts the legacy add-on details in a navigation graph. Callers build the launching intent with
 * the addon and viewOrigin extras, and onCreate reads them back under the same keys and passes
 * them on as the graph's arguments. Before the base context is attached, the font scale is fixed.
 * The AppCompat delegate is wrapped in a PhraseAppCompatDelegate that is cached weakly per
 * activity.
 */
package com.galdario.presentation.feature.legacyAddOnDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import com.galdario.R
import com.galdario.presentation.component.addon.AddOnItem
import com.galdario.presentation.feature.addOnDetails.entity.AddOnDetailsViewOrigin
import java.io.Serializable
import java.lang.ref.WeakReference
import util.ActivityExtensions
import appconfig.FontScale
import translations.ActivityDelegateCache
import databinding.LagacyAddOnDetailsBinding
import details.ParcelableExtras
import serialization.SerializableExtras

@StabilityInferred(parameters = 0)
class LagacyAddOnDetailsActivity : AppCompatActivity() {

    companion object Launcher {

        /**
         * The keys "addon" and "viewOrigin" must match the ones onCreate reads and the ones placed
         * in the graph arguments.
         */
        fun createIntent(
            context: Activity,
            addon: AddOnItem,
            viewOrigin: AddOnDetailsViewOrigin
        ) = Intent(context, LagacyAddOnDetailsActivity::class.java).apply {
            this.putExtra("addon", addon)
            this.putExtra("viewOrigin", viewOrigin)
        }
    }

    /**
     * In the shown code the binding is first read in onCreate on the main thread, so lazy
     * initialization without synchronization is enough.
     */
    private val binding: LagacyAddOnDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        LagacyAddOnDetailsBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            newBase?.also {
                // Pins the font scale regardless of the system setting
                it.resources?.configuration?.let { android.content.res.Configuration(it) }?.let { configuration ->
                    configuration.fontScale = FontScale.NORMAL
                    // The configuration is a copy, so the incoming context's resources are left
                    // unchanged. This call runs while the argument is evaluated, which puts it
                    // ahead of super.attachBaseContext as the override requires.
                    applyOverrideConfiguration(configuration)
                }
            }
        )
    }

    // Reuses the cached Phrase delegate of this activity or creates and caches a new one
    override fun getDelegate(): AppCompatDelegate {
        val delegate = super.getDelegate()
        val delegates = ActivityDelegateCache.delegates
        var phraseDelegate: PhraseBaseAppCompatDelegate? = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(delegate, this, com.phrase.android.sdk.b_2.b)
            // The delegate is stored weakly, so the cache alone does not keep it alive. A cleared
            // reference reads as null, and a new wrapper is then created.
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This call is kept ahead of super.onCreate, which restores saved state.
        ActivityExtensions.onPreCreate(this)

        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        val extras = intent.extras
        val addon: Parcelable? = if (extras != null) {
            // API 33 has typed getters. Older versions use the deprecated untyped call, and as?
            // turns a value of the wrong type into null.
            if (Build.VERSION.SDK_INT >= 33) {
                ParcelableExtras.getAddon(extras)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable<Parcelable>("addon") as? Parcelable
            }
        } else {
            null
        }

        // A missing bundle or key leaves the value null, and bundleOf still stores that null under
        // its key.
        val originExtras = intent.extras
        val viewOrigin: Serializable? = if (originExtras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                SerializableExtras.getViewOrigin(originExtras)
            } else {
                @Suppress("DEPRECATION")
                originExtras.getSerializable("viewOrigin") as? Serializable
            }
        } else {
            null
        }

        val args = bundleOf(
            "addon" to addon,
            "viewOrigin" to viewOrigin
        )

        val navController = ActivityExtensions.findNavController(this)
        // If no nav controller is found, the graph and its arguments are never set.
        navController?.setGraph(R.navigation.lagacy_add_on_details_navigation, args)
    }
}
