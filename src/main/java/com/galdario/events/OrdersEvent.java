/*
 * Event that tells receivers whether orders must be reloaded; the no-argument constructor leaves
 * the flag false.
 */
package com.galdario.events;

public class OrdersEvent {
    private boolean reloadOrders;

    public boolean needToReloadOrders() {
        return reloadOrders;
    }

    /**
     * Initializes a OrdersEvent.
     * reloadOrders Default false
     */
    public OrdersEvent() {
        this.reloadOrders = false;
    }

    public OrdersEvent(boolean reloadOrders) {
        this.reloadOrders = reloadOrders;
    }
}
