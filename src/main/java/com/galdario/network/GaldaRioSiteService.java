package com.galdario.network;

import com.galdario.models.UserSession;
import com.galdario.network.request.UserResetPasswordRequest;
import com.galdario.network.request.UserSessionRequest;
import com.galdario.network.retrofit.GaldaRioServiceCall;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Sign-in and password-reset endpoints. Each returns a GaldaRioServiceCall, so callers handle
 * the result through its typed callbacks.
 */
public interface GaldaRioSiteService {

    @POST("/api/sessions")
    GaldaRioServiceCall<UserSession> signInUser(@Body UserSessionRequest userSessionRequest);

    /**
     * The reply is kept as a raw ResponseBody and no model is bound to it, so callers read it
     * themselves.
     */
    @POST("/api/passwords.json")
    GaldaRioServiceCall<ResponseBody> resetPassword(@Body UserResetPasswordRequest userResetPasswordRequest);
}
