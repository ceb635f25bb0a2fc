/*
 * Lets a user change the weekday and time slot of their delivery plan. onCreate binds the views
 * and injects storage, then setupUI reads the intent extras and calls fetchUserPlan. fetchUserPlan
 * requests delivery options for the stored zip code and hands the user plan to
 * loadEditDeliveryView, which fills EditDeliveryView. The bottom bar button (onClick) takes the
 * current selection and shows a confirmation dialog. Confirming either hands the choice back with
 * result 250 when the screen was opened from address editing, or saves it through updateUserPlan
 * and then shows the orders dialog. selectedWeekday and selectedDeliverSlotId are shared by the
 * network callbacks, the dialogs and onClick.
 */
package com.galdario.activity.main.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import apollo.fragment.TimeSlot;
import apollo.mutations.UpdateCustomerPlanMutation;
import apollo.queries.GetDeliveryOptionsForZipcode_AndroidQuery;
import apollo.type.UserPlanDeliveryInputType;
import apollo.type.UserPlanInputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.UserPlan;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloUserRequester;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.DateTimeFormatterUtil;
import com.galdario.utils.IntentUtils;
import com.galdario.utils.ThreadUtil;
import com.galdario.utils.storage.StorageUtil;
import com.galdario.views.orders.EditDeliveryView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.TextStyle;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjusters;

public class SettingsDeliverySettingsActivity extends GaldaRioBasicActivity implements
    ButtonViewListener {

  /**
   * Intent extra holding an address id. When it is present, setupToolbarForActivity gets false as
   * its second argument and onBackPressed does nothing.
   */
  private static final String DELIVERY_SETTINGS_UPDATE_ADDRESSID_KEY = "delivery_settings_update";

  @BindView(R.id.custom_galdario_toolbar)
  CustomToolbar toolbar;

  private CustomDialog confirmationDialog;
  private CustomDialog ordersDialog;

  @BindView(R.id.edit_delivery_view)
  EditDeliveryView editDeliveryView;

  /**
   * Weekday number as DayOfWeek.of reads it, 1 for Monday through 7 for Sunday. It is set from the
   * server plan on load, from the view in onClick and from the saved plan after a successful
   * update, and it is null again after onDestroy.
   */
  private Integer selectedWeekday;
  private Integer selectedDeliverSlotId;

  @BindView(R.id.settings_delivery_settings_save_bottom_bar)
  ButtonBottomBarLayout deliverySettingsSaveBottomBar;

  @Inject
  LocalStorage localStorage;

  @Inject
  GaldaRioBackendService backendService;

  private String updateDeliverySettingsWithAddressId;
  /**
   * Set when the intent carries from_edit_address. It then makes the options come from IntentUtils
   * instead of the server, and makes confirmation pass the choice back instead of saving it.
   */
  private boolean fromEditAddress = false;
  /**
   * Becomes true only when updateUserPlan succeeds, so the home button can leave without asking
   * even though EditDeliveryView still reports a change.
   */
  private boolean didSaveSuccessfully = false;

  /**
   * Options taken from IntentUtils under delivery_options; loadEditDeliveryView reads them only
   * while fromEditAddress is true.
   */
  private List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions;

  public static Intent getIntent(Context appContext) {
    return new Intent(appContext, SettingsDeliverySettingsActivity.class);
  }

  /**
   * With an address id in the extras, neither back press nor the toolbar home path closes the
   * screen (see onBackPressed).
   */
  public static Intent getIntent(Context appContext, String addressId) {
    Intent intent = new Intent(appContext, SettingsDeliverySettingsActivity.class);
    intent.putExtra(DELIVERY_SETTINGS_UPDATE_ADDRESSID_KEY, addressId);
    return intent;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setScreenName("Change plan delivery slots");

    setContentView(R.layout.activity_settings_delivery_settings);

    // Binding has to follow setContentView, because the binding searches the window's views for
    // the layout's ids.
    unbinder = ButterKnife.bind(this);

    // Injection comes before setupUI because fetchUserPlan reads localStorage at once.
    DaggerInjector.get().inject(this);

    setupUI();
  }

  private void setupUI() {
    if (getIntent() != null) {
      if (getIntent()
          .getStringExtra(DELIVERY_SETTINGS_UPDATE_ADDRESSID_KEY) != null) {
        updateDeliverySettingsWithAddressId = getIntent()
            .getStringExtra(DELIVERY_SETTINGS_UPDATE_ADDRESSID_KEY);
      }
    }

    if (getIntent() != null) {
      if (getIntent().getBooleanExtra("from_edit_address", false)) {
        // Whatever the caller stored under delivery_options is cast to the option list, and
        // fromEditAddress then changes both where the options come from and what confirming does.
        Object object2 = IntentUtils.getValue("delivery_options");
        deliveryOptions = (List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption>) object2;
        fromEditAddress = true;
      }
    }
    toolbar.setupToolbarForActivity(this, updateDeliverySettingsWithAddressId == null);
    setupBottomBar(deliverySettingsSaveBottomBar, this);

    fetchUserPlan();
  }

  private void setupBottomBar(ButtonBottomBarLayout bottomBar, ButtonViewListener listener) {
    if (bottomBar != null && listener != null) {
      bottomBar.setOnButtonClickListener(listener);
    }
  }

  @Override
  public void onBackPressed() {
    // The home button also ends here through onOptionsItemSelected. So with an address id, the
    // screen closes only through finish, in sendDeliveryOptions or in the orders dialog.
    if (updateDeliverySettingsWithAddressId == null) {
      super.onBackPressed();
    }
  }

  private void fetchUserPlan() {
    // The editor stays hidden and the progress stays shown until the block posted by
    // loadEditDeliveryView runs. The try-again button reruns this whole method.
    editDeliveryView.setVisibility(View.GONE);
    showProgress();

    // Requires the cached user data to hold an address with a zip code.
    ApolloUserRequester.getDeliveryOptions(localStorage.getUserData().getAddress().getZipCode(),
        new ApolloCallbackListener<Operation.Data>() {
          @Override
          public void onSuccess(Response<Operation.Data> response) {
            // Each step turns a null, or data of another type, into an empty Optional. get() then
            // throws unless the response carries a customer with a user plan.
            GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan = Optional
                .ofNullable(response.data())
                .map(data -> data instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Data
                    ? (GetDeliveryOptionsForZipcode_AndroidQuery.Data) data : null)
                .map(GetDeliveryOptionsForZipcode_AndroidQuery.Data::customer)
                .map(GetDeliveryOptionsForZipcode_AndroidQuery.Customer::userPlan)
                .get();

            loadEditDeliveryView(userPlan);
          }

          @Override
          public void onFailure(ApolloException exception) {
            hideProgress();

            // Retrying calls fetchUserPlan again, so the editor is hidden and progress shown anew.
            showNoInternetConnectionMessage(getTryAgainClickListenerForDeliveryDays());
          }
        });
  }

  public void loadEditDeliveryView(GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan userPlan) {
    selectedWeekday = userPlan.weekday();
    // The plan's current slot id is read through the TimeSlot fragment. Together with
    // selectedWeekday it marks the selection the editor starts with.
    selectedDeliverSlotId = userPlan.timeSlot().fragments().timeSlot().id();

    List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions =
        (fromEditAddress ? this.deliveryOptions : userPlan.deliveryOptions());

    // Each option becomes a pair: the date of its weekday in this month, and the slots of the
    // first option with that weekday. Pairs keep the option order. Two options with the same
    // weekday give two pairs with the same slots.
    List<Pair<LocalDateTime, List<TimeSlot>>> slots = Stream.of(deliveryOptions)
        .map(GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption::weekday)
        .map(weekday -> new Pair<>(getDateForWeekDay(weekday),
            getSlotsForCurrentDate(deliveryOptions, weekday)))
        .collect(Collectors.toList());

    int color = getResources().getColor(R.color.primary);

    // View work is posted to the UI thread because this method runs from the network callback,
    // and skipped once onDestroy has unbound the views.
    ThreadUtil.runOnUiThread(() -> {
      if (isDestroyed())
        return;
      // The starting date is built by the same getDateForWeekDay as the pair keys, so it lines up
      // with one of the slot dates.
      editDeliveryView
          .setup(getDateForWeekDay(selectedWeekday), selectedDeliverSlotId,
              "", slots, color, StorageUtil.getCountry(localStorage));
      editDeliveryView.setVisibility(View.VISIBLE);

      hideProgress();
    });
  }

  private List<TimeSlot> getSlotsForCurrentDate(
      List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions,
      Integer weekday) {
    // The weekday comes from this same list, so findFirst always finds a match here and get()
    // returns it.
    GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption deliveryOption = Stream.of(deliveryOptions)
        .filter(option -> option.weekday().equals(weekday)).findFirst().get();

    return Stream.of(deliveryOption.slots())
        .map(slot -> slot.fragments().timeSlot()).collect(Collectors.toList());
  }

  // First occurrence of the given weekday in the current month, at start of day
  private LocalDateTime getDateForWeekDay(Integer weekday) {
    // Example: with weekday 1 in a month whose first day is a Wednesday, the result is Monday the
    // 6th at 00:00, even if that day has already passed. DayOfWeek.of throws for values outside 1
    // to 7.
    LocalDateTime now = LocalDateTime.now();
    return now.with(
        TemporalAdjusters.dayOfWeekInMonth(1,
            DayOfWeek.of(weekday))).truncatedTo(ChronoUnit.DAYS);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Leaves at once when nothing changed or the change is already saved; otherwise the user
        // is asked first.
        if (editDeliveryView.didDeliveryChange() && !didSaveSuccessfully) {
          showLeaveConfirmationDialog();
        } else {
          onBackPressed();
        }
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * Compares the cached plan with the selection. The cached slot id is a string, so parseInt
   * throws if it is not numeric, and comparing unboxes the two Integer fields.
   */
  private boolean didDeliveryChange() {
    UserPlan userPlan = localStorage.getUserData().getUserPlan();

    int savedDeliveryDay = userPlan.getWeekday();
    int savedSlot = Integer.parseInt(userPlan.getDeliverySlotId());

    return savedDeliveryDay != selectedWeekday || savedSlot != selectedDeliverSlotId;
  }

  @Override
  protected void onDestroy() {
    // The fields are cleared before unbind nulls the bound views. That is why the UI block posted
    // by loadEditDeliveryView checks isDestroyed first.
    toolbar = null;
    selectedWeekday = null;
    selectedDeliverSlotId = null;

    unbinder.unbind();
    super.onDestroy();
  }

  //========================================
  // Class specific methods
  //========================================

  private NoInternetConnectionLayout.OnTryAgainButtonClickListener getTryAgainClickListenerForDeliveryDays() {
    // A method reference, so every retry runs the full fetch again.
    return this::fetchUserPlan;
  }

  private DialogInterface.OnClickListener getModalDialog() {
    return (dialog, which) -> {
      // Only the positive button with a real change acts. It passes the choice back when opened
      // from address editing and saves it otherwise. Any other case just closes the dialog.
      if (which == DialogInterface.BUTTON_POSITIVE) {
        if (didDeliveryChange()) {
          if (fromEditAddress) {
            sendDeliveryOptions();
          } else {
            updateUserPlan();
          }
        } else {
          dismissConfirmationDialog();
        }
      } else {
        dismissConfirmationDialog();
      }
    };
  }

  private void dismissConfirmationDialog() {
    if (confirmationDialog != null) {
      confirmationDialog.dismiss();
      confirmationDialog = null;
    }
  }

  private DialogInterface.OnClickListener getOrdersDialog() {
    return (dialog, which) -> {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        // The positive button closes the screen with result code 200; whichever button was
        // pressed, the dialog is then dismissed and dropped.
        setResult(200);
        finish();
      }

      if (ordersDialog != null) {
        ordersDialog.dismiss();
        ordersDialog = null;
      }
    };
  }

  //========================================================
  // Network logic
  //========================================================

  private void sendDeliveryOptions() {
    showProgress();

    // The selection leaves through IntentUtils under user_plan, not through the result intent.
    // Result 250 sets this path apart from the 200 of the orders dialog.
    IntentUtils.setValue("user_plan",
        UserPlanDeliveryInputType.builder()
            .weekday(selectedWeekday)
            .timeSlotId(selectedDeliverSlotId)
            .build());

    setResult(250);

    // No network call happens on this path; progress is shown and the screen closes straight away.
    finish();
  }

  private void updateUserPlan() {
    showProgress();

    ApolloUserRequester
        .updateUserPlan(UserPlanInputType.builder().weekday(selectedWeekday)
                .timeSlotId(selectedDeliverSlotId).build(),
            new ApolloCallbackListener<Operation.Data>() {
              @Override
              public void onSuccess(Response<Operation.Data> response) {
                hideProgress();

                // Set before the dialogs so that the home button no longer asks for confirmation.
                didSaveSuccessfully = true;
                UpdateCustomerPlanMutation.UpdateCustomerPlan customerPlan =
                    ((UpdateCustomerPlanMutation.Data) response.data()).updateCustomerPlan();
                StorageUtil.saveUserPlanInCache(customerPlan, localStorage);
                // The server's saved plan replaces the selection, so later change checks compare
                // against what was actually stored.
                selectedWeekday = customerPlan.weekday();
                selectedDeliverSlotId = customerPlan.timeSlot().id();

                // A sticky post keeps the latest user data, so subscribers that register later
                // still receive it.
                EventBus.getDefault().postSticky(new UserDataEvent(localStorage.getUserData()));

                showMessage(R.string.Generic_flashmessage_success,
                    R.string.Settings_deliverysettings_flashmessage_success);

                // The confirmation dialog is closed before the orders dialog opens.
                dismissConfirmationDialog();

                showOrdersDialog();
              }

              @Override
              public void onFailure(ApolloException exception) {
                hideProgress();

                didSaveSuccessfully = false;

                showError(R.string.Generic_flashmessage_error,
                    R.string.Generic_flashmessage_unknownerror);
              }
            });
  }

  //========================================================
  // Dialogs
  //========================================================

  private void showOrdersDialog() {
    // Both buttons and the close control go through getOrdersDialog; only the positive button ends
    // the activity.
    ordersDialog = new CustomDialog.Builder()
        .setTitle(getString(R.string.Settings_changePlan_confirmation_modal2_title))
        .setMessage(getString(R.string.Settings_changePlan_confirmation_modal2_body))
        .setPositiveButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta2))
        .setNegativeButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta1))
        .setShowClose(true)
        .setButtonsClickListener(getOrdersDialog())
        .create();

    ordersDialog.show(getSupportFragmentManager(), "Settings_orders_modal");
  }

  private void showDeliverySettingsConfirmationDialog(Spannable message) {
    confirmationDialog = new CustomDialog.Builder()
        .setTitle(getString(R.string.Settings_deliverySettings_confirmation_modal_title))
        .setMessage(message)
        .setPositiveButton(getString(R.string.Settings_deliverySettings_confirmation_modal_cta1))
        .setNegativeButton(getString(R.string.Settings_deliverySettings_confirmation_modal_cta2))
        .setShowClose(true)
        .setButtonsClickListener(getModalDialog())
        .create();

    confirmationDialog.show(getSupportFragmentManager(), "delivery_settings_confirmation_modal");
  }

  /**
   * Bolds the first occurrence of day, and everything from the first occurrence of slot to the end
   * of body. Example: with body "Deliver on Monday between 10:00 - 12:00.", characters 11 to 17
   * are bold, and so is everything from 26 to the end, the final period included. Both strings
   * must appear in body.
   */
  private Spannable getStyledDialogMessage(String body, String day, String slot) {
    Spannable spannable = new SpannableStringBuilder(body);

    spannable.setSpan(new StyleSpan(Typeface.BOLD),
        body.indexOf(day),
        body.indexOf(day) + day.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannable.setSpan(new StyleSpan(Typeface.BOLD),
        body.indexOf(slot),
        body.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    return spannable;
  }

  @Override
  public void onClick(@NotNull ButtonView.Category category) {
    // getValue gives 1 to 7, the same numbering getDateForWeekDay and the server plan use.
    selectedWeekday = editDeliveryView.getSelectedDeliveryDate().getDayOfWeek().getValue();
    selectedDeliverSlotId = editDeliveryView.getSelectedDeliverySlot().id();

    String weekDay = DateTimeFormatterUtil.getWeekDayName(selectedWeekday, TextStyle.FULL);
    TimeSlot timeSlot = editDeliveryView.getSelectedDeliverySlot();
    // The hours text, such as "10:00 - 12:00", is used both in the message and to find the second
    // bold range.
    String hours = String.format("%s - %s", timeSlot != null ? timeSlot.from() : "",
        timeSlot != null ? timeSlot.to() : "");

    String messageWithPlaceholders = getString(
        R.string.Settings_deliverySettings_confirmation_modal_body);

    // The template's placeholders are filled with the weekday and the hours in that order; the
    // same two strings then locate the bold spans.
    Spannable message = getStyledDialogMessage(
        String.format(messageWithPlaceholders, weekDay, hours), weekDay, hours);

    showDeliverySettingsConfirmationDialog(message);
  }
}
