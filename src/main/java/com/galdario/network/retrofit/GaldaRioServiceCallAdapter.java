package com.galdario.network.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a Retrofit Call and sorts its outcome into the GaldaRioServiceCallback cases by HTTP
 * status: 2xx success, 401 unauthenticated, other 4xx client error, 5xx server error. Callbacks
 * run on the main thread, as the screens that get them touch their views.
 */
public class GaldaRioServiceCallAdapter<T> implements GaldaRioServiceCall<T> {

    private final Call<T> call;

    public GaldaRioServiceCallAdapter(Call<T> call) {
        this.call = call;
    }

    @Override
    public void enqueue(final GaldaRioServiceCallback<T> callback) {
        enqueue(callback, null);
    }

    /**
     * The listener, which may be null, gets onEnqueue before the request is queued, then
     * onResponse after a success callback or onFailure after any other callback.
     */
    @Override
    public void enqueue(final GaldaRioServiceCallback<T> callback, final GaldaRioCallListener listener) {
        if (listener != null) {
            listener.onEnqueue();
        }

        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                main.post(() -> deliver(call, response));
            }

            private void deliver(Call<T> call, Response<T> response) {
                int code = response.code();
                boolean success = false;
                if (code >= 200 && code < 300) {
                    callback.success(response, call);
                    success = true;
                } else if (code == 401) {
                    callback.unauthenticated(response, call);
                } else if (code >= 400 && code < 500) {
                    callback.clientError(response, call);
                } else if (code >= 500 && code < 600) {
                    callback.serverError(response, call);
                } else {
                    callback.unexpectedError(new RuntimeException("Unexpected response " + response), call);
                }

                if (listener != null) {
                    if (success) {
                        listener.onResponse();
                    } else {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                main.post(() -> fail(call, t));
            }

            private void fail(Call<T> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.networkError((IOException) t, call);
                } else {
                    callback.unexpectedError(t, call);
                }

                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public GaldaRioServiceCall<T> clone() {
        return new GaldaRioServiceCallAdapter<>(call.clone());
    }
}
