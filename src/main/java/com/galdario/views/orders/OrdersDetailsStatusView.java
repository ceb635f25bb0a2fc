/*
 * Shows an order's status as a card: a title with a tinted icon at its start, and a styled message
 * below it. Callers pick one of three setups: an announcement that can expand, a status chosen by
 * the order's status string, or the edit deadline for the next delivery. Each setup fills the same
 * title, message, arrow and separator views that init binds. The three getMessage overloads build
 * the message as spannable text. Fixed wording gets the regular face and tonal70, while slot, time
 * and date values get the medium face and tonal100. All three use the injected
 * flavorConfiguration, which init fills before any setup can run.
 */
package com.galdario.views.orders;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.Delivery;
import com.galdario.models.Order;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.DrawableUtil;
import com.galdario.utils.FlavorConfiguration;
import com.galdario.utils.FontColorSpan;

import javax.inject.Inject;

import org.threeten.bp.LocalDateTime;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;

/**
 * Every constructor ends in init, so an instance built in code gets the same layout, card styling
 * and injection as one inflated from XML.
 */
public class OrdersDetailsStatusView extends CardView {

  /**
   * Package-private so the members injector can assign it. It stays null until init runs
   * injection, and each getMessage overload hands it to the slot and date formatters.
   */
  @Inject
  FlavorConfiguration flavorConfiguration;

  /**
   * Bound once in init; every public setup method assumes init has already run.
   */
  private TextView orderDetailsStatusTitleTextView;
  private TextView orderDetailsStatusMessageTextView;
  private ImageView imageArrow;
  private View separatorLine;

  public OrdersDetailsStatusView(Context context) {
    super(context);
    init();
  }

  public OrdersDetailsStatusView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public OrdersDetailsStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * The layout is inflated with attachToRoot true, so its children become children of this card,
   * and the findViewById lookups only work after that inflate call. Injection also happens here,
   * so flavorConfiguration is set before any message is built.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.view_orders_details_status, this, true);
    DaggerInjector.get().inject(this);

    setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.tonal10));
    setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
    setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));

    orderDetailsStatusTitleTextView = findViewById(R.id.orders_details_status_title);
    orderDetailsStatusMessageTextView = findViewById(R.id.orders_details_status_message);
    separatorLine = findViewById(R.id.separator_line);
    imageArrow = findViewById(R.id.arrow);
  }

  /**
   * Uses the primary color as the background and shows the bullhorn icon.
   */
  public void setupAnnouncementView(
      String title, String description, boolean expandable) {
    setupAnnouncementView(
        title,
        description,
        expandable,
        ContextCompat.getColor(getContext(), R.color.primary),
        true);
  }

  /**
   * Hides the separator and paints the title, and a non-empty message, in tonal10 over the given
   * background. description must be non-null because isEmpty is called on it. When showIcon is
   * false, the title keeps whatever compound drawable it had before.
   */
  public void setupAnnouncementView(
      String title, String description, boolean expandable, @ColorInt int backgroundColor, boolean showIcon) {
    setBackgroundColor(backgroundColor);

    separatorLine.setVisibility(GONE);
    orderDetailsStatusTitleTextView.setText(title);
    orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal10));

    if (description.isEmpty()) {
      orderDetailsStatusMessageTextView.setVisibility(GONE);
    } else {
      orderDetailsStatusMessageTextView.setText(description);
      orderDetailsStatusMessageTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal10));
    }

    // This branch overrides the message visibility chosen above, so an expandable announcement
    // always starts collapsed, whatever the description.
    if (expandable) {
      orderDetailsStatusMessageTextView.setVisibility(GONE);

      final Drawable arrowImage = ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_down);
      arrowImage.setTint(ContextCompat.getColor(getContext(), R.color.tonal10));

      imageArrow.setVisibility(VISIBLE);
      imageArrow.setImageDrawable(arrowImage);

      // The toggle reads the message's current visibility on each click, so the open or closed
      // state lives in the view itself and not in a field. The arrow turns 180 degrees when open
      // and back to 0 when closed. Calling this method again replaces the listener.
      setOnClickListener(val -> {
        if (orderDetailsStatusMessageTextView.getVisibility() == VISIBLE) {
          orderDetailsStatusMessageTextView.setVisibility(GONE);
          imageArrow.setRotation(0f);
        } else {
          orderDetailsStatusMessageTextView.setVisibility(VISIBLE);
          imageArrow.setRotation(180f);
        }
      });
    } else {
      imageArrow.setVisibility(GONE);
    }

    if (showIcon) {
      final Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.bullhorn);
      icon.setTint(ContextCompat.getColor(getContext(), R.color.tonal10));
      setStatusIcon(icon);
    }
  }

  /**
   * Maps the status string to a title, a tinted icon and a message. A null order or null status
   * returns before anything is touched. at_home and past differ only in the title and message
   * strings for regular orders; special orders get the same title and per-delivery message in
   * both.
   */
  public void setupStatus(Order order) {
    if (order == null || order.getStatus() == null) {
      return;
    }

    Drawable drawableIcon;

    switch (order.getStatus()) {
      case "skipped":

        orderDetailsStatusTitleTextView.setText(getContext().getString(R.string.Orders_skipped_subtitle));

        drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_skip);
        DrawableUtil.setDrawableTint(drawableIcon, R.color.secondary_1, getContext());
        setStatusIcon(drawableIcon);

        orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_1));

        orderDetailsStatusMessageTextView.setText(getMessage(
            getContext().getString(
                R.string.Orders_editdetails_skipped_status_body_firstpart),
            getContext().getString(R.string.Orders_editdetails_skipped_status_body_on),
            order));
        break;

      case "at_home":

        orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

        if (order.isSpecialOrder()) {
          orderDetailsStatusTitleTextView.setText(
              getContext().getString(R.string.Orders_currentlyeating_status_title));

          orderDetailsStatusMessageTextView.setText(
              getMessage(R.string.Orders_specialOrder_past_messagewidget_deliveryInfo, order));
        } else {
          orderDetailsStatusTitleTextView.setText(
              getContext().getString(R.string.Orders_currentlyeating_ratedishes_title));

          orderDetailsStatusMessageTextView.setText(getMessage(
              getContext().getString(R.string.Orders_currentlyeating_status_body_firstpart),
              getContext().getString(R.string.Orders_currentlyeating_status_body_on),
              order));
        }

        drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_ok);
        DrawableUtil.setDrawableTint(drawableIcon, R.color.primary, getContext());
        setStatusIcon(drawableIcon);
        break;

      case "past":

        orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

        if (order.isSpecialOrder()) {
          orderDetailsStatusTitleTextView.setText(
              getContext().getString(R.string.Orders_currentlyeating_status_title));

          orderDetailsStatusMessageTextView.setText(
              getMessage(R.string.Orders_specialOrder_past_messagewidget_deliveryInfo, order));
        } else {
          orderDetailsStatusTitleTextView.setText(
              getContext().getString(R.string.Orders_pastorders_ratedishes_title));

          orderDetailsStatusMessageTextView.setText(getMessage(
              getContext().getString(R.string.Orders_pastorders_status_body_firstpart),
              getContext().getString(R.string.Orders_pastorders_status_body_on),
              order));
        }

        drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_ok);
        DrawableUtil.setDrawableTint(drawableIcon, R.color.primary, getContext());
        setStatusIcon(drawableIcon);
        break;

      // Four statuses share the in-progress look. Special orders list each delivery with the
      // in-progress template, and other orders use the slot-and-date message.
      case "payment":
      case "payment_error":
      case "in_progress":
      case "in_transit":

        orderDetailsStatusTitleTextView.setText(
            getContext().getString(R.string.Orders_currentorder_status_title));

        drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_in_progress);
        DrawableUtil.setDrawableTint(drawableIcon, R.color.secondary_4, getContext());
        setStatusIcon(drawableIcon);

        orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.secondary_4));

        if (order.isSpecialOrder()) {
          orderDetailsStatusMessageTextView.setText(getMessage(
              R.string.Orders_specialOrder_inProgress_messagewidget_deliveryInfo,
              order));
        } else {
          orderDetailsStatusMessageTextView.setText(getMessage(
              getContext().getString(R.string.Orders_currentorder_status_body_firstpart),
              getContext().getString(R.string.Orders_currentorder_status_body_on),
              order));
        }
        break;
      default:
        // do nothing
        break;
    }

    // Reached for every non-null status, including unknown ones. In that case the default branch
    // leaves the previous content in place but the card is still shown.
    setVisibility(VISIBLE);
  }

  /**
   * Unlike setupStatus, this method never changes the card's visibility.
   */
  public void setupStatusForNextDelivery(Order order) {
    if (order == null) {
      return;
    }

    int daysUntilCutoff = order.getDaysUntilCutoff();

    // Only counts above one go into the edit title. For example, 3 formats that title with 3,
    // while 1, 0 or a negative count all pick the last-day wording.
    if (daysUntilCutoff > 1) {
      orderDetailsStatusTitleTextView.setText(getContext().getString(R.string.Orders_editdetails_edit_title,
          daysUntilCutoff));
    } else {
      orderDetailsStatusTitleTextView.setText(
          getContext().getString(R.string.Orders_myorders_nextorder_subtitle_lastDay));
    }

    Drawable drawableIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_status_edit);
    DrawableUtil.setDrawableTint(drawableIcon, R.color.primary, getContext());
    setStatusIcon(drawableIcon);

    orderDetailsStatusTitleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

    // Passes the bill date, which the date overload shifts to the edit deadline before showing it.
    orderDetailsStatusMessageTextView.setText(getMessage(getContext().getString(R.string.Orders_editdetails_edit_body_firstpart),
        getContext().getString(R.string.Orders_pastorders_status_body_on),
        order.getBillDate(),
        order.getCountry()));
  }

  /**
   * setCompoundDrawables uses the drawable's own bounds. Without setBounds to its intrinsic size,
   * the icon would have empty bounds and would not be drawn.
   */
  private void setStatusIcon(Drawable drawableIcon) {
    drawableIcon.setBounds(0, 0, drawableIcon.getIntrinsicWidth(), drawableIcon.getIntrinsicHeight());
    orderDetailsStatusTitleTextView.setCompoundDrawables(drawableIcon, null, null, null);
    orderDetailsStatusTitleTextView.setCompoundDrawablePadding(
        getContext().getResources().getDimensionPixelSize(R.dimen.orders_status_icon_padding));
  }

  /**
   * Builds part1 and a line break, then the slot as "from - to" (only when the slot and both ends
   * exist), then " part2 ", then the long delivery date (only when one is set). When the slot is
   * missing, the second line starts with the space before part2. When the delivery date is
   * missing, the text ends in a space. order must be non-null.
   */
  private CharSequence getMessage(String part1, String part2, Order order) {
    SpannableStringBuilder builder = new SpannableStringBuilder();

    // Each piece gets its spans before it is appended. Because they are exclusive at both ends and
    // cover exactly that piece, they stay limited to it inside the builder.
    SpannableString str1 = new SpannableString(part1);
    str1.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Regular.ttf")),
        0,
        str1.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str1.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal70)),
        0,
        str1.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str1);
    builder.append("\n");

    if (order.getDeliverySlot() != null
        && order.getDeliverySlot().getFrom() != null
        && order.getDeliverySlot().getTo() != null) {
      SpannableString str2 = new SpannableString(
          String.format(
              "%s - %s",
              order.getDeliverySlot().getFromString(order.getCountry(), flavorConfiguration),
              order.getDeliverySlot().getToString(order.getCountry(), flavorConfiguration)));

      str2.setSpan(
          new CalligraphyTypefaceSpan(
              Typeface.createFromAsset(
                  getContext().getAssets(),
                  "fonts/AvenirNext-Medium.ttf")),
          0,
          str2.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      str2.setSpan(
          new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal100)),
          0,
          str2.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      builder.append(str2);
    }

    // The spaces on each side keep part2 apart from the slot before it and the date after it.
    SpannableString str3 = new SpannableString(String.format(" %s ", part2));

    str3.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Regular.ttf")),
        0,
        str3.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str3.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal70)),
        0,
        str3.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str3);

    if (order.getDeliveryDate() != null) {
      SpannableString str4 = new SpannableString(
          order.getLongDeliveryDateString(order.getCountry(), flavorConfiguration));

      str4.setSpan(
          new CalligraphyTypefaceSpan(
              Typeface.createFromAsset(
                  getContext().getAssets(),
                  "fonts/AvenirNext-Medium.ttf")),
          0,
          str4.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      str4.setSpan(
          new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal100)),
          0,
          str4.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      builder.append(str4);
    }

    return builder;
  }

  /**
   * Uses the same layout as the slot overload, but the second line holds the deadline time and
   * date instead of a slot and delivery date. dateTime must be non-null, and country picks the
   * short-time and long-date formatters.
   */
  private CharSequence getMessage(String part1, String part2, LocalDateTime dateTime, String country) {
    // The edit deadline is the last minute of the day before the given date
    dateTime = dateTime.minusDays(1).toLocalDate().atTime(23, 59);

    SpannableStringBuilder builder = new SpannableStringBuilder();

    SpannableString str1 = new SpannableString(part1);
    str1.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Regular.ttf")),
        0,
        str1.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str1.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal70)),
        0,
        str1.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str1);
    builder.append("\n");

    // The time was fixed to 23:59 above, so this piece always shows that time in the country's
    // short format, whatever time the input carried.
    SpannableString str2 = new SpannableString(
        String.format(
            "%s",
            dateTime.toLocalTime().format(
                DateTimeFormatterUtil.getShortTimeFormatter(country, flavorConfiguration))));

    str2.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Medium.ttf")),
        0,
        str2.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str2.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal100)),
        0,
        str2.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str2);

    SpannableString str3 = new SpannableString(String.format(" %s ", part2));

    str3.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Regular.ttf")),
        0,
        str3.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str3.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal70)),
        0,
        str3.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str3);

    // The formatter also gets the shifted day of month. A bill date on the 1st of a month
    // therefore gives the last day of the previous month, both here and in that argument.
    SpannableString str4 = new SpannableString(dateTime.format(
        DateTimeFormatterUtil.getLongDateFormatter(country, dateTime.getDayOfMonth(), flavorConfiguration)));

    str4.setSpan(
        new CalligraphyTypefaceSpan(
            Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/AvenirNext-Medium.ttf")),
        0,
        str4.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    str4.setSpan(
        new FontColorSpan(ContextCompat.getColor(getContext(), R.color.tonal100)),
        0,
        str4.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    builder.append(str4);

    return builder;
  }

  /**
   * Writes one line per delivery, formatting messageRes with the delivery's name, medium-format
   * date and formatted slot as its three arguments. An empty delivery list gives an empty result,
   * which the length check below leaves alone.
   */
  private CharSequence getMessage(@StringRes int messageRes, Order order) {
    SpannableStringBuilder builder = new SpannableStringBuilder();

    String country = order.getCountry();
    for (Delivery delivery : order.getDeliveries()) {
      SpannableStringBuilder str = new SpannableStringBuilder();

      String slot = delivery.getFormattedDeliverySlot(order.getCountry(), flavorConfiguration);
      String date = DateTimeFormatterUtil
          .getMediumDateFormatter(country, flavorConfiguration)
          .format(delivery.getDate());

      String text = getContext().getString(messageRes, delivery.getName(), date, slot);

      str.append(text);

      Typeface font = Typeface.createFromAsset(
          getContext().getAssets(),
          "fonts/AvenirNext-Medium.ttf");

      int color = ContextCompat.getColor(getContext(), R.color.tonal100);

      // The styling runs from the first place the formatted date appears to the end of that line.
      // The date and everything after it get the medium face and tonal100, while the text before
      // the date keeps the default style.
      int start = text.indexOf(date);
      int end = text.length();
      str.setSpan(new CalligraphyTypefaceSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      str.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      // Each line ends in a newline so the next delivery starts on its own line; the one after the
      // last delivery is removed below.
      str.append("\n");

      builder.append(str);
    }

    // Drop the trailing line break after the last delivery
    if (builder.length() > 0) {
      builder.delete(builder.length() - 1, builder.length());
    }

    return builder;
  }
}
