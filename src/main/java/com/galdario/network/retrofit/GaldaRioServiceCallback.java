/*
 * Splits a call's outcome into six cases: success with a typed response, three HTTP failure kinds
 * with an untyped response, and two throwable kinds.
 */
package com.galdario.network.retrofit;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public interface GaldaRioServiceCallback<T> {
    void success(Response<T> response, Call<T> call);
    void unauthenticated(Response<?> response, Call<T> call);
    void clientError(Response<?> response, Call<T> call);
    void serverError(Response<?> response, Call<T> call);
    void networkError(IOException throwable, Call<T> call);
    void unexpectedError(Throwable throwable, Call<T> call);
}
