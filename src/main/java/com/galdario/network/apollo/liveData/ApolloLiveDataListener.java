/*
 * Receives one outcome: either a response or an ApolloException.
 */
package com.galdario.network.apollo.liveData;

import com.apollographql.apollo.exception.ApolloException;

public interface ApolloLiveDataListener<T> {
    void onSuccess(T response);

    void onFailure(ApolloException e);
}
