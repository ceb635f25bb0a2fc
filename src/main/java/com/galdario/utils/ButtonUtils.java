/*
 * Builds pressed-state backgrounds for button views. Each public setter makes a normal and a
 * pressed drawable, either as tinted copies of a drawable resource or as rounded GradientDrawables
 * with a stroke. It then passes both to createStateListDrawable, which combines them on Lollipop
 * and later and keeps only the normal one otherwise. getColorStateList applies the same
 * pressed-fade idea to a colour.
 */
package com.galdario.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.ColorUtils;

import com.galdario.R;

public class ButtonUtils {

    public static void setButtonWithPlainBackground(View view, @ColorInt int color, Context context) {
        setButtonWithCustomDrawable(view, color, R.drawable.round_corners_rectangle, context);
    }

    public static void setButtonWithBackgroundAndStroke(View view, @ColorInt int color, @ColorInt int strokeColor, Context context) {
        // Normal and pressed fills are the same colour here, so only the stroke fades when
        // pressed.
        setStrokeAndBackground(view, color, color, strokeColor, context);
    }

    public static void setButtonWithCustomDrawable(View view, @ColorInt int color, @DrawableRes int resId, Context context) {
        // The normal tint is fully opaque, since 100 percent maps to alpha 255. The pressed tint
        // is 50 percent, which DrawableUtil turns into 50*255/100 = 127.
        setBackground(view, DrawableUtil.getDrawableWithTint(resId, color, 100, context), DrawableUtil.getDrawableWithTint(resId, color, 50, context));
    }

    private static void setStrokeAndBackground(View view, @ColorInt int normalColor, @ColorInt int pressedColor, @ColorInt int strokeColor, Context context) {
        float cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.cornerRadius);
        int strokeSize = context.getResources().getDimensionPixelSize(R.dimen.MS_stroke_size);
        // 127 is about half of 255, so an opaque stroke 0xFF336699 becomes 0x7F336699 when
        // pressed.
        int pressedStrokeAlpha = 127;

        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(normalColor);
        normalDrawable.setCornerRadius(cornerRadius);
        normalDrawable.setStroke(strokeSize, strokeColor);
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressedColor);
        pressedDrawable.setCornerRadius(cornerRadius);
        pressedDrawable.setStroke(strokeSize, ColorUtils.setAlphaComponent(strokeColor, pressedStrokeAlpha));

        setBackground(view, normalDrawable, pressedDrawable);
    }

    public static Drawable createStateListDrawable(Drawable normalDrawable, Drawable pressedDrawable) {
        if (DeviceUtil.isAtLeastLollipop()) {
            return new StateDrawableBuilder()
                    .setNormalDrawable(normalDrawable)
                    .setPressedDrawable(pressedDrawable)
                    .build();
        } else {
            // Before Lollipop no pressed feedback is shown; the view only gets the normal
            // drawable.
            return normalDrawable;
        }
    }

    private static void setBackground(View view, Drawable normalDrawable, Drawable pressedDrawable) {
        view.setBackground(createStateListDrawable(normalDrawable, pressedDrawable));
    }

    public static ColorStateList getColorStateList(@ColorInt int normalColor) {
        int pressedColor = ColorUtils.setAlphaComponent(normalColor, 127);

        // Order matters because ColorStateList uses the first state set that matches. Pressed must
        // come before enabled, and the empty set comes last to catch every other state, including
        // disabled.
        int states[][] = new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{android.R.attr.state_enabled}, new int[]{}};
        int colors[] = new int[]{pressedColor, normalColor, normalColor};
        return new ColorStateList(states, colors);
    }

}
