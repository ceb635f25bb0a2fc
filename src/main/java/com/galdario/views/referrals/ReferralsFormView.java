/*
 * Shows a referral card that offers two paths: an embedded name and email form that sends an
 * invite, and a generate-link button that is replaced by the link text and a share button once a
 * link arrives. Each user action is reported to one OnReferralClickListener as a
 * ReferralsInfoViewRequestType, together with the name and email for form sends. Callers move the
 * card through its states with showFormProgress, showLink, hideForm and resetMyReferralsView, and
 * these all toggle the same shared child views. The embedded form reports back through
 * OnReferralSendClickListener, which this card implements.
 */
package com.galdario.views.referrals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.ui.ErrorEditText;
import com.galdario.utils.KeyboardUtil;
import com.galdario.utils.TextUtil;

public class ReferralsFormView extends CardView
        implements ReferralsReferralView.OnReferralSendClickListener {
    @BindView(R.id.referrals_form)
    ReferralsReferralView referralsReferralView;
    @BindView(R.id.referrals_generate_link)
    ButtonView generateLinkBTN;
    @BindView(R.id.share_link)
    ButtonView shareLinkBTN;
    @BindView(R.id.form_separator)
    TextView formSeparator;
    @BindView(R.id.link_text)
    TextView linkTextView;
    @BindView(R.id.referrals_message)
    TextView referralsMessageTextView;
    @BindView(R.id.referrals_title)
    TextView referralsTitleTextView;
    @BindView(R.id.referrals_main_image)
    ImageView image;
    @BindView(R.id.send_another_box)
    ButtonView sendAnotherBox;

    /**
     * This may be null. Each click handler checks it, so clicks before a listener is set are
     * dropped, except for the form's own validation and reset.
     */
    private OnReferralClickListener referralsInfoViewClickListener;

    public ReferralsFormView(Context context) {
        super(context);
        setupUI();
    }

    public ReferralsFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupUI();
    }

    public ReferralsFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupUI();
    }

    private void setupUI() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_my_referrals_form, this, true);
        // Binding must follow inflation, because the bound fields are looked up among the children
        // that the inflate call just attached.
        ButterKnife.bind(this);

        // The embedded form is restyled to sit flat inside this card. Its title and status are
        // hidden, it has no radius or elevation, and its send button starts secondary.
        referralsReferralView.setSendButtonPrimary(false);
        referralsReferralView.showTitleAndStatus(View.GONE);
        referralsReferralView.setRadius(0f);
        referralsReferralView.setCardElevation(0f);
        referralsReferralView.setOnReferralSendClickListener(this);

        setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.tonal10));
        setCardElevation(getResources().getDimension(R.dimen.MS_card_elevation));
        setRadius(getContext().getResources().getDimension(R.dimen.MS_card_corner_radius));
        setupSendAnotherButtonStyle();

        shareLinkBTN.setButtonViewListener(category -> {
            if (referralsInfoViewClickListener != null) {
                referralsInfoViewClickListener.onSendClicked(ReferralsInfoViewRequestType.SHARE_LINK, null, null);
            }
        });

        generateLinkBTN.setButtonViewListener(category -> {
            if (referralsInfoViewClickListener != null) {
                referralsInfoViewClickListener.onSendClicked(ReferralsInfoViewRequestType.GENERATE_LINK, null, null);
            }
        });

        // The card resets itself before the listener hears REFRESH_FORM. The reset runs even when
        // no listener is set.
        sendAnotherBox.setButtonViewListener(category -> {
            resetMyReferralsView();
            if (referralsInfoViewClickListener != null) {
                referralsInfoViewClickListener.onSendClicked(ReferralsInfoViewRequestType.REFRESH_FORM, null, null);
            }
        });
    }

    /**
     * The null checks keep the call harmless after the bound fields have been cleared. The title
     * is always the same string, and only the body text varies.
     */
    public void showReferralsAvailableInfo(String info) {
        if (referralsTitleTextView != null) {
            referralsTitleTextView.setText(getContext().getString(R.string.Referrals_myreferrals_title));
        }
        if (referralsMessageTextView != null) {
            // TextView.setTextSize with a single float argument takes scaled pixels, so this is
            // 15sp.
            referralsMessageTextView.setTextSize(15);
            referralsMessageTextView.setText(info);
        }
    }

    public void setReferralsInfoViewClickListener(OnReferralClickListener referralsInfoViewClickListener) {
        this.referralsInfoViewClickListener = referralsInfoViewClickListener;
    }

    /**
     * Validation runs before the listener check, so the error flags update even with no listener.
     * The keyboard is hidden only after a send has actually been reported.
     */
    @Override
    public void onSendClick(ErrorEditText firstNameEditText, ErrorEditText emailEditText) {
        if (isValid(firstNameEditText, emailEditText)) {
            if (referralsInfoViewClickListener != null) {
                referralsInfoViewClickListener.onSendClicked(ReferralsInfoViewRequestType.EMAIL_FORM, firstNameEditText.getText().toString(), emailEditText.getText().toString());
                KeyboardUtil.hideSoftKeyboard(getContext(), this.getFocusedChild());
            }
        }
    }

    @Override
    public void isSendButtonPrimary(Boolean isValid) {
        setGenerateLinkBTNStyle(!isValid);
    }

    /**
     * Both fields are always checked, without stopping at the first failure, so every error flag
     * is refreshed in one tap. For example, an empty name with an email that TextUtil accepts
     * flags the name, clears the email error and returns false.
     */
    private boolean isValid(ErrorEditText firstNameEditText, ErrorEditText emailEditText) {
        boolean isValid = true;
        String firstName = firstNameEditText.getText().toString();
        String email = emailEditText.getText().toString();

        if (TextUtil.isEmpty(firstName)) {
            firstNameEditText.setError(true);
            isValid = false;
        } else {
            firstNameEditText.setError(false);
        }
        if (!TextUtil.isValidEmail(email)) {
            emailEditText.setError(true);
            isValid = false;
        } else {
            emailEditText.setError(false);
        }

        return isValid;
    }

    /**
     * The button's configuration is rebuilt from scratch on each call. Primary or secondary style
     * is the only part that changes, and the text and full-width size are always set again.
     */
    public void setGenerateLinkBTNStyle(Boolean isValid) {
        ButtonView.Configuration configuration1 = new ButtonView.Configuration(ButtonView.Type.ONE);

        Button.Configuration button1Configuration;
        if (isValid) {
            button1Configuration = new Button.Configuration(Button.Style.PRIMARY);
        } else {
            button1Configuration = new Button.Configuration(Button.Style.SECONDARY);
        }
        button1Configuration.setText(getContext().getString(R.string.Referrals_myreferrals_ctalink));
        button1Configuration.setSize(Button.Size.FULL);

        configuration1.setProminentButtonConfig(button1Configuration);

        generateLinkBTN.setConfiguration(configuration1);
    }

    private void setupSendAnotherButtonStyle() {
        ButtonView.Configuration configuration1 = new ButtonView.Configuration(ButtonView.Type.ONE);

        configuration1.setMarginTop(getResources().getDimensionPixelSize(R.dimen.MS_large_spacing));

        Button.Configuration button1Configuration = new Button.Configuration(Button.Style.SECONDARY);

        button1Configuration.setText(getContext().getString(R.string.Referrals_myreferrals_link_ctasecondary));
        button1Configuration.setSize(Button.Size.FULL);

        configuration1.setProminentButtonConfig(button1Configuration);

        sendAnotherBox.setConfiguration(configuration1);
    }

    /**
     * The generate-link button is disabled while the form's send button shows progress, and
     * enabled again when progress stops.
     */
    public void showFormProgress(Boolean showProgress) {
        generateLinkBTN.setProminentButtonEnabled(!showProgress);
        referralsReferralView.buttonView.setEnableProgress(showProgress);
    }

    /**
     * Returns the card to its starting layout: link and share hidden, generate-link visible
     * without progress, form fields emptied and re-enabled. The hideForm(false) call runs last, so
     * the form ends visible and the "send another" button ends hidden.
     */
    public void resetMyReferralsView() {
        shareLinkBTN.setVisibility(View.GONE);
        linkTextView.setVisibility(View.GONE);
        generateLinkBTN.setEnableProgress(false);
        sendAnotherBox.setVisibility(View.GONE);
        generateLinkBTN.setVisibility(View.VISIBLE);
        formSeparator.setVisibility(View.VISIBLE);
        referralsReferralView.resetForm();
        showFormProgress(false);
        hideForm(false);
    }

    /**
     * Returns an empty string once the bound views have been cleared. While a link is loading,
     * this still returns the previously shown text.
     */
    public String getLink() {
        if(null != linkTextView) {
            return linkTextView.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * This swaps the form and separator against the "send another" button, so exactly one side is
     * visible after each call.
     */
    public void hideForm(Boolean hide) {
        if (hide) {
            referralsReferralView.setVisibility(View.GONE);
            formSeparator.setVisibility(View.GONE);
            sendAnotherBox.setVisibility(View.VISIBLE);
        } else {
            referralsReferralView.setVisibility(View.VISIBLE);
            formSeparator.setVisibility(View.VISIBLE);
            sendAnotherBox.setVisibility(View.GONE);
        }
    }

    /**
     * The link text is only written when showProgress is false. While loading, the generate-link
     * button shows progress and the link and share button stay hidden. Once done, the
     * generate-link button is removed and the share button replaces it.
     */
    public void showLink(String link, Boolean showProgress) {
        if (showProgress) {
            linkTextView.setVisibility(View.GONE);
            generateLinkBTN.setEnableProgress(true);
            shareLinkBTN.setVisibility(View.GONE);
        } else {
            linkTextView.setVisibility(View.VISIBLE);
            generateLinkBTN.setEnableProgress(false);
            generateLinkBTN.setVisibility(View.GONE);
            shareLinkBTN.setVisibility(View.VISIBLE);
            linkTextView.setText(link);
        }
    }

    public void setImageForCountry(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    /**
     * The firstName and email arguments are null for every request type except EMAIL_FORM, which
     * passes the validated field text.
     */
    public interface OnReferralClickListener {
        void onSendClicked(ReferralsInfoViewRequestType requestType, String firstName, String email);
    }

    public enum ReferralsInfoViewRequestType {
        GENERATE_LINK,
        EMAIL_FORM,
        SHARE_LINK,
        REFRESH_FORM
    }
}
