/*
 * Text span that sets the paint colour to one fixed ARGB value in both the measure pass and the
 * draw pass.
 */
package com.galdario.utils;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontColorSpan extends MetricAffectingSpan {

    private int color;

    public FontColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setColor(this.color);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(this.color);
    }
}
