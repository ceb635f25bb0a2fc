/*
 * WebViewClient that forwards page start and finish events to a WebViewListener. It turns tel: and
 * mailto: links into dial and send-to intents handed to the listener instead of loading them. It
 * also reads ConfigurationStorage to decide how to answer SSL errors and HTTP auth challenges. The
 * listener may be null, in which case page events are dropped and those links are consumed without
 * starting anything.
 */
package com.galdario.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdario.storage.ConfigurationConstants;
import com.galdario.storage.configuration.ConfigurationStorage;

public class CustomWebViewClient extends WebViewClient {

    public interface WebViewListener {
        void onPageFinishedLoad(String url);

        void onPageStartedLoad(String url);

        void needToStartIntent(Intent intent);
    }

    private ConfigurationStorage configurationStorage;
    private WebViewListener webViewListener;

    public CustomWebViewClient(ConfigurationStorage configurationStorage, WebViewListener webViewListener) {
        this.configurationStorage = configurationStorage;
        this.webViewListener = webViewListener;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (configurationStorage != null
                && configurationStorage.getBackendKind() != null
                && configurationStorage.getBackendKind().equals("staging")) {
            handler.proceed();
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        // Credentials are sent only when the challenging host matches the host of the configured
        // site URL, compared without regard to case. Any other host gets the default handling.
        if (configurationStorage != null && host != null && configurationStorage.getSiteUrl() != null
                && host.equalsIgnoreCase(Uri.parse(configurationStorage.getSiteUrl()).getHost())) {
            handler.proceed(ConfigurationConstants.HTTP.AUTH_USERNAME, ConfigurationConstants.HTTP.AUTH_PASSWORD);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // the site root is not loaded in this web view
        final String siteUrl = configurationStorage.getSiteUrl() + "/";
        if (siteUrl.equals(url)) {
            // Because loading stops here, the listener never gets a start event for the root page.
            view.stopLoading();
        } else if (webViewListener != null) {
            webViewListener.onPageStartedLoad(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (webViewListener != null) {
            webViewListener.onPageFinishedLoad(url);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            Intent callDialerIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            startIntent(callDialerIntent);

            // Returning true tells the WebView the URL was handled, so it does not try to load the
            // tel: scheme itself.
            return true;
        } else if (url.startsWith("mailto:")) {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            startIntent (emailIntent);
            
            return true;
        }

        // Every other scheme, including http and https, keeps loading in the web view.
        return false;
    }

    private void startIntent(Intent intentToStart) {
        if (webViewListener != null) {
            webViewListener.needToStartIntent(intentToStart);
        }
    }

}
