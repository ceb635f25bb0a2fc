/* Stand-in for AHBottomNavigation (not served by any registry here): a plain bottom bar of tabs. */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * One tab: a title and the resource id of its icon.
 */
public class AHBottomNavigationItem {

    private final String title;
    @DrawableRes
    private final int drawableRes;

    public AHBottomNavigationItem(String title, @DrawableRes int drawableRes) {
        this.title = title;
        this.drawableRes = drawableRes;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns null for an item without an icon (resource id 0).
     */
    public Drawable getDrawable(Context context) {
        if (drawableRes == 0) {
            return null;
        }
        return AppCompatResources.getDrawable(context, drawableRes);
    }
}
