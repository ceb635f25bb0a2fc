/*
 * Single-method callback for back presses that returns a boolean to its caller.
 */
package com.galdario.listeners;

public interface OnBackPressedListener {
    boolean onBackPressed();
}
