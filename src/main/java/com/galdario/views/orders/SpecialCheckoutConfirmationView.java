/*
 * Builds the confirmation panel for a special order as a scrollable list of rows inside an
 * inflated layout, in one of two modes chosen by constructor. The add-on constructor shows one
 * add-on row per map entry, then one delivery row per distinct bundle gathered from those add-ons,
 * plus a total price line and a fixed info text. The array constructor shows one delivery row per
 * index and hides the price and info. Both paths end in setGradientImageView, which draws a fade
 * over the bottom of the list and toggles it through scroll view listeners: at first layout by
 * whether content overflows, then on each scroll by whether the bottom is reached. The
 * constructors taking only context or attrs never inflate the layout, so their bound fields stay
 * null.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import apollo.fragment.TimeSlot;
import apollo.queries.GetAvailableSpecial_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.TextUtil;
import com.galdario.utils.storage.StorageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDateTime;

public class SpecialCheckoutConfirmationView extends RelativeLayout {

  @BindView(R.id.orders_special_confirmation_scrollview)
  ScrollView scrollView;

  @BindView(R.id.orders_special_confirmation_items_container)
  LinearLayout itemsContainer;

  @BindView(R.id.orders_special_confirmation_info)
  TextView otherInfo;

  @BindView(R.id.orders_special_confirmation_gradient)
  ImageView gradientImageView;

  @BindView(R.id.orders_special_confirmation_total_price)
  TextView totalPriceTextView;

  public SpecialCheckoutConfirmationView(final Context context) {
    super(context);
  }

  public SpecialCheckoutConfirmationView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  public SpecialCheckoutConfirmationView(final Context context, final AttributeSet attrs,
      final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Each map key is an add-on and its value the quantity shown; rows follow the map's iteration
   * order.
   */
  public SpecialCheckoutConfirmationView(
      final Context context, Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> addOnsToBuy,
      double totalPrice, LocalStorage localStorage) {
    super(context);
    init(addOnsToBuy, totalPrice, localStorage);
  }

  /**
   * The three arrays are read in parallel by index, and init shows nothing unless all three have
   * the same length.
   */
  public SpecialCheckoutConfirmationView(
          final Context context,
          String[] bundleNames,
          LocalDateTime[] deliveryDates,
          TimeSlot[] timeSlots,
          String countryCode
  ) {
    super(context);
    init(bundleNames, deliveryDates, timeSlots, countryCode);
  }

  private void init(
      Map<GetAvailableSpecial_AndroidQuery.AddOn, Integer> addOnsToBuy,
      double totalPrice,
      LocalStorage localStorage
  ) {
    inflate(getContext(), R.layout.view_special_checkout_confirmation, this);
    ButterKnife.bind(this);

    // The country read from local storage picks the currency format; the label and price are
    // joined with one space.
    String formattedPrice = TextUtil.getPriceWithCurrency(
        totalPrice, StorageUtil.getCountry(localStorage));
    String totalPriceText = getContext().getString(
        R.string.Orders_confirmboxchanges_totalPrice);
    totalPriceTextView.setText(totalPriceText + " " + formattedPrice);

    // Bundles from every add-on are collected here, so the same bundle can appear more than once
    // when several add-ons share it.
    List<GetAvailableSpecial_AndroidQuery.Bundle> bundles = new ArrayList<>();
    for (Map.Entry<GetAvailableSpecial_AndroidQuery.AddOn, Integer> entry : addOnsToBuy
        .entrySet()) {
      // Add-on rows are all added before any delivery row, so deliveries always come last in the
      // container.
      SpecialConfirmationAddonItem addonItem = new SpecialConfirmationAddonItem(getContext());
      addonItem.setup(entry.getKey(), entry.getValue());
      itemsContainer.addView(addonItem);
      bundles.addAll(entry.getKey().contents().bundles());
    }

    // distinct() collapses equal bundles, e.g. add-on A with bundles [X, Y] and add-on B with [Y]
    // give the list [X, Y, Y] and only two delivery rows, X then Y.
    Stream.of(bundles).distinct()
        .forEach(bundle -> {
          SpecialConfirmationDeliveryItem deliveryItem = new SpecialConfirmationDeliveryItem(
              getContext());
          deliveryItem.setup(bundle, StorageUtil.getCountry(localStorage));
          itemsContainer.addView(deliveryItem);
        });

    otherInfo.setText(
        getContext().getString(R.string.Orders_specialOrder_confirmationModal_otherInfo));

    setGradientImageView();
  }

  private void init(String[] bundleNames, LocalDateTime[] deliveryDates, TimeSlot[] timeSlots, String countryCode) {
    // Returning here skips inflation and binding, so the view stays empty, its bound fields stay
    // null and no gradient listeners are added.
    if (bundleNames.length != deliveryDates.length || bundleNames.length != timeSlots.length) {
      return;
    }

    inflate(getContext(), R.layout.view_special_checkout_confirmation, this);
    ButterKnife.bind(this);

    // This mode has no price or extra info, so those views are hidden rather than left with layout
    // defaults.
    totalPriceTextView.setVisibility(GONE);
    otherInfo.setVisibility(GONE);

    // Row i combines bundleNames[i], deliveryDates[i] and timeSlots[i]; the length check above
    // keeps every index in range.
    for (int i = 0; i < bundleNames.length; ++i) {
      SpecialConfirmationDeliveryItem deliveryItem = new SpecialConfirmationDeliveryItem(getContext());
      deliveryItem.setup(bundleNames[i], deliveryDates[i], timeSlots[i], countryCode);
      itemsContainer.addView(deliveryItem);
    }

    setGradientImageView();
  }

  private void setGradientImageView() {
    // Colors run from tonal10 at the bottom to transparent at the top, so the list appears to fade
    // out at its lower edge.
    GradientDrawable gradientDrawable = new GradientDrawable(
        GradientDrawable.Orientation.BOTTOM_TOP,
        new int[]{
            ContextCompat.getColor(getContext(), R.color.tonal10),
            ContextCompat.getColor(getContext(), R.color.transparent)});
    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    gradientImageView.setBackground(gradientDrawable);

    // Fires on every scroll; with content 1200 px tall in an 800 px window, scrollY 400 gives 1200
    // <= 1200 and hides the fade, while scrollY 399 keeps it visible.
    scrollView.getViewTreeObserver().addOnScrollChangedListener(
        new ViewTreeObserver.OnScrollChangedListener() {
          @Override
          public void onScrollChanged() {
            if (didReachTheBottom()) {
              gradientImageView.setVisibility(GONE);
            } else {
              gradientImageView.setVisibility(VISIBLE);
            }
          }

          private boolean didReachTheBottom() {
            // The scroll view's first child is taken as the whole content, so its bottom marks the
            // end of the list.
            return scrollView.getChildAt(0)
                .getBottom() <= (scrollView.getHeight() + scrollView.getScrollY());
          }
        });

    // Global layout fires on every layout pass; the flag limits the overflow check to the first
    // call, after which only the scroll listener changes visibility.
    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      boolean firstTimeDrawing = false;

      @Override
      public void onGlobalLayout() {
        if (!firstTimeDrawing) {
          if (shouldScroll(scrollView)) {
            gradientImageView.setVisibility(VISIBLE);
          } else {
            gradientImageView.setVisibility(GONE);
          }
        }
        firstTimeDrawing = true;
      }

      private boolean shouldScroll(ScrollView scrollView) {
        // E.g. a height of 800 with a child 1200 tall means the content overflows, so the fade
        // starts visible; with a child 600 tall it starts hidden.
        return scrollView.getHeight() < scrollView.getChildAt(0).getHeight();
      }
    });
  }
}
