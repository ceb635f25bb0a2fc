/*
 * A CountDownTimer whose only job is its end: onFinish calls hideFlashMessage, while ticks do
 * nothing, so countDownInterval has no visible effect.
 */
package com.galdario.utils;

import android.os.CountDownTimer;

import com.galdario.ui.FlashMessageLayout;

/**
 * Hides the flash message when the time runs out.
 */
public class HideFlashMessageCountDownTimer extends CountDownTimer {

    private final FlashMessageLayout flashMessageLayout;

    public HideFlashMessageCountDownTimer(FlashMessageLayout flashMessageLayout, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.flashMessageLayout = flashMessageLayout;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // If no layout was given, the timer finishes without doing anything.
        if (flashMessageLayout != null) {
            flashMessageLayout.hideFlashMessage();
        }
    }
}
