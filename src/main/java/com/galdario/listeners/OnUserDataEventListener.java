/*
 * Single-method callback that receives a UserDataEvent object.
 */
package com.galdario.listeners;

import com.galdario.events.UserDataEvent;

public interface OnUserDataEventListener {
    void onUserDataEvent(UserDataEvent userDataEvent);
}
