package com.galdario.network.retrofit;

/**
 * Service methods returning this type are built by GaldaRioErrorHandlingAdapterFactory, which
 * wraps a Retrofit Call.
 */
public interface GaldaRioServiceCall<T> {
    /**
     * The listener variant adds call lifecycle hooks on top of the outcome callback.
     */
    void enqueue(GaldaRioServiceCallback<T> callback, GaldaRioCallListener listener);
    void enqueue(GaldaRioServiceCallback<T> callback);
    void cancel();
    GaldaRioServiceCall<T> clone();
}
