/*
 * Single-method callback that receives an OrdersEvent object.
 */
package com.galdario.listeners;

import com.galdario.events.OrdersEvent;

public interface OnOrdersEventListener {
    void onOrdersEvent(OrdersEvent ordersEvent);
}
