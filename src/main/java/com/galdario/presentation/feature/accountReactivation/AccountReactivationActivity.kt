/*
 * Hosts the account reactivation flow. Callers build its Intent with createIntent, and onCreate
 * picks a navigation graph from that Intent's extras. attachBaseContext applies the app-wide font
 * scale. getDelegate substitutes a Phrase delegate kept in a shared weak-reference cache keyed by
 * activity.
 */
package com.galdario.presentation.feature.accountReactivation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PhraseAppCompatDelegate
import androidx.appcompat.app.PhraseBaseAppCompatDelegate
import androidx.fragment.app.FragmentActivity

import com.galdario.R
import com.galdario.presentation.feature.accountReactivation.entity.AccountReactivationViewOrigin
import com.phrase.android.sdk.b_2

import java.lang.ref.WeakReference

import appconfig.FontScale
import databinding.ActivityAccountReactivationBinding
import translations.ActivityDelegateCache
import helper.ActivityHelper

class AccountReactivationActivity : AppCompatActivity() {

    companion object {
        fun createIntent(
            activity: FragmentActivity?,
            viewOrigin: AccountReactivationViewOrigin,
            reactivationVoucher: String?
        ): Intent {
            val intent = Intent(activity, AccountReactivationActivity::class.java)
            intent.putExtra("viewOrigin", viewOrigin)
            // An empty voucher is dropped as well as a null one, so onCreate sees no voucher and
            // loads the plain reactivation graph.
            if (!reactivationVoucher.isNullOrEmpty()) {
                intent.putExtra("reactivationVoucher", reactivationVoucher)
            }
            return intent
        }
    }

    /**
     * Inflated on first use in onCreate, with no synchronization around that first inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountReactivationBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(newBase: Context?) {
        // Edits a copy of the incoming configuration, then applies it before
        // super.attachBaseContext, since ContextThemeWrapper rejects an override once its
        // resources exist; a null newBase or configuration applies no override.
        newBase?.resources?.configuration?.let { android.content.res.Configuration(it) }?.apply {
            fontScale = FontScale.scale
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(newBase)
    }

    // Wraps the default delegate with a Phrase delegate, cached per activity.
    override fun getDelegate(): AppCompatDelegate {
        val delegate = super.getDelegate()
        val delegates = ActivityDelegateCache.delegates
        // A missing entry or a cleared WeakReference yields null, and a new delegate is then
        // built.
        var phraseDelegate: PhraseBaseAppCompatDelegate? = delegates[this]?.get() as PhraseBaseAppCompatDelegate?
        if (phraseDelegate == null) {
            // The new delegate wraps the default one and is stored weakly, so the cache alone does
            // not keep it alive.
            phraseDelegate = PhraseAppCompatDelegate(delegate, this, b_2.b)
            delegates[this] = WeakReference(phraseDelegate)
        }
        return phraseDelegate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityHelper.setUpBeforeCreate(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // For example, a voucher "X" loads nav_reactivation_voucher, while an absent or empty
        // voucher loads nav_reactivation. Either graph receives all extras, viewOrigin included,
        // and nothing is set if no NavController is found.
        val reactivationVoucher =
            intent.extras?.getString("reactivationVoucher")
        if (!reactivationVoucher.isNullOrEmpty()) {
            ActivityHelper.findNavController(this)?.setGraph(R.navigation.nav_reactivation_voucher, intent.extras)
        } else {
            ActivityHelper.findNavController(this)?.setGraph(R.navigation.nav_reactivation, intent.extras)
        }
    }

}
