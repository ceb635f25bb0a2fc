/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

import android.content.Context;
import android.net.Uri;

/**
 * One shared instance, which exists before initialize. It keeps the api key and config it was
 * initialized with, the user's email, and whether the device is registered for push under that
 * email.
 */
public class IterableApi {

    private static final IterableApi sharedInstance = new IterableApi();

    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String email;
    private String userId;
    private String pushRegisteredEmail;
    private String pushRegisteredUserId;
    private IterableInAppManager inAppManager;

    private IterableApi() {}

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        synchronized (sharedInstance) {
            sharedInstance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            sharedInstance.apiKey = apiKey;
            sharedInstance.config = config != null ? config : new IterableConfig.Builder().build();
            if (sharedInstance.inAppManager == null) {
                sharedInstance.inAppManager = new IterableInAppManager();
            }
        }
    }

    public synchronized void setEmail(String email) {
        this.email = email;
    }

    /**
     * Identifies the user by id instead of email; a null id clears it.
     */
    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Registers the device under the current email or user id. Nothing is registered before
     * initialize or without either.
     */
    public synchronized void registerForPush() {
        if (apiKey != null && (email != null || userId != null)) {
            pushRegisteredEmail = email;
            pushRegisteredUserId = userId;
        }
    }

    public synchronized void disablePush() {
        pushRegisteredEmail = null;
        pushRegisteredUserId = null;
    }

    /**
     * The member leaves the app (the SDK's shrunk name that the later program's log out calls):
     * push is disabled and the member's email and user id are forgotten.
     */
    public synchronized void b() {
        disablePush();
        email = null;
        userId = null;
    }

    /**
     * The in-app message manager, or null before initialize.
     */
    public synchronized IterableInAppManager getInAppManager() {
        return inAppManager;
    }

    /**
     * Hands the link of an opened message to the url handler of the config. Returns false when no
     * handler is configured.
     */
    public boolean handleAppLink(String url) {
        IterableUrlHandler urlHandler;
        synchronized (this) {
            urlHandler = config != null ? config.getUrlHandler() : null;
        }
        return urlHandler != null && url != null && urlHandler.handleIterableURL(Uri.parse(url));
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized String getApiKey() {
        return apiKey;
    }

    public synchronized IterableConfig getConfig() {
        return config;
    }

    public synchronized String getEmail() {
        return email;
    }

    public synchronized String getUserId() {
        return userId;
    }

    /**
     * The user id the device is registered for push under, or null.
     */
    public synchronized String getPushRegisteredUserId() {
        return pushRegisteredUserId;
    }

    /**
     * The email the device is registered for push under, or null.
     */
    public synchronized String getPushRegisteredEmail() {
        return pushRegisteredEmail;
    }
}
