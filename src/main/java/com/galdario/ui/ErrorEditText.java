/*
 * An EditText that either takes typed input or acts as a single-choice picker that opens a list
 * dialog, and that shows error or progress through extra drawable states. It registers itself as
 * its own click listener and keeps any caller's listener aside, so onClick decides per mode
 * whether to open the dialog or forward the click. In SINGLE_MODE, setItems must supply the list
 * before a tap. A picked row sets the text from that list, closes the dialog and reports to the
 * OnSelectionListener. The dialog title, message, mode and initial error come from XML attributes.
 */
package com.galdario.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.galdario.R;
import com.galdario.adapters.DialogListAdapter;

import java.util.List;

import timber.log.Timber;

public class ErrorEditText extends EditText implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Abstract with an empty default body, so callers override only what they need.
     */
    public static abstract class OnSelectionListener {
        public void onSingleSelection(int position, String item) {
        }
    }

    private static final int INPUT_MODE = 0;
    private static final int SINGLE_MODE = 1;
    private static final int[] STATE_ERROR = {R.attr.state_error};
    private static final int[] STATE_PROGRESS = {R.attr.state_progress};
    private boolean error;
    private boolean progress;
    private int mode;
    private String title;
    private String message;
    private List<String> items;
    private OnSelectionListener onSelectionListener;
    private OnClickListener onClickListener;
    private CustomDialog dialog;

    //------------------------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------------------------

    public ErrorEditText(Context context) {
        super(context);
        setupView();
    }

    public ErrorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        setupEditText(context, attrs);
    }

    public ErrorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView();
        setupEditText(context, attrs);
    }

    private void setupView() {
        // Calls super because the overridden setOnClickListener would only store the listener. A
        // caller's listener is held in onClickListener and runs only from onClick in INPUT_MODE.
        super.setOnClickListener(this);
    }

    private void setupEditText(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ErrorEditText, 0, 0);
            if (typedArray != null) {
                try {
                    // Indices as read: 3 is the initial error, 1 the dialog title, 0 the dialog
                    // message and 2 the mode. The mode goes through setMode, so an unknown value
                    // falls back to INPUT_MODE.
                    error = typedArray.getBoolean(3, false);
                    title = typedArray.getString(1);
                    message = typedArray.getString(0);

                    int mode = typedArray.getInt(2, INPUT_MODE);
                    setMode(mode);
                } finally {
                    typedArray.recycle();
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------
    // State Implementation
    //------------------------------------------------------------------------------------------

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        // Error wins over progress. Super is asked for spare slots so mergeDrawableStates can
        // append the custom state for selectors keyed on state_error or state_progress.
        if (error) {
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, STATE_ERROR);
        } else if (progress) {
            drawableState = super.onCreateDrawableState(extraSpace + 2);
            mergeDrawableStates(drawableState, STATE_PROGRESS);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    //------------------------------------------------------------------------------------------
    // Public API
    //------------------------------------------------------------------------------------------

    public void setMode(int mode) {
        // Any value other than 0 or 1 becomes INPUT_MODE, so 5 acts like 0. Choosing INPUT_MODE
        // changes nothing, so a field once put in SINGLE_MODE stays non-focusable with TYPE_NULL
        // input.
        if (mode == INPUT_MODE || mode == SINGLE_MODE) {
            this.mode = mode;
        } else {
            this.mode = INPUT_MODE;
        }
        if (this.mode == INPUT_MODE) {
            // Leave as it is
        } else if (this.mode == SINGLE_MODE) {
            setFocusable(false);
            setInputType(InputType.TYPE_NULL);
        }
        invalidate();
    }

    public void setError(boolean hasError) {
        // setError and setProgress each clear the other flag, so through these setters at most one
        // state is on. refreshDrawableState then reruns onCreateDrawableState.
        error = hasError;
        progress = false;
        refreshDrawableState();
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
        error = false;
        refreshDrawableState();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        onClickListener = l;
    }

    @Override
    public void onClick(View v) {
        if (mode == SINGLE_MODE) {
            showDialog();
        } else if (mode == INPUT_MODE) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }
    }

    /**
     * The list is kept by reference and read later by the dialog adapter,
     * setTextForSelectedPositions and getItemPosition.
     */
    public void setItems(OnSelectionListener listener, List<String> items) {
        onSelectionListener = listener;
        this.items = items;
    }

    public void setSelectedPosition(int position) {
        setTextForSelectedPositions(position);
    }

    private void setTextForSelectedPositions(int position) {
        // A position outside 0..size-1, a null list or a null entry clears the text. For example,
        // with 3 items, position 3 leaves the field empty.
        if (items != null && position >= 0 && items.size() > position && items.get(position) != null) {
            setText(items.get(position));
            invalidate();
        } else {
            setText("");
            invalidate();
        }
    }

    /**
     * Returns the index of the first equal entry, skipping null entries, or -1 when item or the
     * list is null or nothing matches. For the list A, B, A and item A the result is 0.
     */
    public int getItemPosition(String item) {
        if (item != null && items != null) {
            int position = 0;
            for (String string : items) {
                if (string != null && item.equals(string)) {
                    return position;
                }
                position++;
            }
        }
        return -1;
    }

    private void showDialog() {
        // A new dialog is built on every tap and kept in the field so dismissDialog can close the
        // latest one. The adapter receives this view as its listener argument.
        CustomDialog.Builder builder = new CustomDialog.Builder();

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setShowClose(true);

        builder.setAdapter(new DialogListAdapter(getContext(), items, this));

        dialog = builder.create();
        dialog.show(getSupportFragmentManager(), "dialog");
    }

    private FragmentManager getSupportFragmentManager() {
        FragmentActivity activity;
        try {
            // Context wrappers are unwrapped until a FragmentActivity is reached; otherwise the
            // failure is logged and null is returned.
            Context context = getContext();
            // Walks base contexts until it reaches a FragmentActivity or a context that is not a
            // wrapper. Ending on anything but an activity fails the cast, and the method returns
            // null.
            while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            activity = (FragmentActivity) context;
            return activity.getSupportFragmentManager();
        } catch (ClassCastException e) {
            Timber.e(e, "Can't get fragment manager");
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The field text comes from items by position, while the listener receives the text of the
        // clicked row's TextView. That value is null if the row has no such view or text.
        setTextForSelectedPositions(position);
        dismissDialog();
        if (onSelectionListener != null) {
            TextView textView = view.findViewById(R.id.view_list_item_text);
            String selectedItem = null;
            if (textView != null && textView.getText() != null) {
                selectedItem = textView.getText().toString();
            }
            onSelectionListener.onSingleSelection(position, selectedItem);
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
