/*
 * Checked exception with no data of its own; only its class distinguishes it.
 */
package com.galdario.domain.plan.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InvalidWeekdayException extends Exception {
}
