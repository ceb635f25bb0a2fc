/*
 * Hosts the web signup flow in a WebView and reacts to the pages it visits. onCreate binds the
 * views and sets up the toolbar, the swipe-to-refresh layout and the WebView, which starts at the
 * site's "/select-plan" path after cookies, cache and history are cleared. CustomWebViewClient
 * reports each page start and finish back to this activity. onPageStartedLoad maps the URL path to
 * a screen-name event, a signup tracking call or a switch to LoginActivity, and onPageFinishedLoad
 * stops the refresh indicator. Back navigation steps through the WebView history before it leaves
 * the activity.
 */
package com.galdario.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braintreepayments.popupbridge.PopupBridge;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.ui.CustomToolbar;
import com.galdario.utils.AdjustManagerUtils;
import com.galdario.utils.CookieUtil;
import com.galdario.utils.CustomWebViewClient;
import com.galdario.utils.GaldaRioConstants;
import com.galdario.utils.TrackEvents;

public class SignupActivity extends GaldaRioBasicActivity
    implements SwipeRefreshLayout.OnRefreshListener,
        CustomWebViewClient.WebViewListener {

    @BindView(R.id.signup_refresh) SwipeRefreshLayout signupSwipeToRefreshLayout;
    @BindView(R.id.custom_galdario_toolbar) CustomToolbar signupToolbar;
    @BindView(R.id.signup_webview) WebView signupWebView;

    public static Intent getIntent(final Context context) {
        return new Intent(context, SignupActivity.class);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        DaggerInjector.get().inject(this);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        signupToolbar.setupToolbarForActivity(this);
        setupSwipeToRefresh(signupSwipeToRefreshLayout,
                this, ContextCompat.getColor(this, R.color.primary));
        // Reads configurationStorage, which DaggerInjector has filled earlier in onCreate.
        setupWebView(signupWebView, this, configurationStorage);
    }

    /**
     * Back closes the activity only when the WebView has no history left to go back through.
     */
    @Override
    public void onBackPressed() {
        if (signupWebView != null && signupWebView.canGoBack()) {
            signupWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void setupSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout,
                                     SwipeRefreshLayout.OnRefreshListener onRefreshListener,
                                     int color) {
        if (swipeRefreshLayout != null && onRefreshListener != null) {
            swipeRefreshLayout.setColorSchemeColors(color);
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    /**
     * Does nothing if either the WebView or the configuration is null. Cookies, cache and history
     * are cleared first, so no earlier session state is reused in the new signup.
     */
    private void setupWebView(WebView webView,
                              CustomWebViewClient.WebViewListener webViewListener,
                              ConfigurationStorage configurationStorage) {
        if (webView != null && configurationStorage != null) {
            String url = configurationStorage.getSiteUrl() + "/select-plan";
            CookieUtil.clearCookies(this);

            webView.clearCache(true);
            webView.clearHistory();
            webView.setWebChromeClient(new WebChromeClient());
            webView.setHorizontalScrollBarEnabled(false);
            // The client receives the configuration and this listener, and it is the source of the
            // onPageStartedLoad, onPageFinishedLoad and needToStartIntent calls.
            webView.setWebViewClient(new CustomWebViewClient(configurationStorage, webViewListener));

            WebSettings webSettings = webView.getSettings();
            webSettings.setUserAgentString(GaldaRioConstants.getUserAgent());
            webSettings.setJavaScriptEnabled(true);

            PopupBridge.newInstance(this, webView);
            webView.loadUrl(url);
        }
    }

    /**
     * The toolbar home item calls the parent onBackPressed directly, so it leaves the activity
     * even when the WebView could still go back.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Pull-to-refresh reloads the current page; onPageFinishedLoad then stops the indicator.
     */
    @Override
    public void onRefresh() {
        if (signupWebView != null) {
            signupWebView.reload();
        }
    }

    /**
     * The checks run in a fixed order and only the first match acts. The refresh indicator is
     * turned on only for paths that match none of them. Only the encoded path is compared, not the
     * host or the query, so a URL ending in "/payment?step=2" counts as the payment page.
     */
    @Override
    public void onPageStartedLoad(String url) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (isSignupRedirectingToLogin(uri)) {
            // Reaching "/login" opens login with the success message and reaching
            // "/accounts/orders" opens it without; both paths finish this activity.
            openLoginActivity(this, true);
        } else if (isSignupFinished(uri)) {
            openLoginActivity(this, false);
        } else if (isSelectPlan(uri)) {
            TrackEvents.trackScreenName("Sign up select plan", this);
        } else if (isSelectLocation(uri)) {
            TrackEvents.trackScreenName("Sign up select location", this);
        } else if (isDeliveryDetails(uri)) {
            TrackEvents.trackScreenName("Sign up delivery details", this);
        } else if (isPayment(uri)) {
            TrackEvents.trackScreenName("Sign up payment", this);
        } else if (isPlanSummary(uri)) {
            // The plan summary page also records a signup through AdjustManagerUtils, in addition
            // to its screen name.
            AdjustManagerUtils.getInstance(getApplicationContext()).trackSignup();
            TrackEvents.trackScreenName("Sign up plan summary", this);
        } else {
            if (signupSwipeToRefreshLayout != null) {
                signupSwipeToRefreshLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onPageFinishedLoad(String url) {
        if (signupSwipeToRefreshLayout != null) {
            signupSwipeToRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void needToStartIntent(Intent intent) {
        startActivity(intent);
    }

    /**
     * Each path check needs an exact match, so "/select-plan/" with a trailing slash or a path
     * with different letter case does not match.
     */
    private boolean isSelectPlan(Uri uri) {
        return (uri != null
                && "/select-plan".equals(uri.getEncodedPath()));
    }

    private boolean isSelectLocation(Uri uri) {
        return (uri != null
                && "/select-location".equals(uri.getEncodedPath()));
    }

    private boolean isDeliveryDetails(Uri uri) {
        return (uri != null
                && "/delivery-details".equals(uri.getEncodedPath()));
    }

    private boolean isPayment(Uri uri) {
        return (uri != null
                && "/payment".equals(uri.getEncodedPath()));
    }

    private boolean isPlanSummary(Uri uri) {
        return (uri != null
                && "/plan-summary".equals(uri.getEncodedPath()));
    }

    private boolean isSignupFinished(Uri uri) {
        return (uri != null
                && "/accounts/orders".equals(uri.getEncodedPath()));
    }

    private boolean isSignupRedirectingToLogin(Uri uri) {
        return (uri != null
                && "/login".equals(uri.getEncodedPath()));
    }

    /**
     * showSuccessMessage is passed through unchanged to LoginActivity.getIntent.
     */
    private void openLoginActivity(SignupActivity activity, Boolean showSuccessMessage) {
        activity.startActivity(LoginActivity.getIntent(activity, showSuccessMessage));
        activity.finish();
    }
}
