/*
 * Shows the URL of the WebViewItem received as a navigation argument and lets a presenter handle
 * authentication, URL overriding, refresh and tracking. The presenter is built in onAttach from
 * the activity and app components plus the shared CookieManager, before any view exists. In
 * onViewCreated, the presenter is asked to set up authentication, and loadWebView receives the
 * headers to use. Pages can call window.Android.sendMessage, and each message is relayed to the
 * presenter on the UI thread.
 */
package com.galdario.presentation.feature.webView

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import com.galdario.R
import com.galdario.databinding.FragmentWebViewBinding
import com.galdario.domain.userSession.UserSession
import com.galdario.presentation.util.binding.viewBinding
import com.galdario.presentation.util.extension.appComponent as component
import di.ActivityComponent
import resource.ResourceProvider
import webclient.AuthWebViewClient
import webview.UploadFileChromeClient
import webview.WebViewFragmentArgs
import webview.WebViewNavigator
import webview.WebViewPresenterContract
import webviewcontract.WebViewView

class WebViewFragment :
    BaseFragment<WebViewView, WebViewPresenterContract>(R.layout.fragment_web_view),
    WebViewView {

    val binding by viewBinding(FragmentWebViewBinding::bind)

    val navArgs by navArgs<WebViewFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val component = component() as ActivityComponent
        val appComponent = component.appComponent
        presenter = WebViewPresenter(
            UserSession(appComponent.userSessionRepository()),
            component.webRepository(),
            ResourceProvider(appComponent.subscriptionRepository.get(), appComponent.resources.get()),
            appComponent.subscriptionRepository.get(),
            component.webViewFactory(),
            CookieManager.getInstance()
        ).apply {
            // Navigator and tracker are set right after construction, so they are in place before
            // onViewCreated uses the presenter.
            navigator = WebViewNavigator(component.navigatorProvider.get())
            tracker = component.eventTracker()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on onAttach having already created the presenter. The item's requiresAuth
        // flag decides the authentication setup.
        presenter.setupAuthenticationClient(navArgs.item.requiresAuth)
    }

    override fun hideLoading() {
        binding.loading.hide()
    }

    override fun showLoading() {
        binding.loading.show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadWebView(authHeader: Map<String, String>) {
        binding.webview.apply {
            // JavaScript must be enabled for the page to reach the "Android" bridge added below.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            settings.userAgentString = "FreshBoxAndroid/3.39.0(3390043)"
            addJavascriptInterface(JsBridge(), "Android")

            // A chrome client is installed only when upload types are non-null and non-empty;
            // otherwise the WebView keeps its default.
            val webChromeClient = navArgs.item
                .uploadFileTypes
                ?.takeIf { it.isNotEmpty() }
                ?.let { UploadFileChromeClient.newInstance(this@WebViewFragment, it) }
            webChromeClient?.let { setWebChromeClient(it) }

            val errorTitle = getString(R.string.error_title)
            val errorMessage = getString(R.string.error_message)

            // The same headers go to this client and to the first loadUrl. A load error triggers
            // the presenter's refresh and is reported as handled by returning true.
            webViewClient = AuthWebViewClient(
                title = errorTitle,
                message = errorMessage,
                authHeader = authHeader,
                onOverrideUrl = { presenter.shouldOverrideUrl(it) },
                onError = {
                    presenter.onRefresh()
                    true
                }
            )
            loadUrl(navArgs.item.url, authHeader)
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun sendMessage(message: String) {
            // JavascriptInterface calls arrive off the main thread, so the work is posted to the
            // UI thread. When the fragment is detached, activity is null and the message is
            // dropped.
            activity?.runOnUiThread {
                // The item is tracked before the message itself is handled.
                presenter.trackEvent(navArgs.item)
                presenter.onNativeEvent(message)
            }
        }
    }
}
