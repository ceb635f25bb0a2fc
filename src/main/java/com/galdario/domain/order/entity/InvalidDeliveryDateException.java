/*
 * Checked exception with nothing beyond its type; callers tell this failure apart by catching it.
 */
package com.galdario.domain.order.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InvalidDeliveryDateException extends Exception {
}
