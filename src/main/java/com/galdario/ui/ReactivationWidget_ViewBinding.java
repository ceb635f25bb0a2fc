/*
 * ButterKnife binding that looks up the reactivate button and main container by id inside a source
 * view and stores them in the widget's fields. unbind clears both fields and refuses a second
 * call.
 */
package com.galdario.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;

public class ReactivationWidget_ViewBinding implements Unbinder {
    private ReactivationWidget target;
    
    @UiThread
    public ReactivationWidget_ViewBinding(ReactivationWidget target) {
        // Uses the widget itself as the source, so its children must already be inflated.
        this(target, target);
    }
    
    @UiThread
    public ReactivationWidget_ViewBinding(ReactivationWidget target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.reactivateBtn = Utils.findRequiredViewAsType(source, R.id.reactivate_button, "field 'reactivateBtn'", ButtonView.class);
        target.reactivateMainContainer = Utils.findRequiredViewAsType(source, R.id.reactivate_main_container, "field 'reactivateMainContainer'", CardView.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        ReactivationWidget target = this.target;
        // target doubles as the bound flag: null after the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        
        target.reactivateBtn = null;
        target.reactivateMainContainer = null;
    }
}
