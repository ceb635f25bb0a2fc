/*
 * Shows one ordered add-on as a row with its image, name and quantity. Each constructor inflates
 * the row layout and binds its views, so setup can be called right after construction, as the
 * checkout view does. setup starts the image load directly and posts the text updates through
 * ThreadUtil.runOnUiThread.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import apollo.queries.GetAvailableSpecial_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.ui.CustomSimpleDraweeView;
import com.galdario.utils.ThreadUtil;

public class SpecialConfirmationAddonItem extends LinearLayout {

  @BindView(R.id.orders_special_confirmation_addon_image)
  CustomSimpleDraweeView imageView;

  @BindView(R.id.orders_special_confirmation_addon_title)
  TextView titleTextView;

  @BindView(R.id.orders_special_confirmation_addon_quantity)
  TextView quantityTextView;

  public SpecialConfirmationAddonItem(Context context) {
    super(context);
    init();
  }

  public SpecialConfirmationAddonItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SpecialConfirmationAddonItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_special_confirmation_addon_item, this);
    ButterKnife.bind(this);
  }

  public void setup(
      final GetAvailableSpecial_AndroidQuery.AddOn addOn, final int quantity
  ) {
    // The image URL is handed to CustomSimpleDraweeView, which loads it itself; the text below
    // does not wait for this.
    imageView.customiseAndSetImageURI(addOn.image().url());

    ThreadUtil.runOnUiThread(() -> {
      titleTextView.setText(addOn.name());
      // The quantity fills the format argument of the localized string, e.g. a quantity of 2 puts
      // 2 into that text.
      String quantityText = getContext().getString(
          R.string.Orders_specialOrder_confirmationModal_addOnItem_quantity, quantity
      );
      quantityTextView.setText(quantityText);
    });
  }
}
