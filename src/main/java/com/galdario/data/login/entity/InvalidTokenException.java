/*
 * Checked exception that carries a message and an underlying cause, both passed straight to
 * Exception.
 */
package com.galdario.data.login.entity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class InvalidTokenException extends Exception {
    public InvalidTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
