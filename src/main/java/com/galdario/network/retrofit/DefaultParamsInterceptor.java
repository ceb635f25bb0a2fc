/*
 * OkHttp interceptor that stamps every outgoing request with a fixed set of client query
 * parameters and a bearer Authorization header. On each call intercept reads the country and user
 * token from storage, falls back to the anonymous token from SharedManager when the user token is
 * empty, rebuilds the URL and passes the rewritten request down the chain. The collaborators are
 * read on every request, so stored changes apply to the next one.
 */
package com.galdario.network.retrofit;

import android.os.Build;

import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.SharedManager;
import com.galdario.utils.TextUtil;
import com.galdario.utils.ULocale;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DefaultParamsInterceptor implements Interceptor {

    private LocalStorage localStorage;
    private ConfigurationStorage configurationStorage;
    private SharedManager sharedManager;
    private FlavorConfiguration flavorConfiguration;

    public DefaultParamsInterceptor(LocalStorage localStorage,
                                    ConfigurationStorage configurationStorage,
                                    SharedManager sharedManager,
                                    FlavorConfiguration flavorConfiguration) {
        this.localStorage = localStorage;
        this.configurationStorage = configurationStorage;
        this.sharedManager = sharedManager;
        this.flavorConfiguration = flavorConfiguration;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();

        String country = StorageUtil.getCountry(localStorage, configurationStorage);

        // A missing country is sent as an empty value, country=, rather than leaving the parameter
        // out.
        if (country == null) {
            country = "";
        }

        /* Authorization header */
        String userToken = StorageUtil.getUserToken(localStorage);

        /* use available anonymous token if user has not authenticated */
        String tokenToUse = TextUtil.isEmpty(userToken) ? sharedManager.getAnonymousToken() : userToken;

        /* set default values for parameters that are common for all calls */
        urlBuilder.addQueryParameter("client_id", "android");
        // addQueryParameter appends, so a parameter the request already carries, such as country,
        // is sent twice rather than replaced.
        urlBuilder.addQueryParameter("api_version", "1.0");
        urlBuilder.addQueryParameter("android_appversion", "2.0.120");
        urlBuilder.addQueryParameter("android_appbuild", String.valueOf(120));
        urlBuilder.addQueryParameter("android_model", getDeviceName());
        urlBuilder.addQueryParameter("brand", flavorConfiguration.getBrand());
        urlBuilder.addQueryParameter("android_osversion", android.os.Build.VERSION.RELEASE);
        urlBuilder.addQueryParameter("country", country);
        urlBuilder.addQueryParameter("locale", ULocale.getCurrentLocale());

        HttpUrl url = urlBuilder.build();

        // header() replaces any Authorization header the request already had, so the token chosen
        // above overrides one set by the caller.
        Request request = chain.request().newBuilder()
                .header("Authorization",
                        "Bearer " + tokenToUse)
                .url(url)
                .build();

        return chain.proceed(request);
    }

    /**
     * Avoids repeating the maker: manufacturer "Foo" with model "Foo 9" gives "Foo 9", while model
     * "Bar 9" gives "Foo Bar 9"; the prefix test is case-sensitive.
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
