/*
 * In the requesters, onFailure may receive null when no response exists.
 */
package com.galdario.network.retrofit;

import retrofit2.Response;

public interface ServiceCallbackListener {

    void onSuccess(Response<?> response);

    void onFailure(Response<?> response);
}
