/*
 * Fragment base class that reports screen names for analytics and relays flash messages, progress
 * and the no-internet view to its host. Reporting the host's stored name again on destroy returns
 * tracking to the enclosing screen. Each UI helper casts the host inside a try block, so a
 * detached fragment or a host of another type produces only a debug log.
 */
package com.galdario;

import android.util.Log;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.TrackEvents;

/**
 * Base fragment. It tracks its own name on resume and tracks the activity's name again on destroy.
 * UI helpers are forwarded to the host GaldaRioBasicActivity.
 */
@SuppressWarnings("WeakerAccess")
public class GaldaRioBasicFragment extends Fragment {

    /**
     * Reported by onResume; null if setFragmentName was never called.
     */
    private String fragmentName;

    protected Unbinder unbinder;

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public void setActivityName(String screenName) {
        // Stores the name on the host, so it can be tracked again when this fragment is destroyed.
        // With no host, or a host of another type, nothing happens.
        if (getActivity() instanceof GaldaRioBasicActivity) {
            ((GaldaRioBasicActivity) getActivity()).setScreenName(screenName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenName(fragmentName);
    }

    private void trackScreenName(final String screenName) {
        TrackEvents.trackScreenName(screenName, getActivity());
    }

    /**
     * Requires the host to be a GaldaRioBasicActivity. Unlike the helpers below, this cast is
     * not guarded.
     */
    private void resetScreenName() {
        String screenName = ((GaldaRioBasicActivity) getActivity()).getScreenName();
        FragmentActivity activity = getActivity();
        TrackEvents.trackScreenName(screenName, activity);
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy, while the fragment is still attached and getActivity
        // still returns the host.
        resetScreenName();
        super.onDestroy();
    }

    public void showError(final String title, final String message) {
        showError(title, message, false);
    }

    public void showError(final String title, final String message, final boolean closeable) {
        // Once the fragment is detached, getActivity returns null and the call gives a
        // NullPointerException; a host of another type gives a ClassCastException. Both are caught
        // and logged.
        try {
            ((GaldaRioBasicActivity) getActivity()).showError(title, message, closeable);
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

    public void showError(final @StringRes int title, final @StringRes int message) {
        showError(title, message, false);
    }

    public void showError(final @StringRes int title, final @StringRes int message, final boolean closeable) {
        try {
            ((GaldaRioBasicActivity) getActivity()).showError(title, message, closeable);
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

    public void showMessage(final @StringRes int title, final @StringRes int message) {
        showMessage(title, message, false);
    }

    public void showMessage(final @StringRes int title, final @StringRes int message, final boolean closeable) {
        // getString throws when the fragment is detached, so it is guarded like the other helpers.
        try {
            showMessage(getString(title), getString(message), closeable);
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

    public void showMessage(final String title, final String message) {
        showMessage(title, message, false);
    }

    public void showMessage(final String title, final String message, final boolean closeable) {
        // Forwards with no close listener and lasting set to false, so the activity clears any
        // listener left by an earlier message.
        try {
            ((GaldaRioBasicActivity) getActivity()).showMessage(title, message, closeable, null, false);
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

    public void showProgress() {
        try {
            ((GaldaRioBasicActivity) getActivity()).showProgress();
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

    public void hideProgress() {
        try {
            ((GaldaRioBasicActivity) getActivity()).hideProgress();
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }

    }

    public void showNoInternetConnectionMessage(final NoInternetConnectionLayout.OnTryAgainButtonClickListener listener) {
        // Progress is shown before the no-internet view. If the progress call throws, the
        // no-internet call after it is skipped and no listener is registered.
        try {
            ((GaldaRioBasicActivity) getActivity()).showProgress();
            ((GaldaRioBasicActivity) getActivity()).showNoInternetConnectionMessage(listener);
        } catch (Exception e) {
            Log.d("Empty Activity", "Activity " + getActivity());
        }
    }

}
