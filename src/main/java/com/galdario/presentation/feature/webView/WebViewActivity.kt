/*
 * Hosts a navigation graph that shows a web page and passes the launching intent's item to it as
 * the "webViewItem" graph argument. The font scale is pinned before the base context attaches.
 * After that, the screen is laid out edge to edge with a toolbar, and the close button is hidden
 * when the item asks for no toolbar. Back presses go first to the WebView inside the hosted
 * fragment. IntentFactory writes the extra under the same key that getWebViewItem reads.
 */
package com.galdario.presentation.feature.webView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import appconfig.FontScale
import com.galdario.R
import com.galdario.databinding.ActivityWebViewBinding
import com.galdario.presentation.feature.webView.entity.WebViewItem
import kotlin.LazyThreadSafetyMode
import viewutil.BackPressedCallback
import ui.applyWindowInsets
import androidx.activity.enableEdgeToEdge
import viewutil.findNavController
import ui.gone
import viewutil.navigateBack

class WebViewActivity : AppCompatActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun attachBaseContext(context: Context?) {
        // The configuration is copied, so the incoming context's own configuration is left
        // unchanged. The override has to be applied before super.attachBaseContext and before
        // resources are first read. A null context skips the override entirely.
        context?.resources?.configuration?.let { android.content.res.Configuration(it) }?.run {
            fontScale = FontScale.APP_FONT_SCALE
            applyOverrideConfiguration(this)
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyWindowInsets(15, binding.navHost)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // This is null when extras are missing or hold another type. Then `null == false` is
        // false, so the close button stays visible.
        val webViewItem = intent.extras?.getWebViewItem<WebViewItem>()
        if (webViewItem?.showToolbar == false) {
            binding.webviewClose.gone()
        }

        // The item is read as a plain Parcelable, so whatever sits under the key is forwarded to
        // the graph. That includes null.
        val bundle = bundleOf("webViewItem" to intent.extras?.getWebViewItem<Parcelable>())
        findNavController()?.setGraph(R.navigation.navigation_web_view, bundle)

        binding.webviewClose.setOnClickListener {
            finish()
        }
        // The callback yields true only when the WebView had history and went back. It yields
        // false when it cannot go back or when the fragment or its binding is absent.
        onBackPressedDispatcher.addCallback(this, BackPressedCallback(this) {
            webViewFragment?.binding?.webview
                ?.run {
                    canGoBack().also { canGoBack ->
                        if (canGoBack) goBack()
                    }
                } ?: false
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> navigateBack()
        }

        // Every menu item is reported as handled, not only home.
        return true
    }

    /**
     * Yields null when the NavHostFragment is absent. Otherwise it expects the first child
     * fragment to be the WebViewFragment.
     */
    private val webViewFragment: WebViewFragment?
        get() = binding.navHost
            .getFragment<NavHostFragment>()
            ?.childFragmentManager
            ?.fragments
            ?.get(DEFAULT_INDEX) as WebViewFragment?

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    object IntentFactory {
        fun createIntent(context: Activity, webViewItem: WebViewItem): Intent =
            Intent(context, WebViewActivity::class.java).apply {
                putExtra("webViewItem", webViewItem)
            }
    }
}

// Reads the item with the typed API on Android 13+ and the older lookup below it.
private inline fun <reified T : Parcelable> Bundle.getWebViewItem(): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        // This is the typed lookup used on API 33 and later.
        getParcelable("webViewItem", T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>("webViewItem") as? T
    }
