/*
 * Hosts the recipe details screen. createIntent packs the recipe id, optional rating, view origin
 * and order number into extras, and onCreate copies those same keys into a Bundle that becomes the
 * navigation graph's start arguments. Before creation, attachBaseContext forces the font scale
 * from FontScale, and getDelegate returns a cached delegate that wraps the standard one. Two
 * feature toggles, read in onCreate, pick the graph.
 */
package com.galdario.presentation.feature.recipeDetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import androidx.core.os.bundleOf
import com.galdario.R
import com.galdario.databinding.ActivityRecipeDetailsBinding
import com.galdario.domain.recipe.entity.UserRecipeRating
import com.galdario.presentation.feature.recipeDetails.entity.RecipeDetailsViewOrigin
import translations.ActivityDelegateCache
import details.ParcelableExtras
import appconfig.FontScale
import screen.MessageUtils.findNavController
import screen.MessageUtils.initialize
import serialization.SerializableExtras
import toggles.FeatureToggles
import java.lang.ref.WeakReference
import kotlin.LazyThreadSafetyMode

class RecipeDetailsActivity : AppCompatActivity() {

    companion object IntentFactory {
        fun createIntent(
            context: Activity,
            recipeId: Int,
            viewOrigin: RecipeDetailsViewOrigin,
            orderNumber: String? = null,
            recipeRating: UserRecipeRating? = null,
        ): Intent {
            val intent = Intent(context, RecipeDetailsActivity::class.java)
            // These extra keys must match the keys read back in onCreate.
            intent.putExtra("recipeId", recipeId)
            intent.putExtra("recipeRating", recipeRating)
            // A null order number is stored as an empty string, so this extra is always a String.
            intent.putExtra("orderNumber", orderNumber.orEmpty())
            intent.putExtra("viewOrigin", viewOrigin)
            return intent
        }
    }

    private val binding: ActivityRecipeDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRecipeDetailsBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Copies the incoming configuration so the override affects only this activity; a null
        // context skips the override.
        val configuration = newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }
        if (configuration != null) {
            configuration.fontScale = FontScale.scale
            // Set before super.attachBaseContext so the override is in place before resources are
            // created.
            applyOverrideConfiguration(configuration)
        }
        super.attachBaseContext(newBase)
    }

    override fun getDelegate(): AppCompatDelegate {
        val baseDelegate = super.getDelegate()
        // One Phrase delegate is kept per activity, held weakly
        val delegates = ActivityDelegateCache.delegates
        // A missing entry, a cleared weak reference or a delegate of another type all lead to a
        // new delegate being built.
        var phraseDelegate: PhraseBaseAppCompatDelegate? = delegates[this]?.get() as? PhraseBaseAppCompatDelegate
        if (phraseDelegate == null) {
            phraseDelegate = PhraseAppCompatDelegate(baseDelegate, this, com.phrase.android.sdk.b_2.b)
            // The weak reference lets the delegate be collected; the next call then builds and
            // stores a fresh one.
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    /**
     * Suppresses the deprecation warnings from the untyped Bundle getters used below API 33.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        initialize(this)

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // With no extras, every value here is null; if extras exist but the id is missing, getInt
        // gives 0.
        val args = bundleOf(
            "recipeId" to intent.extras?.getInt("recipeId"),
            "recipeRating" to intent.extras?.run {
                if (SDK_INT >= TIRAMISU) {
                    ParcelableExtras.getParcelable(this)
                } else {
                    getParcelable<Parcelable>("recipeRating")
                }
            },
            "viewOrigin" to intent.extras?.run {
                if (SDK_INT >= TIRAMISU) {
                    SerializableExtras.getSerializable(this)
                } else {
                    getSerializable("viewOrigin")
                }
            },
            "orderNumber" to intent.extras?.getString("orderNumber"),
        )

        // If no nav controller is found, no graph is set and these arguments are dropped.
        findNavController(this)?.run {
            // Both toggles must be on for the bonus graph; one on and one off selects the default
            // graph.
            val graphId = if (FeatureToggles.showSomethingForBonusProgram.get() &&
                FeatureToggles.showSomethingForRecipeRatingAndLoginUpdate.get()
            ) {
                R.navigation.recipe_details_nav_graph_bb_enabled
            } else {
                R.navigation.recipe_details_nav_graph
            }

            setGraph(graphId, args)
        }
    }
}
