/*
 * Shows the referrals screen as a scrolling view that holds either the referral form card or an
 * empty-state message. The setReferralsFormView call picks between them from two counts, and the
 * public methods forward link, progress and reset calls to the embedded ReferralsFormView.
 * Visibility switches are posted through ThreadUtil.runOnUiThread so that they change the views on
 * the UI thread.
 */
package com.galdario.views.referrals;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.IntDef;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.R;
import com.galdario.components.emptyView.EmptyView;
import com.galdario.utils.ThreadUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReferralsMyView extends ScrollView {

    @BindView(R.id.referrals_my_container)
    LinearLayout referralsMyContainer;
    @BindView(R.id.referrals_info)
    ReferralsFormView referralsFormView;
    @BindView(R.id.no_available_referrals)
    EmptyView emptyView;

    public ReferralsMyView(Context context) {
        super(context);
        init();
    }

    public ReferralsMyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferralsMyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflating with attachToRoot true places the layout inside this ScrollView, and binding must
     * follow so that the fields resolve against those children.
     */
    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_referrals_my, this, true);
        ButterKnife.bind(this);
        setupUI();
    }

    private void setupUI() {
        setBackgroundResource(R.color.tonal40);
        // With fill viewport on, the content is stretched to the full height, so the empty view is
        // not squeezed when it holds little text.
        setFillViewport(true);
    }

    /**
     * The container and the empty view are always toggled together, so only one of them is
     * visible. The message is a string resource id from EmptyMessage.
     */
    private void showEmptyView(@EmptyMessage int message) {
        ThreadUtil.runOnUiThread(() -> {
            referralsMyContainer.setVisibility(GONE);
            emptyView.setVisibility(VISIBLE);
            emptyView.setTextFromResource(message);
        });
    }

    public void setListener(ReferralsFormView.OnReferralClickListener listener) {
        referralsFormView.setReferralsInfoViewClickListener(listener);
    }

    private void showReferralsAvailableInfo() {
        // The string is resolved on the calling thread, and only the view updates are posted to
        // the UI thread.
        final String infoText = getContext().getString(R.string.Referrals_myreferrals_body);
        ThreadUtil.runOnUiThread(() -> {
            emptyView.setVisibility(GONE);
            referralsMyContainer.setVisibility(VISIBLE);
            referralsFormView.showReferralsAvailableInfo(infoText);
        });
    }

    public void setReferralsFormView(int ordersUntilEnabled, int availableReferrals) {
        // Orders still needed before referrals open show NO_REFERRALS, whatever the available
        // count. With none needed, a positive available count shows the form, and zero or negative
        // shows SENT_ALL.
        if (ordersUntilEnabled > 0) {
            showEmptyView(EmptyMessage.NO_REFERRALS);
        } else if (availableReferrals > 0) {
            showReferralsAvailableInfo();
        } else {
            showEmptyView(EmptyMessage.SENT_ALL);
        }
    }

    /**
     * Each constant is a string resource id. Because the annotation is kept only in source, it
     * lets lint check the arguments to showEmptyView without any runtime cost.
     */
    @IntDef({
            EmptyMessage.NO_REFERRALS,
            EmptyMessage.SENT_ALL,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyMessage {
        int NO_REFERRALS = R.string.Referrals_myreferrals_noreferralsyet;
        int SENT_ALL = R.string.Referrals_myreferrals_allsent;
    }

    public String getLink() {
        return referralsFormView.getLink();
    }

    public void resetView() {
        referralsFormView.resetMyReferralsView();
    }

    public void showFormProgress(Boolean showProgress) {
        referralsFormView.showFormProgress(showProgress);
    }

    public void hideForm(Boolean hide) {
        referralsFormView.hideForm(hide);
    }

    /**
     * Besides showing the link, this replaces the card body with the link message. The title is
     * reset as well.
     */
    public void showLink(String link, Boolean showProgress) {
        referralsFormView.showLink(link, showProgress);
        referralsFormView.showReferralsAvailableInfo(getContext().getString(R.string.Referrals_myreferrals_link_body));
    }

    public void setImageForCountry(Drawable drawable) {
        referralsFormView.setImageForCountry(drawable);
    }
}
