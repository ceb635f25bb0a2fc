/*
 * Names four origins of the reactivation view, DEEPLINK among them, and shares one list of them in
 * declaration order.
 */
package com.galdario.presentation.feature.accountReactivation.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AccountReactivationViewOrigin {
    CURRENT,
    UPCOMING,
    ACCOUNT,
    DEEPLINK;

    private static final EnumEntries<AccountReactivationViewOrigin> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<AccountReactivationViewOrigin> getEntries() {
        return $ENTRIES;
    }
}
