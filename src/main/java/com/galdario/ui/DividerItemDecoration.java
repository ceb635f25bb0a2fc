/*
 * Adds a divider strip under list items. getItemOffsets reserves room equal to the drawable's
 * intrinsic height beneath each qualifying item, and onDraw paints the drawable into exactly that
 * room. Both use isLastItem, so the last adapter item and views without an adapter position get
 * neither space nor a divider.
 */
package com.galdario.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable below every item of a vertical list except the last, inset by the given
 * padding on the left and right.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int horizontalPadding;

    public DividerItemDecoration(Context context, @DrawableRes int dividerResId, int horizontalPadding) {
        // A null drawable turns the whole decoration off: getItemOffsets then reserves nothing and
        // onDraw returns at once.
        this.divider = ContextCompat.getDrawable(context, dividerResId);
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Empty offsets here must match the items skipped in onDraw, or blank gaps or overlapping
        // dividers would appear.
        if (divider == null || isLastItem(view, parent, state)) {
            outRect.setEmpty();
            return;
        }
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }

        // Example: parent width 1080, paddings 16 and horizontalPadding 32 give left 48 and right
        // 1080 - 16 - 32 = 1032.
        int left = parent.getPaddingLeft() + horizontalPadding;
        int right = parent.getWidth() - parent.getPaddingRight() - horizontalPadding;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLastItem(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and translation puts the divider in the reserved strip and
            // makes it follow an item while it is animated.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private boolean isLastItem(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION views, which have no adapter position, are treated like the last item and
        // get no divider.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }
}
