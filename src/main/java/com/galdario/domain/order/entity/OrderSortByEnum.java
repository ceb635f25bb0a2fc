/*
 * Four sort keys for orders, UNKNOWN among them; the static entries list is built once from
 * values() and returned as is.
 */
package com.galdario.domain.order.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderSortByEnum {
    CREATED_AT, UPDATED_AT, DELIVERY_DATE, UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<OrderSortByEnum> getEntries() {
        return $ENTRIES;
    }
}
