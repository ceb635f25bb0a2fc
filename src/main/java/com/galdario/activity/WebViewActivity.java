/*
 * Displays a web page in a WebView under a custom toolbar with pull-to-refresh. It is launched
 * through one of two intent builders. One passes a path resolved against the configured site URL,
 * loaded with a custom client and user agent; the other passes a full URL, loaded with a plain
 * client that only stops the refresh spinner. The same intent decides the tracking screen name:
 * looked up from the path, or taken as given. Swiping reloads, and page load callbacks switch the
 * refresh indicator.
 */
package com.galdario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.ui.CustomToolbar;
import com.galdario.utils.CustomWebViewClient;
import com.galdario.utils.GaldaRioConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView activity class
 */

public class WebViewActivity extends GaldaRioBasicActivity
    implements SwipeRefreshLayout.OnRefreshListener, CustomWebViewClient.WebViewListener {

  /**
   * Which of the path or full-URL keys is present selects the loading mode in onCreate and
   * setupUI.
   */
  private static final String WEB_VIEW_TITLE_KEY = "web_view_title";
  private static final String WEB_VIEW_URL_PATH_KEY = "web_view_url_path";
  private static final String WEB_VIEW_FULL_URL_KEY = "web_view_full_url";
  private static final String SCREEN_NAME = "screen_name";

  @BindView(R.id.webview) WebView webView;
  @BindView(R.id.custom_galdario_toolbar) CustomToolbar toolbar;
  @BindView(R.id.webview_swipe_to_refresh) SwipeRefreshLayout webViewSwipeToRefreshLayout;

  /**
   * Keys must match the path exactly; for example "/ios/faq" maps to "Faq", while any unlisted
   * path yields a null screen name.
   */
  Map<String, String> relativeAddressToTrackNameMap = new HashMap<String, String>() {{
    put("/ios/our-story", "About us");
    put("/ios/contact", "Contact us");
    put("/ios/faq", "Faq");
    put("/ios/terms", "Terms and conditions");
    put("/ios/privacy", "Privacy policy");
  }};

  /**
   * Path variant: no screen name extra is stored, it is derived from the path map in onCreate.
   */
  public static Intent getIntent(Context context, String title, String urlPath) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(WEB_VIEW_TITLE_KEY, title);
    intent.putExtra(WEB_VIEW_URL_PATH_KEY, urlPath);
    return intent;
  }

  /**
   * Full-URL variant: the screen name travels in the intent because a full URL has no map entry.
   */
  public static Intent getIntent(Context context, String title, String fullUrl, String screenName) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra(WEB_VIEW_TITLE_KEY, title);
    intent.putExtra(WEB_VIEW_FULL_URL_KEY, fullUrl);
    intent.putExtra(SCREEN_NAME, screenName);
    return intent;
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The path key is checked first here and in setupUI, so an intent carrying both keys is
    // treated as a path.
    if (getIntent() != null && getIntent().hasExtra(WEB_VIEW_URL_PATH_KEY)) {
      String trackScreenName = getScreenNameForTracking(getIntent().getStringExtra(WEB_VIEW_URL_PATH_KEY));
      setScreenName(trackScreenName);
    } else if (getIntent() != null && getIntent().hasExtra(WEB_VIEW_FULL_URL_KEY) && getIntent().hasExtra(SCREEN_NAME)) {
      setScreenName(getIntent().getStringExtra(SCREEN_NAME));
    }
    setContentView(R.layout.activity_webview);
    // Fills the @BindView fields; the returned unbinder is kept for onDestroy.
    unbinder = ButterKnife.bind(this);

    // Must come before setupUI, which passes configurationStorage to the internal-URL loader.
    DaggerInjector.get().inject(this);
    setupUI();
  }

  private void setupUI() {
    setupToolbar(getIntent());
    setupSwipeToRefresh(webViewSwipeToRefreshLayout, this,
        ContextCompat.getColor(this, R.color.primary));
    if (getIntent().hasExtra(WEB_VIEW_URL_PATH_KEY)) {
      setupWebViewForInternalURL(webView, getIntent(), this, configurationStorage);
    } else if (getIntent().hasExtra(WEB_VIEW_FULL_URL_KEY)) {
      setupWebViewForExternalURL(webView, getIntent());
    }
  }

  private void setupToolbar(Intent intent) {
    // The title is set only when the extra exists; otherwise the toolbar keeps its default title.
    if (toolbar != null) {
      if (intent != null && intent.hasExtra(WEB_VIEW_TITLE_KEY)) {
        toolbar.setTitle(intent.getStringExtra(WEB_VIEW_TITLE_KEY));
      }
      toolbar.setupToolbarForActivity(this);
    }
  }

  private void setupSwipeToRefresh(SwipeRefreshLayout swipeRefreshLayout,
      SwipeRefreshLayout.OnRefreshListener listener, int primaryColor) {
    if (swipeRefreshLayout != null && listener != null) {
      swipeRefreshLayout.setColorSchemeColors(primaryColor);
      swipeRefreshLayout.setOnRefreshListener(listener);
    }
  }

  /**
   * Each load clears cache and history, so no state carries over from a previous page. JavaScript
   * and DOM storage are always on. The Boolean is unboxed, so callers must pass a non-null value;
   * both pass literals.
   */
  private WebView setupBaseWebView(WebView webView, Boolean useCustomUserAgent) {
    webView.clearCache(true);
    webView.clearHistory();
    webView.setWebChromeClient(new WebChromeClient());
    webView.setHorizontalScrollBarEnabled(false);

    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);

    if (useCustomUserAgent)
      webSettings.setUserAgentString(GaldaRioConstants.getUserAgent());

    return webView;
  }

  private void setupWebViewForInternalURL(WebView webView, Intent intent,
      CustomWebViewClient.WebViewListener listener, ConfigurationStorage configurationStorage) {
    if (webView != null
        && intent != null
        && intent.hasExtra(WEB_VIEW_URL_PATH_KEY)
        && intent.getStringExtra(WEB_VIEW_URL_PATH_KEY) != null) {
      // Internal pages get the custom user agent; external ones keep the default.
      WebView webViewBase = setupBaseWebView(webView, true);
      webViewBase.setWebViewClient(new CustomWebViewClient(configurationStorage, listener));
      // Plain concatenation with no separator added: the site URL followed directly by "/ios/faq"
      // gives the site URL plus /ios/faq.
      webViewBase.loadUrl(String.format("%s%s", configurationStorage.getSiteUrl(),
          intent.getStringExtra(WEB_VIEW_URL_PATH_KEY)));
    }
  }

  private void setupWebViewForExternalURL(WebView webView, Intent intent) {
    if (webView != null && intent != null
        && intent.getStringExtra(WEB_VIEW_FULL_URL_KEY) != null) {
      WebView webViewBase = setupBaseWebView(webView, false);
      // This client reports only page finish, so for external pages nothing starts the spinner on
      // page start.
      webViewBase.setWebViewClient(new WebViewClient() {
        @Override public void onPageFinished(WebView view, String url) {
          super.onPageFinished(view, url);
          WebViewActivity.this.onPageFinishedLoad(url);
        }
      });
      webViewBase.loadUrl(intent.getStringExtra(WEB_VIEW_FULL_URL_KEY));
    }
  }

  /**
   * Returns null for a null path or any path not in the map.
   */
  public String getScreenNameForTracking (String relativePath) {
    if (relativePath == null)
      return null;
    return relativeAddressToTrackNameMap.get(relativePath);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's home button behaves like back.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override protected void onDestroy() {
    toolbar = null;
    webView = null;
    // Unbind clears the bound fields, including the refresh layout; it throws if bindings were
    // already cleared.
    unbinder.unbind();
    super.onDestroy();
  }

  /**
   * Reloads whatever page is current; does nothing once onDestroy has cleared webView.
   */
  @Override public void onRefresh() {
    if (webView != null) {
      webView.reload();
    }
  }

  @Override public void onPageStartedLoad(String url) {
    if (webViewSwipeToRefreshLayout != null) {
      webViewSwipeToRefreshLayout.setRefreshing(true);
    }
  }

  @Override public void onPageFinishedLoad(String url) {
    if (webViewSwipeToRefreshLayout != null) {
      webViewSwipeToRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * Lets the web client open screens through this activity.
   */
  @Override public void needToStartIntent(Intent intent) {
    startActivity(intent);
  }
}
