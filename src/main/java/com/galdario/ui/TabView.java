/*
 * Tab item that inflates its own layout and draws an optional badge in its top-right corner: a red
 * circle with white centered text. setText stores the badge text and requests a redraw. draw
 * paints the normal view first and then paints the badge over it when the text is not null.
 */
package com.galdario.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.galdario.R;

public class TabView extends LinearLayout {
    private Paint paint;
    private Paint circlePaint;
    private Rect bounds;
    private String text;

    private int padding;
    private int rightMargin;

    public TabView(Context context) {
        super(context);
        init();
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_tab_item, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.tab_background_selector);
        // Clears the will-not-draw flag so this layout's drawing pass is kept for the badge
        // painting in draw.
        setWillNotDraw(false);

        int topPadding = getResources().getDimensionPixelSize(R.dimen.tab_top_padding);
        padding = getResources().getDimensionPixelSize(R.dimen.tab_indicator_padding);
        rightMargin = getResources().getDimensionPixelSize(R.dimen.tab_indicator_right_margin);
        setPadding(0, topPadding, 0, 0);
        if (paint == null) {
            paint = new Paint();
        }
        if (circlePaint == null) {
            circlePaint = new Paint();
        }

        paint.setColor(Color.WHITE);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.tab_indicator_text_size));
        paint.setAntiAlias(true);
        // Center alignment makes the x passed to drawText the middle of the text, which matches
        // the circle's center.
        paint.setTextAlign(Paint.Align.CENTER);

        if (bounds == null) {
            bounds = new Rect();
        }

        circlePaint.setColor(Color.RED);
        circlePaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (text != null) {
            // Measures the text on every draw into the reused bounds rect, so drawing allocates no
            // new Rect.
            paint.getTextBounds(text, 0, text.length(), bounds);

            // Badge circle with the text drawn in the top-right corner
            int x = canvas.getWidth() - (bounds.width() / 2) - (padding * 2) - rightMargin;
            // Example: a width of 200, a text of 20×16 px, padding 4 and rightMargin 10 give x =
            // 200−10−8−10 = 172 and y = 8+8 = 16, a circle of radius 24, and a text baseline at
            // 16+2+2 = 20.
            int y = (bounds.height() / 2) + (padding * 2);

            canvas.drawCircle(x, y, bounds.width() + padding, circlePaint);
            canvas.drawText(text, x, y + (padding / 2) + 2, paint);
        }
    }

    public void setText(String text) {
        // A null text removes the badge on the next redraw.
        this.text = text;
        invalidate();
    }
}
