/*
 * Provides a small FrameLayout tile for one order add-on that inflates its own layout and binds an
 * image, a title and a quantity view. All three constructors run init, so the views are bound
 * however the tile is created, and setup then fills them.
 */
package com.galdario.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;

class SpecialOrderAddonItem extends FrameLayout {

    @BindView(R.id.special_orders_addon_item_image) CustomSimpleDraweeView image;
    @BindView(R.id.special_orders_addon_item_title) TextView nameTextView;
    @BindView(R.id.special_orders_addon_item_quantity) TextView quantityTextView;

    public SpecialOrderAddonItem(Context context) {
        super(context);
        init();
    }

    public SpecialOrderAddonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpecialOrderAddonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout as a child of the tile, and
        // ButterKnife.bind then finds the views inside it.
        inflate(getContext(), R.layout.view_orders_special_order_addon_item, this);
        ButterKnife.bind(this);
    }

    /**
     * The quantity arrives as preformatted text; the image URL goes to CustomSimpleDraweeView for
     * loading.
     */
    public void setup(String imageUrl, String name, String quantity) {
        image.customiseAndSetImageURI(imageUrl);
        nameTextView.setText(name);
        quantityTextView.setText(quantity);
    }
}
