/*
 * Callback contract through which the request helpers deliver a response or an ApolloException.
 */
package com.galdario.network.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface ApolloCallbackListener<T> {

    void onSuccess(Response<T> response);

    void onFailure(ApolloException exception);
}
