/*
 * Separates two picker delivery types, ORDER and PLAN, and shares a single entry list fixed at
 * class load.
 */
package com.galdario.presentation.feature.deliveryDatePicker.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickerDeliveryType {
    ORDER,
    PLAN;

    private static final EnumEntries<PickerDeliveryType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PickerDeliveryType> getEntries() {
        return $ENTRIES;
    }
}
