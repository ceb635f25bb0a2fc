/*
 * Finds the nine child views of a ReferralsFormView by id inside a source view and assigns them to
 * the form's package-visible fields, then sets all nine back to null on unbind.
 */
package com.galdario.views.referrals;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class ReferralsFormView_ViewBinding implements Unbinder {
    private ReferralsFormView target;

    @UiThread
    public ReferralsFormView_ViewBinding(ReferralsFormView target) {
        // With only the target given, the form view itself is the view that gets searched.
        this(target, target);
    }

    @UiThread
    public ReferralsFormView_ViewBinding(ReferralsFormView target, View source) {
        this.target = target;

        // Every lookup is required. If an id is missing from the inflated layout, or a view has
        // the wrong type, construction fails with an exception naming that field.
        target.referralsMessageTextView = Utils.findRequiredViewAsType(source, R.id.referrals_message, "field 'referralsMessageTextView'", TextView.class);
        target.referralsTitleTextView = Utils.findRequiredViewAsType(source, R.id.referrals_title, "field 'referralsTitleTextView'", TextView.class);
        target.linkTextView = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'linkTextView'", TextView.class);
        target.formSeparator = Utils.findRequiredViewAsType(source, R.id.form_separator, "field 'formSeparator'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.referrals_main_image, "field 'image'", ImageView.class);
        target.referralsReferralView = Utils.findRequiredViewAsType(source, R.id.referrals_form, "field 'referralsReferralView'", ReferralsReferralView.class);
        target.generateLinkBTN = Utils.findRequiredViewAsType(source, R.id.referrals_generate_link, "field 'generateLinkBTN'", ButtonView.class);
        target.shareLinkBTN = Utils.findRequiredViewAsType(source, R.id.share_link, "field 'shareLinkBTN'", ButtonView.class);
        target.sendAnotherBox = Utils.findRequiredViewAsType(source, R.id.send_another_box, "field 'sendAnotherBox'", ButtonView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferralsFormView target = this.target;
        // Only one unbind is allowed. After this the form's null-checked methods, such as getLink,
        // return defaults, but the unchecked ones would hit null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.referralsMessageTextView = null;
        target.referralsTitleTextView = null;
        target.linkTextView = null;
        target.formSeparator = null;
        target.image = null;
        target.referralsReferralView = null;
        target.generateLinkBTN = null;
        target.shareLinkBTN = null;
        target.sendAnotherBox = null;
    }
}
