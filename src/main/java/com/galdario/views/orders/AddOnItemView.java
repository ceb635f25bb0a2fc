/*
 * Card showing one add-on offered with a special: its image, name, formatted price, a menu link
 * and a quantity stepper. setup fills the views and stores addOn and specialId, so it must run
 * before any click, because both click paths report those stored values. Taps on the image or the
 * menu text go to one shared click listener, and quantity changes arrive from the stepper through
 * onQuantityChanged. Both kinds of event are forwarded to the AddonItemViewButtonsListener set
 * with setOnButtonClickListener, and are dropped while none is set.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.AddRemoveQuantityButton;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.TextUtil;

public class AddOnItemView extends CardView implements AddRemoveQuantityButton.OnQuantityButtonListener {

    @BindView(R.id.order_addon_item_image)
    CustomSimpleDraweeView addonImage;

    @BindView(R.id.order_addon_item_name)
    TextView name;

    @BindView(R.id.order_addon_item_price)
    TextView price;

    @BindView(R.id.order_addon_item_view_menu)
    TextView viewMenuButton;

    @BindView(R.id.orders_addon_quantity_button)
    AddRemoveQuantityButton addRemoveQuantityButton;

    /**
     * Last count reported by the stepper, kept only so it can be forwarded to the listener.
     */
    private int quantity;
    private GetAvailableSpecial_AndroidQuery.AddOn addOn;
    private int specialId;

    /**
     * Called by the AddRemoveQuantityButton because setup registers this view as its listener. The
     * value is stored first so that notifyQuantityButtonClicked forwards the new count.
     */
    @Override
    public void onQuantityChanged(int quantity) {
        this.quantity = quantity;
        notifyQuantityButtonClicked();
    }

    public interface AddonItemViewButtonsListener {
        void onMenuButtonClicked(View view, GetAvailableSpecial_AndroidQuery.AddOn addOn, int specialId);

        void onQuantityButtonClicked(int quantity, GetAvailableSpecial_AndroidQuery.AddOn addOn, int specialId);
    }

    private AddonItemViewButtonsListener addonItemViewButtonsListener;

    public AddOnItemView(Context context) {
        super(context);
        init();
    }

    public AddOnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public AddOnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated into this card itself, so ButterKnife can then find the bound
     * children inside it. The bind must follow the inflate or the lookups find nothing.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_addon_item, this);
        ButterKnife.bind(this);
        setCardBackgroundColor(Color.WHITE);
    }

    public void setup(GetAvailableSpecial_AndroidQuery.AddOn addon, int specialId, @ColorInt int color,
            AddRemoveQuantityButton.Mode primaryMode, String countryCode) {
        this.addOn = addon;
        this.specialId = specialId;
        this.addonImage.customiseAndSetImageURI(addon.image().url());
        this.name.setText(addon.name());
        // The displayed price is the add-on's pricing total, turned into text for countryCode by
        // TextUtil.
        final double priceText = addon.pricing().total();
        final String priceWithCurrency = TextUtil.getPriceWithCurrency(priceText, countryCode);
        this.price.setText(priceWithCurrency);
        viewMenuButton.setTextColor(color);
        this.viewMenuButton.setText(getContext().getString(R.string.Orders_specialOrder_viewMenu));
        // The image and the menu text share one listener, so tapping either reports the same menu
        // event.
        this.viewMenuButton.setOnClickListener(onViewMenuButtonListener);
        this.addonImage.setOnClickListener(onViewMenuButtonListener);
        this.addRemoveQuantityButton.setupAddRemoveQuantityButton(color, true, null, primaryMode, null, this);
    }

    /**
     * Flat look with a stroke drawable and no elevation. setShadow is the raised counterpart, and
     * each method overwrites the background and elevation the other set.
     */
    public void setBorder() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.gray_stroke_background));
        setCardElevation(0);
    }

    public void setShadow() {
        setBackground(ContextCompat.getDrawable(getContext(), R.color.tonal10));
        setCardElevation(getResources().getDimension(R.dimen.cardview_default_elevation));
    }

    public void setOnButtonClickListener(AddonItemViewButtonsListener addonItemViewButtonsListener) {
        this.addonItemViewButtonsListener = addonItemViewButtonsListener;
    }

    /**
     * Always passes viewMenuButton as the view, even when the image was the one tapped.
     */
    private View.OnClickListener onViewMenuButtonListener = view -> {
        if (addonItemViewButtonsListener != null) {
            addonItemViewButtonsListener.onMenuButtonClicked(viewMenuButton, addOn, specialId);
        }
    };

    private void notifyQuantityButtonClicked() {
        if (addonItemViewButtonsListener != null) {
            addonItemViewButtonsListener.onQuantityButtonClicked(quantity, addOn, specialId);
        }
    }
}
