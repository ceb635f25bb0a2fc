/*
 * Single-method callback interface that is invoked when a fragment is hidden.
 */
package com.galdario.listeners;

public interface FragmentVisibilityListener {
    void onHide();
}
