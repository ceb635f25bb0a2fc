/*
 * Turns an Apollo call's outcome into state on an ApolloLiveDataObject. A success stores the
 * response with a null exception, and a failure stores the exception with a null response.
 */
package com.galdario.network.apollo.liveData;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.galdario.network.apollo.ApolloCallbackListener;

public class ApolloCallback<T extends Operation.Data> implements ApolloCallbackListener<Operation.Data> {

    private ApolloLiveDataObject liveDataObject;

    public ApolloCallback(ApolloLiveDataObject liveDataObject) {
        this.liveDataObject = liveDataObject;
    }

    @Override
    public void onSuccess(Response<Operation.Data> response) {
        liveDataObject.setResponse(response, null);
    }

    @Override
    public void onFailure(ApolloException e) {
        // Clearing the response here makes the live-data object's listener dispatch take its
        // failure branch.
        liveDataObject.setResponse(null, e);
    }
}
