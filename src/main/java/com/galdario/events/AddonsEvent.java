/*
 * Carries a flag that every instance reports true, since the constructor always sets it.
 */
package com.galdario.events;

public class AddonsEvent {
    private boolean addonsReceived = false;

    public AddonsEvent() {
        this.addonsReceived = true;
    }

    public boolean isAddonsReceived() {
        return addonsReceived;
    }
}
