/*
 * Adds the saved API token as a token query parameter to every outgoing OkHttp request. The token
 * is read from local storage on each call, so a token saved or cleared later applies from the next
 * request on.
 */
package com.galdario.network.retrofit;

import com.galdario.storage.local.LocalStorage;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiTokenInterceptor implements Interceptor {

    private LocalStorage localStorage;

    public ApiTokenInterceptor(LocalStorage localStorage) {
        this.localStorage = localStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        // With no storage, no session or no token, the request goes on unchanged.
        // addQueryParameter appends, so an existing token parameter stays next to the new one.
        if (localStorage != null && localStorage.getUserSession() != null
                && localStorage.getUserSession().getApiToken() != null) {
            HttpUrl url = original.url().newBuilder()
                    .addQueryParameter("token", localStorage.getUserSession().getApiToken())
                    .build();

            original = chain.request().newBuilder().url(url).build();
        }

        return chain.proceed(original);
    }

}
