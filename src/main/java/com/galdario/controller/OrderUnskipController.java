/*
 * Sends an unskip request for an order to the backend and passes the outcome to the registered
 * result listeners. Callers register listeners, then call unskipOrder. The asynchronous callback
 * maps each result kind to one listener method: a network error goes to onNoInternetConnection, a
 * successful response to onSuccess, and unauthenticated, client, server and unexpected errors to
 * onFailed. The listener list is the only mutable state, and it is created on first registration.
 */
package com.galdario.controller;

import com.annimon.stream.Stream;
import com.galdario.models.Order;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class OrderUnskipController {

    private GaldaRioBackendService service;
    /**
     * Stays null until the first non-null listener is added; every dispatch method checks for null
     * before reading it.
     */
    private List<OnUnskipResultListener> onUnskipResultListeners;

    public OrderUnskipController(final GaldaRioBackendService service) {
        this.service = service;
    }

    /**
     * Null listeners are ignored. The same listener can be added more than once and is then
     * notified once per entry.
     */
    public void addOnUnskipResultListener(final OnUnskipResultListener listener) {
        if (listener != null) {
            if (onUnskipResultListeners == null) {
                onUnskipResultListeners = new ArrayList<>();
            }

            onUnskipResultListeners.add(listener);
        }
    }

    /**
     * Removes one matching entry, so a listener added twice needs two removals to stop receiving
     * results.
     */
    public void removeOnUnskipResultListener(final OnUnskipResultListener listener) {
        if (onUnskipResultListeners != null && listener != null) {
            onUnskipResultListeners.remove(listener);
        }
    }

    public void unskipOrder(final Order order, final GaldaRioCallListener callListener) {
        // When the service, the order or the order number is missing, no request is sent and no
        // listener hears anything.
        if (service != null && order != null && order.getNumber() != null) {
            final GaldaRioServiceCall<Order> call = service.unskipOrder(order.getNumber());

            call.enqueue(new GaldaRioServiceCallback<Order>() {

                @Override
                public void success(final Response<Order> response, final Call<Order> call) {
                    if (onUnskipResultListeners != null) {
                        // Listeners receive the order passed in by the caller, not the response
                        // body.
                        onSuccess(order);
                    } else {
                        onFailed();
                        Timber.d("Unskip order failed - no response");
                    }
                }

                @Override
                public void unauthenticated(final Response<?> response, final Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unskip order failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Unskip order failed - unauthenticated");
                    }

                    onFailed();
                }

                @Override
                public void clientError(final Response<?> response, final Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unskip order failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Unskip order failed - client error");
                    }

                    onFailed();
                }

                @Override
                public void serverError(final Response<?> response, final Call<Order> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Unskip order failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Unskip order failed - server error");
                    }

                    onFailed();
                }

                @Override
                public void networkError(final IOException exception, final Call<Order> call) {
                    Timber.e(exception, "Unskip order failed - network error");
                    // Only an IOException from the transport is reported as no connection, and it
                    // carries the caller's order. Every other failure goes through onFailed
                    // without the order.
                    onNoInternetConnection(order);
                }

                @Override
                public void unexpectedError(final Throwable throwable, final Call<Order> call) {
                    Timber.e(throwable, "Unskip order failed - unexpected error");
                    onFailed();
                }
            }, callListener);

        }
    }

    private void onSuccess(final Order order) {
        if (onUnskipResultListeners != null) {
            // Dispatches over a copy of the list, so a listener that adds or removes listeners
            // inside its callback does not change the set being notified in this pass.
            Stream.of(new ArrayList<>(onUnskipResultListeners))
                    .filter(listener -> listener != null)
                    .forEach(listener -> listener.onSuccess(order));
        }
    }

    private void onNoInternetConnection(final Order order) {
        if (onUnskipResultListeners != null) {
            Stream.of(new ArrayList<>(onUnskipResultListeners))
                    .filter(listener -> listener != null)
                    .forEach(listener -> listener.onNoInternetConnection(order));
        }
    }

    /**
     * Used for every non-network failure. It carries no order or error detail; those are only
     * logged by the callback.
     */
    private void onFailed() {
        if (onUnskipResultListeners != null) {
            Stream.of(new ArrayList<>(onUnskipResultListeners))
                    .filter(listener -> listener != null)
                    .forEach(OnUnskipResultListener::onFailed);
        }
    }

    public interface OnUnskipResultListener {

        void onSuccess(Order order);
        void onFailed();
        void onNoInternetConnection(final Order order);
    }
}
