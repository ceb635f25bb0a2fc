/*
 * Starts asynchronous backend calls for the signed-in user's referrals: fetching the list,
 * generating a share link, sending a new referral and resending an existing one. Each method
 * checks its inputs, builds a GaldaRioServiceCall with the user id that StorageUtil reads from
 * LocalStorage, and enqueues it with a GaldaRioServiceCallback whose six outcome methods log
 * through Timber and report to an optional ServiceCallbackListener. Only fetchReferrals writes
 * results back, caching the list in LocalStorage. When an input check fails, a method returns
 * without enqueuing anything and without ever calling the listener.
 */
package com.galdario.network.requester;

import android.support.annotation.Nullable;

import com.galdario.models.Referral;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.request.ReferralRequest;
import com.galdario.network.request.ReferralsRequest;
import com.galdario.network.retrofit.GaldaRioServiceCall;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.LocalStorage;
import com.galdario.utils.StorageUtil;

import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Has only static methods and no fields, so calls share data only through the LocalStorage passed
 * in.
 */
public class ReferralsNetworkRequester {

    /**
     * Requests the user's referral list; it needs a non-null backend service and a user id,
     * otherwise it returns silently and the listener is never called. On success the list is
     * cached in LocalStorage first and then handed to the listener inside the Response.
     */
    public static void fetchReferrals(GaldaRioBackendService backendService, final LocalStorage localStorage, @Nullable final ServiceCallbackListener callbackListener) {

        if (backendService != null && StorageUtil.getUserId(localStorage) != null) {
            // An empty TreeMap fills the service's map parameter, so the request carries no extra
            // entries from it.
            GaldaRioServiceCall<List<Referral>> fetchReferrals = backendService.fetchReferrals(StorageUtil.getUserId(localStorage), new TreeMap<String, String>());

            // enqueue returns at once and the overrides below run later, once the request
            // finishes, so this method never reports a result itself.
            fetchReferrals.enqueue(new GaldaRioServiceCallback<List<Referral>>() {
                @Override
                public void success(Response<List<Referral>> response, Call<List<Referral>> call) {
                    // An HTTP success with a null body counts as a failure: the listener gets
                    // onFailure with that response, so it must cope with a response whose body is
                    // null, or with a null response.
                    if (response != null && response.body() != null) {
                        if (localStorage != null) {
                            // The list is stored before onSuccess runs, so a listener may read the
                            // fresh referrals back from LocalStorage; a null localStorage only
                            // skips the caching.
                            localStorage.setReferrals(response.body());
                        }

                        if (callbackListener != null) {
                            callbackListener.onSuccess(response);
                        }
                    } else {
                        Timber.d("Fetch referrals - no response");

                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<Referral>> call) {
                    // raw() is the okhttp Response, whose toString gives protocol, status code,
                    // message and URL rather than the body text; the null checks keep logging from
                    // dereferencing a missing response.
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch referrals - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch referrals - unauthenticated");
                    }

                    if (callbackListener != null) {
                        // The response handed to onFailure may be null here, so listeners cannot
                        // rely on it to read a status code.
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<List<Referral>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch referrals - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch referrals - client error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<List<Referral>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch referrals - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch referrals - server error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void networkError(IOException exception, Call<List<Referral>> call) {
                    // An IOException means no HTTP response exists, so onFailure receives null;
                    // since the success branch can also pass a null response, a null argument
                    // alone does not identify a network failure.
                    Timber.e(exception, "Fetch referrals - network error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(Throwable t, Call<List<Referral>> call) {
                    // Any other throwable ends here and is likewise reported as onFailure(null).
                    Timber.e(t, "Fetch referrals - unexpected error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });

        }

    }

    /**
     * Asks the backend for a referral share link and hands the returned Referral to the listener
     * without caching it. Unlike fetchReferrals, the guard checks that localStorage is non-null
     * rather than that a user id exists, so the request is built with whatever getUserId returns.
     */
    public static void generateShareLink(GaldaRioBackendService backendService, final LocalStorage localStorage, @Nullable final ServiceCallbackListener callbackListener) {

        if (backendService != null && localStorage != null) {
            GaldaRioServiceCall<Referral> generateReferralLink = backendService.generateReferralLink(StorageUtil.getUserId(localStorage), new TreeMap<String, String>());

            generateReferralLink.enqueue(new GaldaRioServiceCallback<Referral>() {
                @Override
                public void success(Response<Referral> response, Call<Referral> call) {
                    // Only a non-null body counts as success; a reply without a body goes to
                    // onFailure with the response.
                    if (response != null && response.body() != null) {

                        if (callbackListener != null) {
                            callbackListener.onSuccess(response);
                        }
                    } else {
                        Timber.d("Generate link - no response");

                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                    }
                }

                // The error handlers below match those in fetchReferrals: each logs, then calls
                // onFailure with the response, or with null for network and unexpected errors.
                @Override
                public void unauthenticated(Response<?> response, Call<Referral> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Generate link - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Generate link - unauthenticated");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<Referral> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Generate link - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Generate link - client error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<Referral> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Generate link - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Generate link - server error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void networkError(IOException exception, Call<Referral> call) {
                    Timber.e(exception, "Generate Link - Network error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(Throwable t, Call<Referral> call) {
                    Timber.e(t, "Generate Link - unexpected error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });
        }
    }

    public static void sendReferral(String friendName, String friendEmail, GaldaRioBackendService backendService, LocalStorage localStorage, final ServiceCallbackListener callbackListener) {

        if (backendService != null && friendName != null && friendEmail != null) {

            // ReferralRequest takes the email first and the name second, the reverse of this
            // method's parameter order; ReferralsRequest wraps it as a one-item list under the
            // "referrals" key.
            GaldaRioServiceCall<List<Referral>> sendReferralService = backendService.sendReferral(StorageUtil.getUserId(localStorage), new ReferralsRequest(new ReferralRequest(friendEmail, friendName)), new TreeMap<String, String>());

            sendReferralService.enqueue(new GaldaRioServiceCallback<List<Referral>>() {
                @Override
                public void success(Response<List<Referral>> response, Call<List<Referral>> call) {
                    // Success here also needs a non-empty list: a reply whose body is [] has size
                    // 0 and goes to onFailure, even though the HTTP call itself succeeded.
                    if (response != null && response.body() != null && response.body().size() > 0) {

                        if (callbackListener != null) {
                            callbackListener.onSuccess(response);
                        }
                    } else {
                        Timber.d("Send referrals failed - no response");

                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<Referral>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Send referrals failed - unauthenticated error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Send referrals failed - unauthenticated error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<List<Referral>> call) {
                    // The nested check logs the plain message whenever the response or its raw
                    // part is null, the same outcome as the single combined check in the other
                    // handlers.
                    if (response != null) {
                        if (response.raw() != null) {
                            Timber.d("Send referrals failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("Send referrals failed - client error");
                        }
                    } else {
                        Timber.d("Send referrals failed - client error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<List<Referral>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Send referrals failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Send referrals failed - server error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void networkError(IOException exception, Call<List<Referral>> call) {
                    // As in the other methods, transport failures pass null to onFailure because
                    // no response object exists.
                    Timber.e(exception, "Send referrals failed - network error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(Throwable t, Call<List<Referral>> call) {
                    Timber.e(t, "Send referrals failed - unexpected");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });
        }
    }

    /**
     * Asks the backend to resend an existing referral by id; the id itself is not null-checked and
     * goes straight into the call. The reply is read as a raw ResponseBody and passed to the
     * listener without being parsed or cached.
     */
    public static void resendReferral(String referralId, GaldaRioBackendService backendService, LocalStorage localStorage, final ServiceCallbackListener callbackListener) {

        if (backendService != null && StorageUtil.getUserId(localStorage) != null) {
            GaldaRioServiceCall<ResponseBody> resendReferralService = backendService.resendReferral(StorageUtil.getUserId(localStorage), referralId, new TreeMap<String, String>());

            resendReferralService.enqueue(new GaldaRioServiceCallback<ResponseBody>() {
                @Override
                public void success(Response<ResponseBody> response, Call<ResponseBody> call) {
                    // If a 204 or 205 reply reaches success, Retrofit gives it a null body, so
                    // such a reply goes to onFailure rather than onSuccess.
                    if (response != null && response.body() != null) {

                        if (callbackListener != null) {
                            callbackListener.onSuccess(response);
                        }
                    } else {
                        // This log text is the same as sendReferral's, so the two cases cannot be
                        // told apart in the log by message alone.
                        Timber.d("Send referrals failed - no response");

                        if (callbackListener != null) {
                            callbackListener.onFailure(response);
                        }
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("reSend referrals failed - unauthenticated error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("reSend referrals failed - unauthenticated error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void clientError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null) {
                        if (response.raw() != null) {
                            Timber.d("reSend referrals failed - client error, body: %s", response.raw().toString());
                        } else {
                            Timber.d("reSend referrals failed - client error");
                        }
                    } else {
                        Timber.d("reSend referrals failed - client error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void serverError(Response<?> response, Call<ResponseBody> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("reSend referrals failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("reSend referrals failed - server error");
                    }

                    if (callbackListener != null) {
                        callbackListener.onFailure(response);
                    }
                }

                @Override
                public void networkError(IOException exception, Call<ResponseBody> call) {
                    // Network and unexpected errors again pass null, leaving the listener no
                    // response to inspect.
                    Timber.e(exception, "reSend referrals failed - network error");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }

                @Override
                public void unexpectedError(Throwable t, Call<ResponseBody> call) {
                    Timber.e(t, "reSend referrals failed - unexpected");

                    if (callbackListener != null) {
                        callbackListener.onFailure(null);
                    }
                }
            });
        }
    }
}
