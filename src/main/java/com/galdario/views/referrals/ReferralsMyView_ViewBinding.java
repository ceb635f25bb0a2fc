/*
 * Finds the container, the form card and the empty view of a ReferralsMyView by id inside a source
 * view, and clears all three on unbind.
 */
package com.galdario.views.referrals;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.emptyView.EmptyView;

public class ReferralsMyView_ViewBinding implements Unbinder {
    private ReferralsMyView target;

    @UiThread
    public ReferralsMyView_ViewBinding(ReferralsMyView target) {
        // With only the target given, the scroll view itself is searched, so the fields resolve
        // against the layout it inflated.
        this(target, target);
    }

    @UiThread
    public ReferralsMyView_ViewBinding(ReferralsMyView target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes these required lookups throw an exception that
        // names the field.
        target.referralsMyContainer = Utils.findRequiredViewAsType(source, R.id.referrals_my_container, "field 'referralsMyContainer'", LinearLayout.class);
        target.referralsFormView = Utils.findRequiredViewAsType(source, R.id.referrals_info, "field 'referralsFormView'", ReferralsFormView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.no_available_referrals, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReferralsMyView target = this.target;
        // Unbind can run only once. Later calls throw instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.referralsMyContainer = null;
        target.referralsFormView = null;
        target.emptyView = null;
    }
}
