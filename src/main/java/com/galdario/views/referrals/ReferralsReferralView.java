/*
 * Shows a single referral entry as a card with a title, a status and an invite form made of a
 * first-name field, an email field and a send button. Text changes in either field restyle the
 * send button and report whether the form has input to an OnReferralSendClickListener. A tap on
 * send passes both fields to that listener for validation. The Enter key moves focus from the name
 * field to the email field, and on the email field it closes the keyboard.
 */
package com.galdario.views.referrals;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.TextWatcherForErrorEditText;

public class ReferralsReferralView extends CardView
        implements TextWatcherForErrorEditText.TextWatcherForErrorEditTextClickListener {
    @BindView(R.id.referrals_item_title)
    TextView referralTitle;
    @BindView(R.id.referrals_item_status)
    TextView referralStatus;
    @BindView(R.id.referrals_item_button_view)
    ButtonView buttonView;
    @BindView(R.id.referrals_item_first_name)
    ErrorEditText referralFirstNameErrorEditText;
    @BindView(R.id.referrals_item_email)
    ErrorEditText referralEmailErrorEditText;
    /**
     * This may be null. Sends and text-change reports are skipped until a listener is set.
     */
    private OnReferralSendClickListener onReferralSendClickListener;

    public ReferralsReferralView(Context context) {
        super(context);
        setupUI();
    }

    public ReferralsReferralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public ReferralsReferralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    /**
     * The title and status share one visibility. The value is one of the View visibility
     * constants.
     */
    public void showTitleAndStatus(int visibility) {
        referralTitle.setVisibility(visibility);
        referralStatus.setVisibility(visibility);
    }

    private void setupUI() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_referrals_item, this, true);
        ButterKnife.bind(this);

        setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));
        setCardElevation(getContext().getResources().getDimension(R.dimen.MS_card_elevation));

        // The raw field views are passed on, not their text, so the listener can read the values
        // and set error states on them.
        buttonView.setButtonViewListener(category -> {
            if (onReferralSendClickListener != null) {
                onReferralSendClickListener.onSendClick(referralFirstNameErrorEditText, referralEmailErrorEditText);
            }
        });

        referralFirstNameErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(referralFirstNameErrorEditText, this));
        // Enter on the name field is consumed and moves focus to the email field. Any other key is
        // left to the default handling.
        referralFirstNameErrorEditText.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                referralFirstNameErrorEditText.clearFocus();
                referralEmailErrorEditText.requestFocus();

                return true;
            }
            return false;
        });

        referralEmailErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(referralEmailErrorEditText, this));
        referralEmailErrorEditText.setOnKeyListener((view, keyCode, event) -> {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter on the email field only closes the soft keyboard. It does not send the
                // form.
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(referralEmailErrorEditText.getWindowToken(), 0);

                handled = true;
            }
            return handled;
        });
    }

    public void setSendButtonPrimary(Boolean isValid) {
        ButtonView.Configuration configuration = new ButtonView.Configuration(ButtonView.Type.ONE);

        // The top margin is forced to zero so the button sits directly under the fields when the
        // card is embedded.
        configuration.setMarginTop(0);

        Button.Configuration button1Configuration;
        if (isValid) {
            button1Configuration = new Button.Configuration(Button.Style.PRIMARY);
        } else {
            button1Configuration = new Button.Configuration(Button.Style.SECONDARY);
        }

        button1Configuration.setText(getContext().getString(R.string.Referrals_myreferrals_ctaemail));
        button1Configuration.setSize(Button.Size.FULL);

        configuration.setProminentButtonConfig(button1Configuration);

        buttonView.setConfiguration(configuration);
    }

    /**
     * Empties both fields and forces the send button to secondary. It does not call the listener
     * itself.
     */
    public void resetForm() {
        referralEmailErrorEditText.setText("");
        referralFirstNameErrorEditText.setText("");
        setSendButtonPrimary(false);
    }

    public void setOnReferralSendClickListener(OnReferralSendClickListener sendClickListener) {
        this.onReferralSendClickListener = sendClickListener;
    }

    @Override
    public void textChanged() {
        // The button is secondary only when both fields are empty. One character in either field
        // makes it primary. For example, name "A" with an empty email reports true, and the
        // parent's generate-link button then turns secondary.
        if (referralEmailErrorEditText.getText().toString().isEmpty() && referralFirstNameErrorEditText.getText().toString().isEmpty()) {
            setSendButtonPrimary(false);
            if (onReferralSendClickListener != null) {
                onReferralSendClickListener.isSendButtonPrimary(false);
            }
        } else {
            setSendButtonPrimary(true);
            if (onReferralSendClickListener != null) {
                onReferralSendClickListener.isSendButtonPrimary(true);
            }
        }
    }

    /**
     * The card reports its send taps through onSendClick. It reports whether either field has text
     * through isSendButtonPrimary.
     */
    public interface OnReferralSendClickListener {
        void onSendClick(ErrorEditText firstName, ErrorEditText email);

        void isSendButtonPrimary(Boolean isValid);
    }
}
