/*
 * Shows a single-button alert with the force-update message and passes the button press to a
 * listener given to newInstance. One static flag, shared by every instance, stops a second dialog
 * from appearing while one is up: show() sets it and onDismiss() clears it.
 */
package com.galdario.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.galdario.R;

public class ForceUpdateDialogFragment extends DialogFragment {
    /**
     * Process-wide rather than per instance; readable through isShowing().
     */
    private static boolean showing = false;

    public interface ForceUpdateDialogListener {
        void onUpdateButtonClicked(DialogFragment dialog);
    }

    ForceUpdateDialogListener mListener;

    public static ForceUpdateDialogFragment newInstance(ForceUpdateDialogListener listener) {
        ForceUpdateDialogFragment fragment = new ForceUpdateDialogFragment();
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.ForceUpdate_message)
                .setNeutralButton(R.string.ForceUpdate_cta, (dialog, id) -> {
                    // With no listener the button only closes the dialog.
                    if (mListener != null) {
                        mListener.onUpdateButtonClicked(ForceUpdateDialogFragment.this);
                    }
                });
        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        // A repeat call while any dialog of this class is showing is silently ignored.
        if (showing) {
            return;
        }

        super.show(manager, tag);
        showing = true;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    public static boolean isShowing() {
        return showing;
    }
}
