/*
 * Callback that receives a fragment's new hidden state as a boolean flag.
 */
package com.galdario.listeners;

public interface OnHiddenChangedListener {
    void onHiddenChanged(boolean hidden);
}
