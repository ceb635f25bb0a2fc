package com.galdario.adapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts half the space on every side of each recipe card, so neighbouring cards are a full space
 * apart in grids and rows alike.
 */
public class RecipesSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecipesSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int halfSpace = space / 2;
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
