/*
 * Names four origins of the delivery date picker and returns them through one shared list in
 * declaration order, ACCOUNT first.
 */
package com.galdario.presentation.feature.deliveryDatePicker.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DeliveryDatePickerViewOrigin {
    ACCOUNT,
    SUMMARY,
    MANAGE_MENU,
    UPCOMING;

    private static final EnumEntries<DeliveryDatePickerViewOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<DeliveryDatePickerViewOrigin> getEntries() {
        return $ENTRIES;
    }
}
