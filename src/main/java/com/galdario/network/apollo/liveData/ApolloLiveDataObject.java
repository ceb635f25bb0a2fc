/*
 * LiveData that carries itself as its value. setResponse records an outcome and posts this object,
 * and setDataListener then replays that recorded outcome to a listener.
 */
package com.galdario.network.apollo.liveData;

import androidx.lifecycle.MutableLiveData;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public class ApolloLiveDataObject extends MutableLiveData<ApolloLiveDataObject> {

    Response<Operation.Data> dataResponse;
    ApolloException exception;

    /**
     * Dispatches from fields already stored. If dataResponse is null, onFailure runs even when
     * exception is also null, as before any setResponse call.
     */
    public void setDataListener(ApolloLiveDataListener<Response<Operation.Data>> dataListener) {
        if (dataResponse != null) {
            dataListener.onSuccess(dataResponse);
        } else {
            dataListener.onFailure(exception);
        }
    }

    public void setResponse(Response<Operation.Data> dataResponse, ApolloException exception) {
        this.dataResponse = dataResponse;
        this.exception = exception;
        // postValue may be called from any thread, and observers receive this object on the main
        // thread.
        postValue(this);
    }
}
