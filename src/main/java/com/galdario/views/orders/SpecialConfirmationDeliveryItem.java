/*
 * Renders one delivery line for a bundle: its name, a medium-format date and a formatted time
 * slot, with the text from the date to the end styled medium-weight and tonal100-colored. One
 * setup takes a query bundle and reads its first delivery option and that option's first slot,
 * then delegates to the other setup, which takes those values directly. init inflates, injects
 * flavorConfiguration and binds views, so everything setup reads is ready before it formats text.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import apollo.fragment.TimeSlot;
import apollo.queries.GetAvailableSpecial_AndroidQuery;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.ThreadUtil;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class SpecialConfirmationDeliveryItem extends LinearLayout {

  @BindView(R.id.orders_special_confirmation_delivery)
  TextView deliveryTextView;

  @Inject
  FlavorConfiguration flavorConfiguration;

  public SpecialConfirmationDeliveryItem(Context context) {
    super(context);
    init();
  }

  public SpecialConfirmationDeliveryItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SpecialConfirmationDeliveryItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.view_special_confirmation_delivery_item, this);
    // Injection has to happen before any setup call, because both date and slot formatting read
    // flavorConfiguration.
    DaggerInjector.get().inject(this);
    ButterKnife.bind(this);
  }

  public void setup(
      final GetAvailableSpecial_AndroidQuery.Bundle bundle, String countryCode
  ) {
    // Only the first delivery option and its first slot are used; an empty options or slots list
    // throws here.
    LocalDateTime deliveryDate = bundle.deliveryOptions().get(0)
        .fragments().deliveryOption().date();

    TimeSlot timeSlot = bundle.deliveryOptions().get(0)
        .fragments().deliveryOption().slots().get(0)
        .fragments().timeSlot();

    setup(bundle.name(), deliveryDate, timeSlot, countryCode);
  }

  public void setup(
          final String bundleName,
          final LocalDateTime deliveryDate,
          final TimeSlot timeSlot,
          String countryCode
  ) {
    String timeSlotString = DateTimeFormatterUtil
        .getFormattedDeliverySlot(timeSlot, countryCode, flavorConfiguration);
    String date = DateTimeFormatterUtil.getMediumDateFormatter(countryCode, flavorConfiguration)
        .format(deliveryDate);
    String text = getContext().getString(
        R.string.Orders_specialOrder_confirmationModal_boxDeliveryInfo,
        bundleName,
        date,
        timeSlotString
    );
    SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
    Typeface semiBold = Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf");
    int color = ContextCompat.getColor(getContext(), R.color.tonal100);
    // Styling starts at the first occurrence of the formatted date in the final text and runs to
    // the end, so it covers the date and whatever the string resource places after it, such as the
    // slot.
    int startIndex = text.indexOf(date);
    spannableString.setSpan(
        new CalligraphyTypefaceSpan(semiBold), startIndex, text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    spannableString.setSpan(
        new ForegroundColorSpan(color), startIndex,
        text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );

    // Only setText is posted to the UI thread; the text and spans above are built on the calling
    // thread.
    ThreadUtil.runOnUiThread(() -> deliveryTextView.setText(spannableString));
  }
}
