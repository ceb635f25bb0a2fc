/*
 * Adds a fruitbox add-on to an order or skips it, using asynchronous backend calls. After a
 * successful HTTP response, each method starts a refresh of current orders, and the caller's
 * listener is told onSuccess when that refresh ends, whether it succeeds or fails. Right after
 * starting the refresh, each method also sends an order-update notification without waiting for
 * it. Error paths log through Timber and call onFailure with the response, or with null when no
 * response exists. When a precondition fails, or no fruitbox add-on is found, nothing is sent and
 * the listener is never called.
 */
package com.galdario.network.requester;

import com.annimon.stream.Stream;
import com.galdario.models.Addon;
import com.galdario.models.Order;
import com.galdario.models.OrderAddonsRequest;
import com.galdario.models.Reason;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AddOnNetworkRequester {

    public static void addFruitboxToOrder(GaldaRioBackendService service, Order order, Addon fruitboxAddon, LocalStorage localStorage,
            ServiceCallbackListener callListener) {

        // Any missing input ends the call silently and the listener is not invoked.
        if (service == null || order == null || order.getNumber() == null || fruitboxAddon == null || fruitboxAddon.getId() == null) return;

        // The request takes a list of add-on ids, and here it holds exactly one, the fruitbox id.
        // An empty TreeMap is passed as the third argument.
        List<String> requestList = new ArrayList<>();
        requestList.add(fruitboxAddon.getId());
        service.addOrderFruitbox(order.getNumber(), new OrderAddonsRequest(requestList, order.getCountry()), new TreeMap<>()).enqueue(new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                // A success callback still checks isSuccessful. A non-2xx response arriving here
                // goes to onFailure with that response.
                if (response != null && response.isSuccessful()) {
                    // refresh current orders after the change
                    OrderNetworkRequester.fetchCurrentOrders(service, localStorage, new GaldaRioCallListener() {
                        @Override
                        public void onEnqueue() {

                        }

                        @Override
                        public void onResponse() {
                            // The listener receives the add-fruitbox response, not anything from
                            // the refresh.
                            if (callListener != null)
                                callListener.onSuccess(response);
                        }

                        @Override
                        public void onFailure() {
                            // The add already succeeded on the server, so a failed refresh is
                            // still reported as success, possibly with stale local orders.
                            if (callListener != null)
                                callListener.onSuccess(response);
                        }
                    });

                    // Runs right after the refresh is enqueued. It does not wait for the refresh,
                    // so the two calls can finish in either order.
                    OrderNetworkRequester.notifyAboutOrderUpdate(service, order);
                } else {
                    Timber.d("Add fruitbox to order failed - no response");
                    if (callListener != null) {
                        callListener.onFailure(response);
                    }
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                // The raw response is logged when present, and the listener is notified in every
                // case.
                if (response != null && response.raw() != null) {
                    Timber.d("Add fruitbox to order failed - unauthenticated, body: %s", response.raw().toString());
                } else {
                    Timber.d("Add fruitbox to order failed - unauthenticated");
                }
                if (callListener != null)
                    callListener.onFailure(response);
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Add fruitbox to order failed - client error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Add fruitbox to order failed - client error");
                }
                if (callListener != null)
                    callListener.onFailure(response);
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                if (response != null && response.raw() != null) {
                    Timber.d("Add fruitbox to order failed - server error, body: %s", response.raw().toString());
                } else {
                    Timber.d("Add fruitbox to order failed - server error");
                }
                if (callListener != null)
                    callListener.onFailure(response);
            }

            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
                // With no HTTP response available, the listener gets onFailure(null).
                Timber.e(e, "Add fruitbox to order failed - network error");
                if (callListener != null)
                    callListener.onFailure(null);
            }

            @Override
            public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                Timber.e(t, "Add fruitbox to order failed - unexpected error");
                // Other throwables follow the same null-argument failure path.
                if (callListener != null)
                    callListener.onFailure(null);
            }
        });
    }

    /**
     * The add-on to skip is found in the order's own add-on list. The reason is required and the
     * comment is optional.
     */
    public static void skipOrderFruitbox(GaldaRioBackendService service, Order selectedOrder, Reason reason, String comment, LocalStorage localStorage,
            ServiceCallbackListener callListener) {

        // The reason must be present because its id is always put into the request map below.
        if (service == null || selectedOrder == null || selectedOrder.getAddons() == null || selectedOrder.getNumber() == null || reason == null) return;

        // Compares names after lowercasing, so "Fruitbox" or "FRUITBOX" match, and the first match
        // wins. If no add-on matches, the method ends without a request or callback.
        Addon fruitboxAddon = Stream.of(selectedOrder.getAddons()).filter(addon -> addon.getName().toLowerCase().equals("fruitbox")).findFirst().orElse(null);

        if (fruitboxAddon != null) {
            // The reason and comment are sent as a flat string map, not as a request object. The
            // comment key is added only when a comment exists.
            Map<String, String> reasonMap = new HashMap<>();
            reasonMap.put("event_reason_id", reason.getId());
            if (comment != null) {
                reasonMap.put("comment", comment);
            }

            service.skipOrderFruitbox(selectedOrder.getNumber(), fruitboxAddon.getId(), reasonMap).enqueue(new GaldaRioServiceCallback<ResponseBody>() {
                @Override
                public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                    // A non-2xx response reaching success is treated as a failure and passed to
                    // the listener.
                    if (response != null && response.isSuccessful()) {
                        OrderNetworkRequester.fetchCurrentOrders(service, localStorage, new GaldaRioCallListener() {
                            @Override
                            public void onEnqueue() {

                            }

                            @Override
                            public void onResponse() {
                                if (callListener != null) {
                                    // Reports the skip response once the refresh of current orders
                                    // has finished.
                                    callListener.onSuccess(response);
                                }
                            }

                            @Override
                            public void onFailure() {
                                // A failed refresh is still reported as success, because the skip
                                // itself was accepted.
                                if (callListener != null)
                                    callListener.onSuccess(response);
                            }
                        });

                        // Enqueued right after the refresh starts, with the originally selected
                        // order, and does not wait for it.
                        OrderNetworkRequester.notifyAboutOrderUpdate(service, selectedOrder);
                    } else {
                        Timber.d("Skip order fruitbox failed - no response");
                        if (callListener != null) {
                            callListener.onFailure(response);
                        }
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                    // Logs the raw response if any. The listener's failure callback runs in both
                    // cases.
                    if (response != null && response.raw() != null) {
                        Timber.d("Skip order fruitbox failed - unauthenticated, body %s", response.raw().toString());
                    } else {
                        Timber.d("Skip order fruitbox failed - unauthenticated");
                    }
                    if (callListener != null)
                        callListener.onFailure(response);
                }

                @Override
                public void clientError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Skip order fruitbox failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Skip order fruitbox failed - client error");
                    }
                    // Client errors pass the response to the listener so it can inspect the
                    // status.
                    if (callListener != null)
                        callListener.onFailure(response);
                }

                @Override
                public void serverError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Skip order fruitbox failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Skip order fruitbox failed - server error");
                    }
                    // Server errors notify the listener in the same way, after logging.
                    if (callListener != null)
                        callListener.onFailure(response);
                }

                @Override
                public void networkError(IOException e, Call<ResponseBody> call) {
                    Timber.e(e, "Skip order fruitbox failed - network error");
                    // No HTTP response exists, so the listener receives null.
                    if (callListener != null)
                        callListener.onFailure(null);
                }

                @Override
                public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                    Timber.e(t, "Skip order fruitbox failed - unexpected error");
                    // Any other throwable also ends in onFailure(null).
                    if (callListener != null)
                        callListener.onFailure(null);
                }
            });
        }
    }

}
