package com.galdario.network.requester;

import com.annimon.stream.Stream;
import com.galdario.models.Order;
import com.galdario.models.Orders;
import com.galdario.models.Reason;
import com.galdario.models.Recipes;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.UpdateOrderRequest;
import com.galdario.network.retrofit.GaldaRioCallListener;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.TextUtil;
import com.galdario.utils.storage.StorageUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Static helpers that enqueue order requests. Each method returns as soon as the request is
 * queued. Results reach callers only through local storage or the listener passed in.
 */
public class OrderNetworkRequester {

    /**
     * Fetches a list of past orders for current user. If the fetched page is not the first one,
     * the orders are appended to the already stored past orders.
     *
     * @param service service to make request
     * @param localStorage local store to reach user data
     * @param queryParams query parameters for the request
     * @param callListener {@link GaldaRioCallListener} to notify UI about call status
     */
    public static void fetchPastOrders(GaldaRioBackendService service, final LocalStorage localStorage,
                                       Map<String, String> queryParams, GaldaRioCallListener callListener) {
        // With no service or no stored user id, nothing is enqueued and callListener is never
        // notified. A caller waiting on it sees no response at all.
        if (service == null) {
            return;
        }

        String userId = StorageUtil.getUserId(localStorage);

        if (userId == null) {
            return;
        }

        // callListener is handed to the service callback rather than called here. These overrides
        // only store data or log.
        service.fetchPastOrders(userId, queryParams).enqueue(new GaldaRioServiceCallback<Orders>() {
            @Override
            public void success(Response<Orders> response, Call<Orders> call) {
                // A missing body leaves the stored past orders untouched. The listener handed to
                // the service callback is then the caller's only signal.
                if (response == null || response.body() == null) {
                    return;
                }

                Orders pastOrders = response.body();

                // A first page replaces the stored past orders and any later page is appended to
                // them. Paging 1, 2, 3 with 10 orders each leaves 30 stored, in arrival order. If
                // nothing is stored yet, a later page is stored by itself.
                if (!pastOrders.getPagination().isFirstPage() && localStorage.getPastOrders() != null) {
                    List<Order> orders = localStorage.getPastOrders().getData();
                    orders.addAll(pastOrders.getData());
                    pastOrders.setData(orders);
                }

                // add status to all orders and store for later use
                Stream.of(pastOrders.getData())
                        .forEach(order -> order.setStatus("past"));

                // This runs after the merge, so the stored object holds every page so far, and
                // every entry carries the "past" status set just above.
                localStorage.setPastOrders(pastOrders);
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Orders> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch past orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch past orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void clientError(Response<?> response, Call<Orders> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch past orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch past orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void serverError(Response<?> response, Call<Orders> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch past orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch past orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void networkError(IOException e, Call<Orders> call) {
                Timber.e(e, "Fetch past orders failed - network error");
            }

            @Override
            public void unexpectedError(Throwable e, Call<Orders> call) {
                Timber.e(e, "Fetch past orders failed - unexpected error");
            }
        }, callListener);
    }

    /**
     * Fetches a list of current orders for current user.
     *
     * @param service service to make request
     * @param localStorage local store to reach user data
     * @param callListener {@link GaldaRioCallListener} to notify UI about call status
     */
    public static void fetchCurrentOrders(GaldaRioBackendService service, final LocalStorage localStorage, GaldaRioCallListener callListener) {
        // Same silent return as fetchPastOrders: there is no request and no callback when the
        // service or user id is missing.
        if (service == null) {
            return;
        }

        String userId = StorageUtil.getUserId(localStorage);

        if (userId == null) {
            return;
        }

        service.fetchCurrentOrders(userId).enqueue(new GaldaRioServiceCallback<List<Order>>() {
            @Override
            public void success(Response<List<Order>> response, Call<List<Order>> call) {
                // A missing body keeps the previously stored current orders.
                if (response == null || response.body() == null) {
                    return;
                }

                // Replaces the stored current orders with the list exactly as returned. Unlike
                // past orders, no status is assigned and nothing is merged.
                localStorage.setCurrentOrders(response.body());
            }

            @Override
            public void unauthenticated(Response<?> response, Call<List<Order>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch current orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch current orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void clientError(Response<?> response, Call<List<Order>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch current orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch current orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void serverError(Response<?> response, Call<List<Order>> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch current orders failed - unauthenticated");
                    return;
                }

                Timber.d("Fetch current orders failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void networkError(IOException e, Call<List<Order>> call) {
                Timber.e(e, "Fetch current orders failed - network error");
            }

            @Override
            public void unexpectedError(Throwable e, Call<List<Order>> call) {
                Timber.e(e, "Fetch current orders failed - unexpected error");
            }
        }, callListener);
    }

    /**
     * Fetches recipes for the delivery date and product type of the given order.
     *
     * @param service service to make request
     * @param order order with delivery date and product type set
     * @param callListener listener that gets triggered on success and error
     */
    public static void fetchAvailableRecipesForOrder(GaldaRioBackendService service, Order order, ServiceCallbackListener callListener) {
        // A null order or service returns without calling callListener.
        if (order == null) {
            return;
        }

        if (service == null) {
            return;
        }

        // Asks for one page of at most 16 recipes for the order's delivery date and product type.
        // No further pages are fetched. Values go into the map as the order returns them, so a
        // null date or type is stored as a null value.
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("delivery_dates", order.getServerDeliveryDateString());
        queryParams.put("product_type", order.getProductType());
        queryParams.put("per_page", String.valueOf(16));

        // This call takes no call-status listener, so callListener is the only way results come
        // back.
        service.fetchRecipes(queryParams).enqueue(new GaldaRioServiceCallback<Recipes>() {
            @Override
            public void success(Response<Recipes> response, Call<Recipes> call) {
                // A null response and a null body are both reported through onFailure, so the
                // argument passed there can itself be null.
                if (response == null || response.body() == null) {
                    Timber.d("Fetch recipes failed - no response");

                    if (callListener != null) {
                        callListener.onFailure(response);
                    }

                    return;
                }

                if (callListener != null) {
                    callListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes for next order failed - unauthenticated");
                } else {
                    Timber.d("Fetch recipes for next order failed - unauthenticated, body: %s", response.raw().toString());
                }


                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes for next order failed - client error");
                } else {
                    Timber.d("Fetch recipes for next order failed - client error, body: %s", response.raw().toString());
                }


                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Recipes> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Fetch recipes for next order failed - server error");
                } else {
                    Timber.d("Fetch recipes for next order failed - server error, body: %s", response.raw().toString());
                }


                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Recipes> call) {
                Timber.e(e, "Fetch recipes for next order failed - network error");
                if (callListener != null) {
                    // There is no HTTP response for a network error, so listeners must accept null
                    // from onFailure.
                    callListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Recipes> call) {
                Timber.e(e, "Fetch recipes for next order failed - unexpected error");
                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }
        });
    }

    /**
     * Applies voucher to selected order.
     *
     * @param service service to make request
     * @param orderNumber order number to apply voucher to
     * @param voucherCode voucher code to apply
     * @param localStorage local store to reach user data
     * @param callListener callback listener to return if success or error occurred
     */
    public static void applyVoucher(GaldaRioBackendService service, String orderNumber, String voucherCode,
                                    LocalStorage localStorage, ServiceCallbackListener callListener) {
        // With no service, or an empty voucher code or order number, this returns without a
        // request and without calling callListener.
        if (service == null || TextUtil.isEmpty(voucherCode) || TextUtil.isEmpty(orderNumber)) {
            return;
        }

        service.applyVoucher(orderNumber, new UpdateOrderRequest(voucherCode)).enqueue(new GaldaRioServiceCallback<Order>() {
            @Override
            public void success(Response<Order> response, Call<Order> call) {
                if (response == null || response.body() == null) {
                    Timber.d("Apply voucher failed - no response");

                    if (callListener != null) {
                        callListener.onFailure(response);
                    }

                    return;
                }

                // Voucher applied successfully - refresh current orders
                OrderNetworkRequester.fetchCurrentOrders(service, localStorage, new GaldaRioCallListener() {
                    @Override
                    public void onResponse() {
                        if (callListener != null) {
                            callListener.onSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed refresh still reports success because the voucher request
                        // itself succeeded. Storage may then still hold the orders from before the
                        // voucher.
                        if (callListener != null) {
                            callListener.onSuccess(response);
                        }
                    }

                    // Nothing needs to be signalled when the refresh is queued.
                    @Override
                    public void onEnqueue() {

                    }
                });
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Apply voucher failed - unauthenticated");
                } else {
                    Timber.d("Apply voucher failed - unauthenticated, body: %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Apply voucher failed - client error");
                } else {
                    Timber.d("Apply voucher failed - client error, body: %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Apply voucher failed - server errror");
                } else {
                    Timber.d("Apply voucher failed - server error, body: %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Order> call) {
                // Network failures reach the caller as onFailure(null), the same as unexpected
                // errors.
                Timber.e(e, "Apply voucher failed - no internet connection");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Order> call) {
                Timber.e(e, "Apply voucher failed - unexpected error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }
        }, null);
    }

    /**
     * Skips selected order.
     *
     * @param service service to make request
     * @param order order to skip
     * @param reason reason with id to skip order with
     * @param comment additional comment for skipping order
     * @param callListener callback listener to return if success or error occurred
     */
    public static void skipOrder(GaldaRioBackendService service, Order order, Reason reason, String comment, ServiceCallbackListener callListener) {
        // The order number and reason id are needed to build the request, and a missing one
        // returns silently. The comment is passed as given and may be null.
        if (service == null || order == null || order.getNumber() == null || reason == null || reason.getId() == null) {
            return;
        }

        service.skipOrder(order.getNumber(), new UpdateOrderRequest(reason.getId(), comment)).enqueue(new GaldaRioServiceCallback<Order>() {
            @Override
            public void success(Response<Order> response, Call<Order> call) {
                if (response == null || response.body() == null) {
                    Timber.d("Skip order failed - no response");

                    if (callListener != null) {
                        callListener.onFailure(response);
                    }

                    return;
                }

                // The caller receives the server's updated order in the response body. Local
                // storage is not changed here, so stored current orders still show the order as
                // before.
                if (callListener != null) {
                    callListener.onSuccess(response);
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Skip order failed - unauthenticated");
                } else {
                    Timber.d("Skip order failed - unauthenticated, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void clientError(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Skip order failed - client error");
                } else {
                    Timber.d("Skip order failed - client error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void serverError(Response<?> response, Call<Order> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Skip order failed - server error");
                } else {
                    Timber.d("Skip order failed - server error, body - %s", response.raw().toString());
                }

                if (callListener != null) {
                    callListener.onFailure(response);
                }
            }

            @Override
            public void networkError(IOException e, Call<Order> call) {
                Timber.e(e, "Skip order failed - network error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }

            @Override
            public void unexpectedError(Throwable e, Call<Order> call) {
                Timber.e(e, "Skip order failed - unexpected error");

                if (callListener != null) {
                    callListener.onFailure(null);
                }
            }
        }, null);
    }

    /**
     * Notifies server about order update.
     *
     * @param service service to make request
     * @param order updated order
     */
    public static void notifyAboutOrderUpdate(GaldaRioBackendService service, Order order) {
        // Fire-and-forget: there is no listener, and failures are only logged. The order number is
        // sent as the order returns it.
        if (service == null || order == null) {
            return;
        }

        service.notifyOrderUpdate(order.getNumber()).enqueue(new GaldaRioServiceCallback<ResponseBody>() {
            @Override
            public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                // Checks isSuccessful because a raw ResponseBody result has no model that could be
                // tested for null.
                if (response == null || !response.isSuccessful()) {
                    Timber.d("Notify about order update failed - no response");
                }
            }

            @Override
            public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about order update failed - unauthenticated");
                    return;
                }

                Timber.d("Notify about order update failed - unauthenticated, body: %s", response.raw().toString());
            }

            @Override
            public void clientError(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about order update failed - client error");
                    return;
                }

                Timber.d("Notify about order update failed - client error, body: %s", response.raw().toString());
            }

            @Override
            public void serverError(Response<?> response, Call<ResponseBody> call) {
                if (response == null || response.raw() == null) {
                    Timber.d("Notify about order update failed - server error");
                    return;
                }

                Timber.d("Notify about order update failed - server error, body: %s", response.raw().toString());
            }

            @Override
            public void networkError(IOException e, Call<ResponseBody> call) {
                Timber.e(e, "Notify about order update failed - no internet connection");
            }

            @Override
            public void unexpectedError(Throwable e, Call<ResponseBody> call) {
                Timber.e(e, "Notify about order update failed - unexpected error");
            }
        });
    }
}
