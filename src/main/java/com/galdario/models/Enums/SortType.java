/*
 * Two sort directions, ascending and descending, with no attached behavior.
 */
package com.galdario.models.Enums;

public enum SortType {
    ASCENDING,
    DESCENDING
}
