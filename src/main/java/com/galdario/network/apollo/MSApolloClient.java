/*
 * Lazily created singleton that every requester uses to run GraphQL operations. Dagger fills its
 * ApolloClient and OkHttpClient when the instance is first made. runQuery and runMutation enqueue
 * the call asynchronously and translate outcomes for an optional ApolloCallbackListener. A
 * response with null data is reported as a failure with the message "No data returned".
 */
package com.galdario.network.apollo;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ApolloResponseFetchers;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.galdario.di.DaggerInjector;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class MSApolloClient {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MSApolloClient instance = null;

    /**
     * Null until DaggerInjector injects the instance inside getInstance.
     */
    @Inject
    ApolloClient apolloClient;

    @Inject
    OkHttpClient okHttpClient;

    private MSApolloClient() {
    }

    @NonNull
    public static synchronized MSApolloClient getInstance() {
        if (instance == null) {
            instance = new MSApolloClient();
            DaggerInjector.get().inject(instance);
        }
        return instance;
    }

    public void invalidateAll() {
        // Cancels every call queued or running on the injected OkHttpClient's dispatcher.
        okHttpClient.dispatcher().cancelAll();
    }

    public void clearCache() {
        // A failure to clear is only logged and never thrown to the caller.
        try {
            apolloClient.clearNormalizedCache();
        } catch (ApolloException e) {
            Timber.e(e, "Apollo: impossible to clear the cache: %s", e.getMessage());
        }
    }

    /**
     * The listener may be null, and then results are dropped. GraphQL errors in the response are
     * not inspected, so any response with data counts as success. Unlike runQuery, failures here
     * are not logged.
     */
    public ApolloCall<Operation.Data> runMutation(@NonNull Mutation anyMutation, ApolloCallbackListener<Operation.Data> callbackListener) {
        ApolloCall call = apolloClient.mutate(anyMutation);
        call.enqueue(new ApolloCall.Callback<Operation.Data>() {
            @Override
            public void onResponse(@NonNull Response<Operation.Data> response) {
                if (getData(response).isPresent()) {
                    if (callbackListener != null) {
                        callbackListener.onSuccess(response);
                    }
                } else {
                    if (callbackListener != null) {
                        callbackListener.onFailure(new ApolloException("No data returned"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException exception) {
                if (callbackListener != null) {
                    callbackListener.onFailure(exception);
                }
            }
        });
        return call;
    }

    public ApolloCall<Operation.Data> runQuery(@NonNull Query anyQuery, ApolloCallbackListener<Operation.Data> callbackListener) {
        // Uses NETWORK_ONLY, so callers that pass no fetcher never read from the cache.
        return runQuery(anyQuery, ApolloResponseFetchers.NETWORK_ONLY, callbackListener);
    }

    /**
     * Same outcome mapping as runMutation, but with a chosen fetcher, and it logs every failure
     * with the query's name.
     */
    public ApolloCall<Operation.Data> runQuery(@NonNull Query anyQuery, @NonNull ResponseFetcher responseFetcher, ApolloCallbackListener<Operation.Data> callbackListener) {
        ApolloCall call = apolloClient.query(anyQuery).responseFetcher(responseFetcher);
        call.enqueue(new ApolloCall.Callback<Operation.Data>() {
            @Override
            public void onResponse(@NonNull Response<Operation.Data> response) {
                if (getData(response).isPresent()) {
                    if (callbackListener != null) {
                        callbackListener.onSuccess(response);
                    }
                } else {
                    if (callbackListener != null) {
                        callbackListener.onFailure(new ApolloException("No data returned"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull ApolloException exception) {
                if (callbackListener != null) {
                    callbackListener.onFailure(exception);
                }
                Timber.e(exception, "Apollo: impossible to fetch data from query %s: %s", anyQuery.name(), exception.getMessage());
            }
        });
        return call;
    }

    /**
     * Empty when the response carries no data. Optional.of rejects a null response, which the
     * annotation rules out.
     */
    private Optional<Operation.Data> getData(@NonNull Response<Operation.Data> response) {
        return Optional.of(response).map(Response::data);
    }
}
