package appsession;

import com.galdario.domain.appSession.entity.SupportedCountry;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import session.AppSessionStorage;

/**
 * Adds what the back-end learns about the app on every call, as query parameters: client, app
 * version, brand, device model, OS version, the selected country (empty while none) and the
 * locale. A call to the production API host goes to the back-end the app is set to
 * (R.string.later_api_url, this machine's stand-in here). Written in Java so that it reads the same
 * against OkHttp 3 and 4.
 */
public final class AppSessionInterceptor implements Interceptor {

    private static final java.util.Set<String> PRODUCTION_API_HOSTS = java.util.Set.of("api.mealbox.example", "beef.example");

    private final AppSessionStorage appSessionStorage;
    private final AppInfo appInfo;

    public AppSessionInterceptor(AppSessionStorage appSessionStorage, AppInfo appInfo) {
        this.appSessionStorage = appSessionStorage;
        this.appInfo = appInfo;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        SupportedCountry country = appSessionStorage.getCountrySelection();
        HttpUrl.Builder builder = request.url().newBuilder();
        HttpUrl environment = HttpUrl.parse(appInfo.getApiUrl());
        if (environment != null && PRODUCTION_API_HOSTS.contains(request.url().host())) {
            builder.scheme(environment.scheme()).host(environment.host()).port(environment.port());
        }
        HttpUrl url = builder
                .setQueryParameter("client_id", "android")
                .setQueryParameter("android_appversion", appInfo.getVersionName())
                .setQueryParameter("android_appbuild", String.valueOf(appInfo.getVersionCode()))
                .setQueryParameter("brand", appInfo.brand())
                .setQueryParameter("android_model", appInfo.getDeviceModel())
                .setQueryParameter("android_osversion", appInfo.getOsVersion())
                .setQueryParameter("country", country == null ? "" : country.getIsoCode().toLowerCase(Locale.US))
                .setQueryParameter("locale", Locale.getDefault().toLanguageTag())
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
