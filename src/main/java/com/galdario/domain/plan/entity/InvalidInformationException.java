/*
 * Checked exception with no fields or message; its type alone identifies the failure.
 */
package com.galdario.domain.plan.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InvalidInformationException extends Exception {
}
