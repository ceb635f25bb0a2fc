/*
 * Immutable event wrapping a UserData reference, which it stores and returns exactly as given.
 */
package com.galdario.events;

import com.galdario.models.UserData;

public class UserDataEvent {
    private final UserData userData;

    public UserDataEvent(UserData userData) {
        this.userData = userData;
    }

    public UserData getUserData() {
        return userData;
    }

}
