/*
 * Checked exception carrying nothing but its type, which is what callers catch on.
 */
package com.galdario.domain.plan.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InvalidTotalCostException extends Exception {
}
