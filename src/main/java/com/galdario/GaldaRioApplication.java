package com.galdario;

import android.app.Application;

import com.datatheorem.android.trustkit.TrustKit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.galdario.di.DaggerInjector;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.models.UserData;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.ActivityLifecycleHandler;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.IterableUtils;
import com.jakewharton.threetenabp.AndroidThreeTen;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * Sets up the libraries and the dependency graph before any activity runs.
 */
public class GaldaRioApplication extends Application {

    private static final String DEFAULT_FONT_PATH = "fonts/AvenirNext-Regular.ttf";

    @Inject
    ImagePipelineConfig pipelineConfig;

    @Inject
    LocalStorage localStorage;

    @Inject
    FlavorConfiguration flavorConfiguration;

    @Inject
    IterableUtils iterableUtils;

    @Inject
    DeepLinkHandler deepLinkHandler;

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());
        AndroidThreeTen.init(this);

        // The backend OkHttpClient takes its socket factory and trust manager from TrustKit, so
        // TrustKit must be set up before the graph first builds that client.
        initTrustKit();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(DEFAULT_FONT_PATH)
                .setFontAttrId(R.attr.fontPath)
                .build());

        DaggerInjector.start(new GaldaRioModule(this));
        DaggerInjector.get().inject(this);

        Fresco.initialize(this, pipelineConfig);

        registerActivityLifecycleCallbacks(new ActivityLifecycleHandler());

        initIterable();
    }

    /**
     * TrustKit allows one initialisation per process and throws on a second one.
     */
    private void initTrustKit() {
        try {
            TrustKit.getInstance();
        } catch (IllegalStateException notInitialized) {
            TrustKit.initializeWithNetworkSecurityConfiguration(this);
        }
    }

    /**
     * A logged-in member is already stored, so Iterable is set up for the member's country, with
     * links from Iterable messages opened through the deep link handler.
     */
    private void initIterable() {
        UserData userData = localStorage != null ? localStorage.getUserData() : null;
        if (userData != null && userData.getCountry() != null) {
            iterableUtils.initializeIterable(userData.getCountry(),
                    uri -> deepLinkHandler.handleLink(uri));
        }
    }
}
