/*
 * Three lifecycle hooks with no arguments, carrying no response or error.
 */
package com.galdario.network.retrofit;

public interface GaldaRioCallListener {
    void onEnqueue();
    void onResponse();
    void onFailure();
}
