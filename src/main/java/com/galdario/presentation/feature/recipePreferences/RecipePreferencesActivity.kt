/*
 * Hosts the recipe preferences navigation graph. attachBaseContext forces the shared font scale
 * before the base context attaches, getDelegate wraps the AppCompat delegate in a cached
 * translation delegate, and onCreate inflates the layout and starts the graph with the launching
 * intent's extras as its arguments.
 */
package com.galdario.presentation.feature.recipePreferences

import util.ActivityExtensions
import util.ViewInsets
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import com.galdario.R
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode
import appconfig.FontScale
import translations.ActivityDelegateCache
import databinding.RecipePreferencesBinding

class RecipePreferencesActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { RecipePreferencesBinding.inflate(layoutInflater) }

    override fun attachBaseContext(newBase: Context?) {
        // The configuration is copied so the base context's own configuration is not changed. The
        // override must come before super.attachBaseContext, and a null context skips it.
        newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }?.apply {
            fontScale = FontScale.value
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(newBase)
    }

    override fun getDelegate(): AppCompatDelegate {
        val delegate = super.getDelegate()
        // One Phrase delegate is cached per activity, held weakly
        val delegates = ActivityDelegateCache.delegates
        // A missing entry and a collected weak reference both give null, so in either case a new
        // delegate is built and stored.
        var phraseDelegate: PhraseBaseAppCompatDelegate? = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(delegate, this, com.phrase.android.sdk.b_2.b)
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityExtensions.configureWindow(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        with(binding.navHost) {
            ViewInsets.applyWindowInsets(15, this)
            ActivityExtensions.findNavController(this@RecipePreferencesActivity)
                ?.setGraph(R.navigation.recipe_preferences, intent.extras)
        }
    }
}
