/* Stand-in for Braintree's PopupBridge (not served by any registry here): lets the page ask for a popup, which opens in the browser. */
package com.braintreepayments.popupbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Exposes a "popupBridge" object to the page's scripts. Its open(url) starts a VIEW intent for the
 * url from the activity.
 */
public class PopupBridge {

    private static final String JAVASCRIPT_INTERFACE_NAME = "popupBridge";

    private final Activity activity;

    private PopupBridge(Activity activity) {
        this.activity = activity;
    }

    public static PopupBridge newInstance(Activity activity, WebView webView) {
        PopupBridge popupBridge = new PopupBridge(activity);
        webView.addJavascriptInterface(popupBridge, JAVASCRIPT_INTERFACE_NAME);
        return popupBridge;
    }

    @JavascriptInterface
    public void open(String url) {
        if (url == null) {
            return;
        }
        activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
