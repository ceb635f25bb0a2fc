/*
 * Binds CustomDialog's view fields to views found by id under a source view, and wires the close
 * view's click to onCloseButtonClick through a debouncing listener. Each lookup throws if the view
 * is missing or has another type, naming the field in the message. unbind clears every bound field
 * and the click listener; it can run once per binding, and a second call throws.
 */
package com.galdario.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class CustomDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a repeated unbind.
   */
  private CustomDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View closeView;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target, View source) {
    this.target = target;

    target.customDialogTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_dialog_title, "field 'customDialogTitleTextView'", TextView.class);
    target.customDialogMessageTextView = Utils.findRequiredViewAsType(source, R.id.view_dialog_message, "field 'customDialogMessageTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both.
    view = Utils.findRequiredView(source, R.id.view_dialog_close, "field 'customDialogCloseImageView' and method 'onCloseButtonClick'");
    target.customDialogCloseImageView = Utils.castView(view, R.id.view_dialog_close, "field 'customDialogCloseImageView'", ImageView.class);
    closeView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
    target.customDialogItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_dialog_list, "field 'customDialogItemRecyclerView'", RecyclerView.class);
    target.buttonView = Utils.findRequiredViewAsType(source, R.id.view_dialog_button, "field 'buttonView'", ButtonView.class);
    target.customDialogCustomTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_dialog_custom_title, "field 'customDialogCustomTitleTextView'", TextView.class);
    target.customDialogChosenReasonTitleTextView = Utils.findRequiredViewAsType(source, R.id.view_dialog_chosen_reason_title, "field 'customDialogChosenReasonTitleTextView'", TextView.class);
    target.customDialogInputEditText = Utils.findRequiredViewAsType(source, R.id.view_dialog_input, "field 'customDialogInputEditText'", ErrorEditText.class);
    target.customDialogCustomMessageContainer = Utils.findRequiredViewAsType(source, R.id.view_dialog_custom_message, "field 'customDialogCustomMessageContainer'", FrameLayout.class);
    target.customDialogBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.view_dialog_background, "field 'customDialogBackgroundImageView'", ImageView.class);
    target.contentProgressLayout = Utils.findRequiredViewAsType(source, R.id.view_dialog_content_progress, "field 'contentProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call hits the exception above.
    this.target = null;

    target.customDialogTitleTextView = null;
    target.customDialogMessageTextView = null;
    target.customDialogCloseImageView = null;
    target.customDialogItemRecyclerView = null;
    target.buttonView = null;
    target.customDialogCustomTitleTextView = null;
    target.customDialogChosenReasonTitleTextView = null;
    target.customDialogInputEditText = null;
    target.customDialogCustomMessageContainer = null;
    target.customDialogBackgroundImageView = null;
    target.contentProgressLayout = null;

    // Detaching the listener drops the anonymous class's reference to the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
