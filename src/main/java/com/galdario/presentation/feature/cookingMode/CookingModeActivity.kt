/*
 * Hosts cooking mode: createIntent packs a recipe and an order number into intent extras, and
 * onCreate reads them back and hands them unchanged as start arguments to the cooking mode
 * navigation graph. Before any of that, attachBaseContext replaces the font scale with
 * FontScale.value, and getDelegate swaps in a Phrase delegate reused for the life of this
 * activity. The window stays awake and the fragment container is padded for system insets. The
 * public listener field is a mutable slot that outside code fills and calls; the activity itself
 * never invokes it.
 */
package com.galdario.presentation.feature.cookingMode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import androidx.core.os.bundleOf
import com.galdario.R
import com.galdario.databinding.ActivityCookingModeBinding
import com.galdario.domain.recipe.entity.Recipe
import com.phrase.android.sdk.b_2
import translations.ActivityDelegateCache
import extensions.addInsetsPadding
import extensions.applySystemInsets
import viewutil.findNavController
import appconfig.FontScale
import java.lang.ref.WeakReference

class CookingModeActivity : AppCompatActivity() {
    companion object {

        /**
         * The extra keys "recipe" and "orderNumber" must match the ones onCreate reads; either
         * value may be null.
         */
        fun createIntent(
            context: Activity,
            recipe: Recipe?,
            orderNumber: String?
        ): Intent {
            return Intent(context, CookingModeActivity::class.java).apply {
                putExtra("recipe", recipe)
                putExtra("orderNumber", orderNumber)
            }
        }
    }

    /**
     * Callback contract between this activity and its fragments: one method steps back, the other
     * reports whether paging is enabled.
     */
    interface CookingModeListener {
        fun onNavigateBack()

        fun onPagerEnabledChanged(isEnabled: Boolean)
    }

    /**
     * Holds one listener at a time, so each assignment replaces the previous one; it stays null
     * until something sets it.
     */
    var listener: CookingModeListener? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCookingModeBinding.inflate(layoutInflater) }

    override fun getDelegate(): AppCompatDelegate {
        val baseDelegate = super.getDelegate()
        // One Phrase delegate per activity, kept weakly so the activity can be collected
        val delegates = ActivityDelegateCache.delegates
        // The cache is keyed by activity instance; a missing entry or a cleared weak reference
        // both lead to building a new delegate around the base one.
        var phraseDelegate: PhraseBaseAppCompatDelegate? = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(baseDelegate, this, b_2.b)
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun attachBaseContext(newBase: Context?) {
        // The configuration is copied so the incoming context's own object is not changed; with a
        // null context, no override is applied at all.
        newBase?.resources?.configuration?.let {
            val config = Configuration(it)
            config.fontScale = FontScale.value
            applyOverrideConfiguration(config)
        }
        // The override is applied before super so it is in place before resources are first built
        // from the base context.
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Keeps the display on for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // API 33 and above use the typed overload, older versions the untyped one; a missing extra
        // yields null in both cases.
        val recipe: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.extras?.getParcelable("recipe", Parcelable::class.java)
        } else {
            intent.extras?.getParcelable<Parcelable>("recipe")
        }
        val orderNumber = intent.extras?.getString("orderNumber")

        val navController = this.findNavController()
        val startDestinationArgs = bundleOf("recipe" to recipe, "orderNumber" to orderNumber)
        // If no NavController is found, the graph is never set and the container stays empty.
        navController?.setGraph(R.navigation.cooking_mode_navigation, startDestinationArgs)

        binding.fragmentContainer.apply {
            applySystemInsets(this)

            // In portrait, addInsetsPadding runs twice, first with 8 and then with 4; in landscape
            // it runs only with 4.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                addInsetsPadding(8, this)
            }

            addInsetsPadding(4, this)
        }
    }
}
