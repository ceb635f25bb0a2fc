/*
 * Callback that is handed a newly created View to work with.
 */
package com.galdario.listeners;

import android.view.View;

public interface OnInitialViewCreatedListener {
    void onViewCreate(View view);
}
