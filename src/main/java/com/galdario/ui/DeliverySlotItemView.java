/*
 * A row view for a delivery time slot, with a two-line label, a placeholder image, a divider and a
 * radio button that mirrors the view's selected state. Inflation and Dagger injection happen in
 * every constructor, so flavorConfiguration is ready before setup formats the slot. setup builds
 * the label: a fixed first line in grey, then, when both ends of the slot are set, the formatted
 * range in a medium font. The radio button is not clickable, so its checked state changes only
 * through setSelected.
 */
package com.galdario.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import apollo.fragment.TimeSlot;

import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.utils.ButtonUtils;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.FlavorConfiguration;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

public class DeliverySlotItemView extends FrameLayout {

    @Inject
    FlavorConfiguration flavorConfiguration;

    private TextView textView;
    private ImageView imageView;
    private AppCompatRadioButton radioButton;
    private View divider;

    public TextView getTextView() {
        return textView;
    }

    public DeliverySlotItemView(Context context) {
        super(context);
        initView();
    }

    public DeliverySlotItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DeliverySlotItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_settings_delivery_settings_item, this, true);
        // Injected before setup can run, because getStringFromSlot passes this configuration to
        // the date formatter.
        DaggerInjector.get().inject(this);
        radioButton = (AppCompatRadioButton) findViewById(R.id.radio_button);
        imageView = (ImageView) findViewById(R.id.view_settings_delivery_settings_item_image);
        textView = (TextView) findViewById(R.id.view_settings_delivery_settings_item_time);
        divider = findViewById(R.id.divider_view);
        // Taps go to the row instead of toggling the radio button directly.
        radioButton.setClickable(false);
    }

    /**
     * color tints the radio button through a colour state list; locale is passed on to the slot
     * formatter.
     */
    public void setup(TimeSlot timeSlot, @ColorInt int color, String locale) {
        textView.setText(getStringFromSlot(timeSlot, locale));
        imageView.setImageResource(R.drawable.ic_shipper_placeholder);
        CompoundButtonCompat.setButtonTintList(radioButton, ButtonUtils.getColorStateList(color));
    }

    private CharSequence getStringFromSlot(TimeSlot timeSlot, String locale) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(getContext().getString(R.string.Settings_deliverysettings_deliveryslot_line1));

        ForegroundColorSpan gray70Span = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.tonal70));
        // Applied before the newline is appended, and EXCLUSIVE_EXCLUSIVE keeps later appended
        // text outside the span, so only the first line is grey.
        builder.setSpan(gray70Span, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("\n");

        // If either end is null, the label ends after the newline with an empty second line.
        if (timeSlot.from() != null && timeSlot.to() != null) {
            int start = builder.length();
            builder.append(DateTimeFormatterUtil.getFormattedDeliverySlot(timeSlot, locale, flavorConfiguration));
            // The font is loaded from assets each time a label is built.
            CalligraphyTypefaceSpan avenirMediumSpan = new CalligraphyTypefaceSpan(Typeface.createFromAsset(getContext().getAssets(), "fonts/AvenirNext-Medium.ttf"));
            builder.setSpan(avenirMediumSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Posted to the main looper, so the radio button changes after setSelected returns and on
        // the main thread even when called from another thread.
        new Handler(Looper.getMainLooper()).post(() -> radioButton.setChecked(selected));
    }

    public void hideDivider(boolean hide) {
        if (hide) {
            // GONE also removes the space the divider takes, unlike INVISIBLE.
            divider.setVisibility(GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }
    }
}
