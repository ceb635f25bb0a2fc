/*
 * Reports an address string on response, or a failure without detail.
 */
package com.galdario.network.retrofit;

public interface GaldaRioUserAddressListener {
    void onResponse(String address);

    void onFailure();
}
