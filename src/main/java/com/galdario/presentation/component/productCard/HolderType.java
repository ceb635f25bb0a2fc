/*
 * Tags four holder kinds with int ids 0 to 3 and shares one entry list built at class load.
 */
package com.galdario.presentation.component.productCard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HolderType {
    RECOMMENDED(0),
    REGULAR(1),
    INTERESTING(2),
    SMALL_BANNER(3);

    private static final EnumEntries<HolderType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int id;

    HolderType(int id){
        this.id = id;
    }

    public static EnumEntries<HolderType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Ids match ordinal() only while the declaration order stays as written.
     */
    public final int getId(){
        return id;
    }
}
