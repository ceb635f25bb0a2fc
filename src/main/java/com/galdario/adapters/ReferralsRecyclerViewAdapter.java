/*
 * Shows sent referrals, either link or email, in a RecyclerView and routes the cancel and resend
 * buttons of each row to a listener. Callers change the data through addAll, addOnTop, update or
 * replaceAll; each one edits the in-memory list and then posts notifyDataSetChanged through
 * ThreadUtil.runOnUiThread. Each row is a ReferralsReferralView wrapped in the inner ViewHolder,
 * which fills in the name, email or link, the status text and a ButtonView whose layout depends on
 * the status and, for email referrals, on canSendAgain. Item ids and position lookups both come
 * from the referral id.
 */
package com.galdario.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import apollo.fragment.SentReferral;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.irecyclerview.IViewHolder;
import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.ThreadUtil;
import com.galdario.views.referrals.ReferralsReferralView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ReferralsRecyclerViewAdapter
    extends RecyclerView.Adapter<ReferralsRecyclerViewAdapter.ViewHolder> {

  /**
   * Used to create row views and to resolve dimensions, colors and strings, including inside the
   * inner ViewHolder.
   */
  private Context context;
  /**
   * Display order of the rows; addOnTop inserts at index 0 and addAll appends, and getPosition and
   * getItemId tolerate null entries.
   */
  private List<SentReferral> referrals = new ArrayList<>();
  /**
   * May be null; onResend and onCancel check it before calling it.
   */
  private OnReferralButtonClickListener onReferralButtonClickListener;


  public interface OnReferralButtonClickListener {
    void onCancelReferral(SentReferral referral);
    void onResendReferral(SentReferral referral);
    void onLoadMore(@Nullable Integer page);
  }

  public ReferralsRecyclerViewAdapter(Context context) {
    // Stable ids let RecyclerView match rows through getItemId across notifyDataSetChanged;
    // RecyclerView rejects this call once the adapter has observers, so it belongs in the
    // constructor.
    this.setHasStableIds(true);
    this.context = context;
  }

  public void setOnReferralButtonClickListener(OnReferralButtonClickListener listener) {
    this.onReferralButtonClickListener = listener;
  }

  /**
   * Appends after the last loaded referral; ArrayList.addAll throws NullPointerException on a null
   * list.
   */
  public void addAll(List<SentReferral> referrals) {
    this.referrals.addAll(referrals);
    ThreadUtil.runOnUiThread(this::notifyDataSetChanged);
  }

  /**
   * A null referral is ignored; otherwise it becomes row 0 and every existing row moves down by
   * one.
   */
  public void addOnTop(SentReferral referral) {
    if (null != referral) {
      this.referrals.add(0, referral);
      ThreadUtil.runOnUiThread(this::notifyDataSetChanged);
    }
  }

  /**
   * The replacement is found by id, so an entry with the same id must already be in the list;
   * otherwise getPosition returns -1 and set throws IndexOutOfBoundsException.
   */
  public void update(@NotNull SentReferral referral) {
    int position = getPosition(referral);
    this.referrals.set(position, referral);
    ThreadUtil.runOnUiThread(this::notifyDataSetChanged);
  }

  /**
   * Clears first, so the list holds exactly the passed referrals, for example when a fresh first
   * page arrives.
   */
  public void replaceAll(List<SentReferral> referrals) {
    this.referrals.clear();
    this.referrals.addAll(referrals);
    ThreadUtil.runOnUiThread(this::notifyDataSetChanged);
  }

  /**
   * Returns null when the list is empty; otherwise returns the referral in the last row.
   */
  public SentReferral getLastLoadedReferral() {
    if (referrals.size() == 0) {
      return null;
    }
    return referrals.get(referrals.size() - 1);
  }

  /**
   * Does a linear scan that returns the first entry whose id equals the argument's id, compared
   * with equals. It returns -1 when the argument or its id is null, or when nothing matches.
   */
  public int getPosition(SentReferral referral) {
    int position = -1;
    if (null != referral && null != referral.id()) {
      for (int i = 0; i < referrals.size(); i++) {
        SentReferral item = referrals.get(i);
        if (null != item && null != item.id() && item.id().equals(referral.id())) {
          position = i;
          break;
        }
      }
    }
    return position;
  }

  @Override
  public int getItemCount() {
    return referrals.size();
  }

  @Override
  public long getItemId(int position) {
    // Falls back to 0 when the position is past the end of the list or the entry is null;
    // otherwise the referral id becomes the item id.
    long result = 0;
    if (referrals.size() > position && referrals.get(position) != null) {
      result = (long) referrals.get(position).id();
    }
    return result;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every row is a new ReferralsReferralView with the same holder.
    return new ViewHolder(new ReferralsReferralView(context));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Skips a null holder or a position that is no longer inside the list.
    if (holder != null &&
        referrals.size() > position) {
      // The cast holds because the ViewHolder constructor installs RecyclerView.LayoutParams on
      // every row.
      RecyclerView.LayoutParams layoutParams =
          (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
      // Only the last row gets a bottom margin; with 3 items, position 2 gets
      // referrals_item_margin and positions 0 and 1 get 0. The else branch is needed because a
      // recycled holder may previously have been the last row.
      if ((getItemCount() - 1) == position) {
        layoutParams.bottomMargin =
            context.getResources().getDimensionPixelSize(R.dimen.referrals_item_margin);
      } else {
        layoutParams.bottomMargin = 0;
      }
      holder.itemView.setLayoutParams(layoutParams);

      SentReferral referralEmail = referrals.get(position);
      holder.setupViewForReferral(referralEmail);
    }
  }

  @Override
  public void onViewRecycled(ViewHolder holder) {
    super.onViewRecycled(holder);
  }

  /**
   * Declared as an inner class so it can read the adapter's context and listener.
   */
  class ViewHolder extends IViewHolder {
    @BindView(R.id.referrals_item_first_name)
    ErrorEditText firstNameEditText;

    @BindView(R.id.referrals_item_email)
    ErrorEditText emailEditText;

    @BindView(R.id.referrals_item_status)
    TextView statusTextView;

    @BindView(R.id.referrals_item_button_view)
    ButtonView buttonView;

    private Unbinder unbinder;

    ViewHolder(final View itemView) {
      super(itemView);
      // The bound fields stay null until this call, so it must run before the setup below.
      unbinder = ButterKnife.bind(this, itemView);

      // Top and side margins are fixed here, and onBindViewHolder sets the bottom margin per
      // position.
      RecyclerView.LayoutParams layoutParams =
          new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      final int margin = context.getResources()
          .getDimensionPixelSize(R.dimen.referrals_item_margin);
      layoutParams.setMargins(margin, margin, margin, 0);
      itemView.setLayoutParams(layoutParams);

      // The name and email fields only display data, so they are disabled and styled as read-only.
      firstNameEditText.setEnabled(false);
      firstNameEditText.setBackgroundResource(R.drawable.round_light_gray_background_gray_stroke);
      firstNameEditText.setTextColor(ContextCompat.getColor(context, R.color.tonal70));

      emailEditText.setEnabled(false);
      emailEditText.setBackgroundResource(R.drawable.round_light_gray_background_gray_stroke);
      emailEditText.setTextColor(ContextCompat.getColor(context, R.color.tonal70));
    }

    /**
     * Any referral that is not AsReferralLink is cast to AsReferralEmail, so another subtype would
     * throw ClassCastException.
     */
    void setupViewForReferral(SentReferral referral) {
      if (referral instanceof SentReferral.AsReferralLink) {
        SentReferral.AsReferralLink referralLink = (SentReferral.AsReferralLink) referral;
        // Link rows hide the email field and show the link in the name field; the email branch
        // sets the field VISIBLE again because the holder may have been bound to a link row
        // before.
        emailEditText.setVisibility(View.GONE);

        if (null != firstNameEditText) {
          firstNameEditText.setText(referralLink.link());
        }
      } else {
        SentReferral.AsReferralEmail referralEmail = (SentReferral.AsReferralEmail) referral;
        if (null != emailEditText) {
          emailEditText.setVisibility(View.VISIBLE);
          emailEditText.setText(referralEmail.recipientEmail());
        }
        if (null != firstNameEditText) {
          firstNameEditText.setText(referralEmail.recipientName());
        }
      }

      // The listener is replaced on every bind and captures this referral, so a tap acts on the
      // item currently bound.
      buttonView.setButtonViewListener(category -> {
        // A Type ONE layout holds only the cancel button, so it cancels whatever category is
        // reported. In a Type TWO layout the prominent button resends and the alternative button
        // cancels, as set in configureButtonViewForCancelAndResend.
        if (ButtonView.Type.ONE.equals(buttonView.getConfiguration().getType())) {
          // no matter what category will be sent, if it is type 1 button view -> cancel button
          onCancel(referral);
        } else {
          if (ButtonView.Category.PROMINENT.equals(category)) {
            onResend(referral);
          } else {
            onCancel(referral);
          }
        }
      });

      // The status sets the text, its color and whether the buttons show; only NOT_REDEEMED shows
      // buttons.
      switch (referral.status()) {
        case NOT_REDEEMED:
          setNotRedeemedStatus(referral);
          break;
        case EXPIRED:
          statusTextView.setTextColor(ContextCompat.getColor(context, R.color.secondary_1));
          statusTextView.setText(context.getString(R.string.Referrals_sentreferrals_referralsexpired_subtitle));
          // Expired, redeemed and cancelled referrals offer no action, so the buttons are hidden.
          buttonView.setVisibility(View.GONE);
          break;
        case REDEEMED:
          statusTextView.setTextColor(ContextCompat.getColor(context, R.color.primary));
          statusTextView.setText(context.getString(R.string.Referrals_sentreferrals_referralredeemed_subtitle));
          buttonView.setVisibility(View.GONE);
          break;
        case CANCELLED:
          statusTextView.setTextColor(ContextCompat.getColor(context, R.color.tonal70));
          statusTextView.setText(context.getString(R.string.Referrals_sentreferrals_referralcancelled_subtitle));
          buttonView.setVisibility(View.GONE);
          break;
      }
    }

    private void onResend(SentReferral referral) {
      if (null != onReferralButtonClickListener) {
        onReferralButtonClickListener.onResendReferral(referral);
      }
    }

    private void onCancel(SentReferral referral) {
      if (null != onReferralButtonClickListener) {
        onReferralButtonClickListener.onCancelReferral(referral);
      }
    }

    /**
     * Link referrals always get cancel plus a primary link action, while email referrals get a
     * resend button only when canSendAgain is true and otherwise get cancel alone.
     */
    private void setNotRedeemedStatus(SentReferral referral) {
      statusTextView.setTextColor(ContextCompat.getColor(context, R.color.secondary_4));
      statusTextView.setText(context.getString(R.string.Referrals_sentreferrals_subtitle));

      if (referral instanceof SentReferral.AsReferralLink) {
        // configure buttonView for cancel and link action
        configureButtonViewForCancelAndResend(context.getString(R.string.Referrals_myreferrals_link_ctaprimary));
      } else {
        SentReferral.AsReferralEmail referralEmail = (SentReferral.AsReferralEmail) referral;
        if (referralEmail.canSendAgain()) {
          // configure buttonView for re-send
          configureButtonViewForCancelAndResend(context.getString(R.string.Referrals_sentreferrals_ctaemail));
        } else {
          // configure buttonView only for cancel
          configureButtonViewForCancel();
        }
      }
      // Made visible again because a recycled holder may have hidden the buttons for a finished
      // status.
      buttonView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a Type TWO layout: the alternative slot is the secondary cancel button and the
     * prominent slot is a primary button with the given text, which the bind listener treats as
     * resend.
     */
    private void configureButtonViewForCancelAndResend(String activePrimaryButtonText) {
      ButtonView.Configuration configurationTwo =
          new ButtonView.Configuration(ButtonView.Type.TWO);
      configurationTwo.setMarginTop(0);

      configurationTwo.setAlternativeButtonConfig(getCancelButtonConfiguration());

      Button.Configuration resendButtonConfiguration = new Button.Configuration(Button.Style.PRIMARY);
      resendButtonConfiguration.setText(activePrimaryButtonText);
      configurationTwo.setProminentButtonConfig(resendButtonConfiguration);

      buttonView.setConfiguration(configurationTwo);
    }

    /**
     * In Type ONE the single prominent slot carries a secondary-styled cancel button; the bind
     * listener treats any tap on Type ONE as cancel.
     */
    private void configureButtonViewForCancel() {
      ButtonView.Configuration configurationOne =
          new ButtonView.Configuration(ButtonView.Type.ONE);
      configurationOne.setMarginTop(0);

      Button.Configuration cancelButtonConfiguration =
          new Button.Configuration(Button.Style.SECONDARY);
      cancelButtonConfiguration.setText(context.getString(R.string.Referrals_sentreferrals_ctacancel));
      configurationOne.setProminentButtonConfig(cancelButtonConfiguration);
      buttonView.setConfiguration(configurationOne);
    }

    /**
     * Builds a new cancel configuration on each call, so layouts do not share one instance.
     */
    private Button.Configuration getCancelButtonConfiguration() {
      Button.Configuration cancelButtonConfiguration =
          new Button.Configuration(Button.Style.SECONDARY);
      cancelButtonConfiguration.setText(context.getString(R.string.Referrals_sentreferrals_ctacancel));
      return cancelButtonConfiguration;
    }
  }
}
