/*
 * Tints drawables with a PorterDuff SRC_IN colour filter, which keeps each pixel's alpha shape and
 * replaces its colour. Both methods call mutate first, so the filter changes this instance and not
 * other drawables that share the same resource state.
 */
package com.galdario.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class DrawableUtil {

    @Deprecated
    public static void setDrawableTint(Drawable drawable, int color, Context context) {

        if (drawable != null) {

            drawable.mutate();

            // Here color is a colour resource id resolved through the context, not a raw ARGB
            // value.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);

            drawable.setColorFilter(filter);
        }
    }

    @Deprecated
    public static Drawable getDrawableWithTint(@DrawableRes int resId, @ColorInt int color, int alpha, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // alpha is a percentage from 0 to 100, not 0 to 255, and any value outside that range
        // throws.
        if (alpha < 0 || alpha > 100) {
            throw new IllegalArgumentException("alpha must be between 0 and 100.");
        }
        if (drawable != null) {
            drawable.mutate();
            // Integer maths: 50 gives 50*255/100 = 127 and 100 gives 255. If the resource loads as
            // null, null is returned without tint.
            color = ColorUtils.setAlphaComponent(color, alpha * 255 / 100);
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }
}
