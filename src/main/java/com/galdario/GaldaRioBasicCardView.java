/*
 * Card view base class that lets a custom card reach its host screen. Each constructor keeps the
 * context and looks up the support fragment manager from it. showError and showSuccess cast the
 * same context to GaldaRioBasicActivity and forward to its flash message helpers; when the cast or
 * the call fails, they log the failure and show nothing.
 */
package com.galdario;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import timber.log.Timber;

public class GaldaRioBasicCardView extends CardView {

    /**
     * Null when the context is not a FragmentActivity.
     */
    protected FragmentManager fragmentManager;

    protected Context context;

    public GaldaRioBasicCardView(@NonNull Context context) {
        super(context);
        this.context = context;
        fragmentManager = getFragmentManager();
    }

    public GaldaRioBasicCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        fragmentManager = getFragmentManager();
    }

    public GaldaRioBasicCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        fragmentManager = getFragmentManager();
    }

    private FragmentManager getFragmentManager() {
        try {
            // A context of another type makes this cast throw. The exception is caught below and
            // gives a null manager instead of failing construction.
            return ((FragmentActivity) context).getSupportFragmentManager();
        } catch (ClassCastException e) {
            Timber.d(GaldaRioBasicActivity.class.getSimpleName(), e.getStackTrace().toString());
            return null;
        }
    }

    protected GaldaRioBasicActivity getActivity() throws Exception {
        // A null context gives a NullPointerException here rather than a cast failure.
        if (context == null) throw new NullPointerException("Null Context");
        // Throws ClassCastException when the context is not a GaldaRioBasicActivity.
        GaldaRioBasicActivity baseActivity = (GaldaRioBasicActivity) context;
        if (baseActivity == null)
            throw new ClassCastException("Null Activity after casting context");
        return baseActivity;
    }

    public void showError(@StringRes int title, @StringRes int message) {
        try {
            // Any exception from the lookup or from the call is logged and swallowed, so with a
            // non-matching context nothing is shown.
            getActivity().showError(title, message);
        } catch (Exception e) {
            Timber.d(GaldaRioBasicActivity.class.getSimpleName(), e.getStackTrace().toString());
        }
    }

    public void showSuccess(@StringRes int title, @StringRes int message) {
        try {
            // Success maps to the activity's plain message, which is neither closeable nor
            // lasting.
            getActivity().showMessage(title, message);
        } catch (Exception e) {
            Timber.d(GaldaRioBasicActivity.class.getSimpleName(), e.getStackTrace().toString());
        }
    }
}
