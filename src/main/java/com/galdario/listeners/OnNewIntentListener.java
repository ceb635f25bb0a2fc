/*
 * Single-method callback that receives a newly delivered Intent.
 */
package com.galdario.listeners;

import android.content.Intent;

public interface OnNewIntentListener {
    void onNewIntent(Intent intent);
}
