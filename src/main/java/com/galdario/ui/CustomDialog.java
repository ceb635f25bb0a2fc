/*
 * A configurable modal dialog fragment whose contents come either from one of several static
 * factory methods or from the nested Builder. The factories store text and flags in the arguments
 * Bundle; Builder.create picks a factory, then sets further fields (adapter, listener, watcher,
 * theme color, custom view) directly on the new instance. Once the view is inflated and bound,
 * setupUI reads the Bundle, shows or hides each part, and builds a one- or two-button ButtonView.
 * Button presses and the close icon go to a single DialogInterface.OnClickListener as positive,
 * negative or neutral, and onDestroyView clears view and listener references and re-reports the
 * host's screen name.
 */
package com.galdario.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.annimon.stream.Optional;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.Button.Size;
import com.galdario.components.buttonView.Button.Style;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.utils.DrawableUtil;
import com.galdario.utils.TrackEvents;

import org.jetbrains.annotations.NotNull;

public class CustomDialog extends DialogFragment implements ButtonViewListener {

    /**
     * Bundle keys written by the getInstance overloads and read back by setupUI; each factory
     * writes only the keys it needs, and setupUI falls back to null, false or 0 for the rest.
     */
    private static final String CUSTOM_DIALOG_TITLE_KEY = "custom_dialog_title";
    private static final String CUSTOM_DIALOG_MESSAGE_KEY = "custom_dialog_message";
    private static final String CUSTOM_DIALOG_SHOW_CLOSE_KEY = "custom_dialog_show_close";
    private static final String CUSTOM_DIALOG_BUTTON_KEY = "custom_dialog_button";
    private static final String CUSTOM_DIALOG_POSITIVE_BUTTON_KEY = "custom_dialog_positive_button";
    private static final String CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY = "custom_dialog_negative_button";
    private static final String CUSTOM_DIALOG_MESSAGE_VIEW_KEY = "custom_dialog_message_view";
    private static final String CUSTOM_DIALOG_THEME_COLOR = "custom_dialog_theme_color";
    private static final String CUSTOM_DIALOG_CUSTOM_TITLE_KEY = "custom_dialog_custom_title";
    private static final String CUSTOM_DIALOG_REASON_TITLE_KEY = "custom_dialog_reason_title";
    private static final String CUSTOM_DIALOG_BACKGROUND_HIGHLIGHTED_KEY
            = "custom_dialog_background_highlighted";
    private static final String CUSTOM_DIALOG_HINT_INPUT_KEY = "custom_dialog_hint_input";
    private static final String CUSTOM_DIALOG_SHOW_MULTILINE_INPUT_KEY
            = "custom_dialog_multiline_input";
    private static final String CUSTOM_DIALOG_SHOW_SINGLELINE_INPUT_KEY
            = "custom_dialog_singleline_input";
    private static final String CUSTOM_DIALOG_POSITIVE_BUTTON_DISABLE_KEY
            = "custom_dialog_positive_button_disable";

    /**
     * Receives BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL from onClick and
     * onCloseButtonClick; it is cleared in onDestroyView, so clicks after that reach nobody.
     */
    private DialogInterface.OnClickListener dialogOnClickListener;

    @BindView(R.id.view_dialog_title)
    TextView customDialogTitleTextView;
    @BindView(R.id.view_dialog_message)
    TextView customDialogMessageTextView;
    @BindView(R.id.view_dialog_close)
    ImageView customDialogCloseImageView;

    @BindView(R.id.view_dialog_list)
    RecyclerView customDialogItemRecyclerView;

    @BindView(R.id.view_dialog_custom_title)
    TextView customDialogCustomTitleTextView;

    @BindView(R.id.view_dialog_chosen_reason_title)
    TextView customDialogChosenReasonTitleTextView;

    @BindView(R.id.view_dialog_input)
    ErrorEditText customDialogInputEditText;

    @BindView(R.id.view_dialog_custom_message)
    FrameLayout customDialogCustomMessageContainer;

    @BindView(R.id.view_dialog_background)
    ImageView customDialogBackgroundImageView;

    @BindView(R.id.view_dialog_content_progress)
    ProgressLayout contentProgressLayout;

    /**
     * Holds the action buttons; it keeps its layout visibility until setupButtonView configures it
     * and makes it visible.
     */
    @BindView(2131296319)
    ButtonView buttonView;

    /**
     * Boxed so that null means no theme color was given; setupUI only calls setupThemeColor when
     * it is non-null.
     */
    @ColorInt
    private Integer themeColor;

    /**
     * Set by the Builder before the view exists; setupList reads it, and it is nulled in
     * onDestroyView.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Read once by setupContentProgressLayout at the end of setupUI to show or hide the progress
     * layout.
     */
    private boolean showContentProgressLayout;
    /**
     * Zero means no background image, and setupBackground then does nothing; nothing in this class
     * assigns it.
     */
    private int backgroundImageResource;
    private String dialogName;
    /**
     * Remembered so that a setPositiveButtonState call made before the view exists is applied by
     * setupUI once buttonView is bound.
     */
    private boolean positiveButtonEnabled = true;
    /**
     * Added to the input in setupInput and removed again in onDestroyView.
     */
    private TextWatcher inputTextWatcher;
    private Unbinder unbinder;
    /**
     * Set by Builder.create; only setTwoButtonsView reads it, so it has no effect on a
     * single-button dialog.
     */
    private boolean hasAlertStyle = false;
    /**
     * Used only by setOneButtonView; null falls back to Size.NORMAL.
     */
    private Button.Size buttonSize;
    /**
     * Attached to the custom message container by showCustomMessageIfNeeded during setupUI.
     */
    private View customMessageView;

    /**
     * Forwards to the eleven-argument overload with showClose fixed to true; the two input flags
     * arrive here as (showFreeText, showSingleLineInput) and are passed on in the other overload's
     * (showSingleLineInput, showFreeText) order, so each flag keeps its meaning.
     */
    public static CustomDialog getInstance(
            String title,
            CharSequence msg,
            String showCustomTitle,
            String showReasonTitle,
            String inputHint,
            String positiveButton,
            String negativeButton,
            boolean showFreeText,
            boolean showSingleLineInput,
            boolean highlightBackground) {
        return getInstance(title, msg, showCustomTitle,
                showReasonTitle, inputHint, positiveButton,
                negativeButton, showSingleLineInput, showFreeText, true, highlightBackground);
    }

    /**
     * The only factory that writes the input flags, hint, custom title and highlight flag; a null
     * negative label here leaves a lone positive label, which setupUI shows as a single button.
     */
    public static CustomDialog getInstance(
            String title,
            CharSequence msg,
            String showCustomTitle,
            String showReasonTitle,
            String inputHint,
            String positiveButton,
            String negativeButton,
            boolean showSingleLineInput,
            boolean showFreeText,
            boolean showClose,
            boolean highlightBackground) {

        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putCharSequence(CUSTOM_DIALOG_MESSAGE_KEY, msg);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);
        args.putBoolean(CUSTOM_DIALOG_POSITIVE_BUTTON_DISABLE_KEY, true);
        args.putString(CUSTOM_DIALOG_CUSTOM_TITLE_KEY, showCustomTitle);
        args.putString(CUSTOM_DIALOG_REASON_TITLE_KEY, showReasonTitle);
        args.putBoolean(CUSTOM_DIALOG_SHOW_SINGLELINE_INPUT_KEY, showSingleLineInput);
        args.putBoolean(CUSTOM_DIALOG_SHOW_MULTILINE_INPUT_KEY, showFreeText);
        args.putBoolean(CUSTOM_DIALOG_BACKGROUND_HIGHLIGHTED_KEY, highlightBackground);
        args.putString(CUSTOM_DIALOG_HINT_INPUT_KEY, inputHint);
        args.putString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, positiveButton);
        args.putString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY, negativeButton);

        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Writes the dedicated single-button key, which setupUI turns into one primary button.
     */
    public static CustomDialog getInstance(
            String title,
            CharSequence msg,
            String okButtonText,
            boolean showClose) {

        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putCharSequence(CUSTOM_DIALOG_MESSAGE_KEY, msg);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);
        args.putString(CUSTOM_DIALOG_BUTTON_KEY, okButtonText);
        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Writes no button keys at all, so setupUI configures no buttons for this form.
     */
    public static CustomDialog getInstance(
            String title,
            CharSequence msg,
            String showReasonTitle,
            boolean showClose,
            boolean highlightBackground) {

        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putString(CUSTOM_DIALOG_REASON_TITLE_KEY, showReasonTitle);
        args.putCharSequence(CUSTOM_DIALOG_MESSAGE_KEY, msg);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);
        args.putBoolean(CUSTOM_DIALOG_BACKGROUND_HIGHLIGHTED_KEY, highlightBackground);

        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Both labels must be non-null for setupUI to build the two-button row. With only a positive
     * label setupUI shows it as a single button; with only a negative label there are no buttons.
     */
    public static CustomDialog getInstance(
            String title,
            CharSequence msg,
            String positiveButton,
            String negativeButton,
            boolean showClose) {

        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putCharSequence(CUSTOM_DIALOG_MESSAGE_KEY, msg);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);
        args.putString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, positiveButton);
        args.putString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY, negativeButton);
        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * With messageView the Bundle gets a message-view flag instead of a message text, so
     * setMessage receives null and hides the message view; a null negative label is simply not
     * stored.
     */
    public static CustomDialog getInstance(String title, boolean messageView,
                                           String positiveButton, String negativeButton,
                                           boolean showClose) {
        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, positiveButton);
        if (negativeButton != null) {
            args.putString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY, negativeButton);
        }
        args.putBoolean(CUSTOM_DIALOG_MESSAGE_VIEW_KEY, messageView);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);

        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Same as the overload above plus a theme color; setupUI ignores a color value of 0 because it
     * uses 0 to mean "not set".
     */
    public static CustomDialog getInstance(String title, boolean messageView,
                                           String positiveButton, String negativeButton,
                                           boolean showClose, @ColorInt int themeColor) {
        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, positiveButton);
        if (negativeButton != null) {
            args.putString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY, negativeButton);
        }
        args.putBoolean(CUSTOM_DIALOG_MESSAGE_VIEW_KEY, messageView);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);
        args.putInt(CUSTOM_DIALOG_THEME_COLOR, themeColor);

        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Single-button form without a message text; the message view is hidden because no message is
     * stored.
     */
    public static CustomDialog getInstance(String title, boolean messageView,
                                           String okButton, boolean showClose) {
        Bundle args = new Bundle();
        args.putString(CUSTOM_DIALOG_TITLE_KEY, title);
        args.putString(CUSTOM_DIALOG_BUTTON_KEY, okButton);
        args.putBoolean(CUSTOM_DIALOG_MESSAGE_VIEW_KEY, messageView);
        args.putBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, showClose);

        CustomDialog instance = new CustomDialog();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Combined with the calls in onCreateDialog, neither back press nor an outside touch
        // dismisses the dialog; only dismiss calls from onClick or onCloseButtonClick, or from the
        // caller, close it.
        setCancelable(false);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Setting both flags on the Dialog itself as well keeps outside touches from cancelling
        // it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        //remove dialog title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        //set dialog size 92% of the screen width
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // The width is 92% of the display width, truncated to an int; on a 1080 px wide display
        // 1080 * 0.92 = 993.6 gives 993 px, while the height wraps the content.
        int width = (int) (size.x * 0.92);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setLayout(width, height);
        //set dialog position to Gravity.CENTER
        window.setGravity(Gravity.CENTER);
        // Screen tracking runs after the layout and gravity are applied, once per resume, with the
        // name set by Builder.create (empty if none was given).
        super.onResume();
        TrackEvents.trackScreenName(dialogName, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is returned unattached; the DialogFragment places it into the dialog
        // window itself.
        return inflater.inflate(R.layout.view_custom_dialog, container, false/*do not attach to root*/);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must precede setupUI, because every setter checks its bound view for null and
        // does nothing while it is unbound.
        unbinder = ButterKnife.bind(this, view);
        // All configuration happens here, so anything set on the instance (adapter, listener,
        // watcher, custom view, button size) must be set before the view is created to take
        // effect.
        setupUI();
    }

    /**
     * Applies Bundle values first and then the instance fields; without arguments only the
     * field-driven steps from showCustomMessageIfNeeded onward run.
     */
    private void setupUI() {
        Bundle extras = getArguments();
        if (extras != null) {
            //general details
            setTitle(extras.getString(CUSTOM_DIALOG_TITLE_KEY, null));
            setMessage(extras.getCharSequence(CUSTOM_DIALOG_MESSAGE_KEY, null));
            setCloseButton(extras.getBoolean(CUSTOM_DIALOG_SHOW_CLOSE_KEY, false));
            setCustomTVBackgroundHighlighted(extras.getBoolean(CUSTOM_DIALOG_BACKGROUND_HIGHLIGHTED_KEY, false));
            // Multi-line wins when both input flags are true; only one of the two input styles is
            // ever applied.
            if (extras.getBoolean(CUSTOM_DIALOG_SHOW_MULTILINE_INPUT_KEY)) {
                setInput(extras.getBoolean(CUSTOM_DIALOG_SHOW_MULTILINE_INPUT_KEY, false));
                setMultilineInput();
            } else if (extras.getBoolean(CUSTOM_DIALOG_SHOW_SINGLELINE_INPUT_KEY)) {
                setInput(extras.getBoolean(CUSTOM_DIALOG_SHOW_SINGLELINE_INPUT_KEY, false));
                setSinglelineInput();
            }
            // setHint runs after setInput and hides the input again when the hint is null, so an
            // input appears only if a hint was given; the custom-title path in Builder.create sets
            // the single-line flag with a null hint and thus ends with the input hidden.
            setHint(extras.getString(CUSTOM_DIALOG_HINT_INPUT_KEY, null));
            setCustomTitle(extras.getString(CUSTOM_DIALOG_CUSTOM_TITLE_KEY, null));
            setChosenReasonTitle(extras.getString(CUSTOM_DIALOG_REASON_TITLE_KEY, null));
            //buttons
            if (extras.getString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY) != null
                    && extras.getString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY) != null) {
                // Reached only when both labels were stored; the "" defaults are never used
                // because both keys were just checked to be non-null.
                setTwoButtonsView(extras.getString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, ""),
                        extras.getString(CUSTOM_DIALOG_NEGATIVE_BUTTON_KEY, ""));
            } else if (extras.getString(CUSTOM_DIALOG_BUTTON_KEY) != null) {
                // The dedicated single-button key is checked before a lone positive label, so it
                // wins if a Bundle ever held both.
                setOneButtonView(extras.getString(CUSTOM_DIALOG_BUTTON_KEY, ""));
            } else if (extras.getString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY) != null) {
                setOneButtonView(extras.getString(CUSTOM_DIALOG_POSITIVE_BUTTON_KEY, ""));
            }
            // A stored color of 0 counts as absent; a color set through the Builder bypasses this
            // check because create assigns the field directly.
            if (extras.getInt(CUSTOM_DIALOG_THEME_COLOR, 0) != 0) {
                setThemeColor(extras.getInt(CUSTOM_DIALOG_THEME_COLOR));
            }
        }
        // Runs after the buttons are configured, so the theme color below can restyle
        // configurations that already exist.
        showCustomMessageIfNeeded();
        // setupThemeColor reads both button configurations from buttonView, so this line depends
        // on the button steps above having run.
        Optional.ofNullable(themeColor).ifPresent(this::setupThemeColor);
        // Reapplies the stored enabled state now that buttonView exists; with no earlier call it
        // stays at the default true.
        setPositiveButtonState(positiveButtonEnabled);
        // A null watcher is ignored inside setupInput, so dialogs without input skip this step.
        setupInput(inputTextWatcher);
        setupList();
        setupBackground();
        setupContentProgressLayout();
    }

    /**
     * Builds a TWO-type ButtonView with the positive label on the prominent button and the
     * negative label on the alternative button; buttonSize is not applied here.
     */
    private void setTwoButtonsView(String positiveButton, String negativeButton) {
        ButtonView.Configuration configuration =
                new ButtonView.Configuration(ButtonView.Type.TWO);
        Button.Configuration primaryButtonConfig;
        // An alert-styled primary button is used only when the Builder requested it; otherwise
        // PRIMARY is used.
        if (this.hasAlertStyle) {
            primaryButtonConfig = new Button.Configuration(Style.ALERT);
        } else {
            primaryButtonConfig = new Button.Configuration(Style.PRIMARY);
        }
        primaryButtonConfig.setText(positiveButton);
        Button.Configuration secondaryButtonConfig = new Button.Configuration(Style.SECONDARY);
        secondaryButtonConfig.setText(negativeButton);
        configuration.setProminentButtonConfig(primaryButtonConfig);
        configuration.setAlternativeButtonConfig(secondaryButtonConfig);
        setupButtonView(configuration);
    }

    /**
     * Builds a ONE-type ButtonView whose prominent button always uses PRIMARY style, whatever
     * hasAlertStyle is; onClick dismisses the dialog for this type.
     */
    private void setOneButtonView(String okButtonText) {
        ButtonView.Configuration configuration = new ButtonView.Configuration(ButtonView.Type.ONE);
        Button.Configuration primaryConfig = new Button.Configuration(Style.PRIMARY);
        if (buttonSize != null) {
            primaryConfig.setSize(buttonSize);
        } else {
            primaryConfig.setSize(Size.NORMAL);
        }
        primaryConfig.setText(okButtonText);
        configuration.setProminentButtonConfig(primaryConfig);
        setupButtonView(configuration);
    }

    /**
     * Shared by both button builders so that the zero top margin, visibility and listener are
     * applied the same way.
     */
    private void setupButtonView(ButtonView.Configuration configuration) {
        configuration.setMarginTop(0);
        buttonView.setConfiguration(configuration);
        buttonView.setVisibility(View.VISIBLE);
        // Registers this fragment, so presses arrive in onClick below.
        buttonView.setButtonViewListener(this);
    }

    /**
     * Must be called before the view is created, since setOneButtonView reads buttonSize only
     * during setupUI.
     */
    public void setButtonSize(Size size) {
        buttonSize = size;
    }

    /**
     * Stores the color only; setupUI applies it later through setupThemeColor.
     */
    private void setThemeColor(@ColorInt int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Fills the prominent button with the theme color and tonal10 text, swaps those colors on the
     * alternative button, then tints the close cross with the same color.
     */
    private void setupThemeColor(@ColorInt int themeColor) {
        ButtonView.Configuration configuration = buttonView.getConfiguration();

        Button.Configuration positiveButton = configuration.getProminentButtonConfig();
        // The prominent button's text uses the tonal10 resource color, the color that the
        // alternative button below takes as its background.
        positiveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal10));
        positiveButton.setBackgroundColor(themeColor);
        configuration.setProminentButtonConfig(positiveButton);

        Button.Configuration negativeButton = configuration.getAlternativeButtonConfig();
        negativeButton.setTextColor(themeColor);
        negativeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.tonal10));
        configuration.setAlternativeButtonConfig(negativeButton);

        buttonView.setConfiguration(configuration);

        // The close icon may already be unbound, so the tint is applied only when the view exists.
        if (customDialogCloseImageView != null) {
            Drawable closeImage = DrawableUtil.getDrawableWithTint(R.drawable.cross, themeColor, 100, getContext());
            customDialogCloseImageView.setImageDrawable(closeImage);
        }
    }

    //region setters

    public void setTitle(String title) {
        // Does nothing before binding or after onDestroyView; a null title hides the view, and a
        // later non-null call sets the text without changing visibility.
        if (customDialogTitleTextView != null) {
            if (title != null) {
                customDialogTitleTextView.setText(title);
            } else {
                customDialogTitleTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same rule as setTitle: null hides the message view, non-null only sets the text.
     */
    public void setMessage(CharSequence message) {
        if (customDialogMessageTextView != null) {
            if (message != null) {
                customDialogMessageTextView.setText(message);
            } else {
                customDialogMessageTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called only by Builder.create; the value is applied once by setupContentProgressLayout.
     */
    private void setShowProgressLayout(boolean advanced) {
        showContentProgressLayout = advanced;
    }

    /**
     * Runs last in setupUI, so at setup time it decides the progress layout's visibility after
     * setupList has run.
     */
    private void setupContentProgressLayout() {
        if (contentProgressLayout != null) {
            contentProgressLayout.setVisibility(showContentProgressLayout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the container only when a custom view was supplied; otherwise the container is hidden.
     */
    private void showCustomMessageIfNeeded() {
        if (customDialogCustomMessageContainer != null) {
            if (customMessageView != null) {
                // Android's addView throws if the child already has a parent, so the view is
                // detached first, for example from the container of an earlier view of this same
                // fragment.
                if (customMessageView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customMessageView.getParent()).removeView(customMessageView);
                }
                customDialogCustomMessageContainer.addView(customMessageView);
                customDialogCustomMessageContainer.setVisibility(View.VISIBLE);
            } else {
                customDialogCustomMessageContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes effect only if set before the view is created, since the view is attached only during
     * setupUI.
     */
    public void setCustomMessage(View customMessageView) {
        this.customMessageView = customMessageView;
    }

    /**
     * The icon shows only when the flag is true; factories that omit the key leave it false and
     * hidden.
     */
    private void setCloseButton(boolean showClose) {
        if (customDialogCloseImageView != null) {
            customDialogCloseImageView.setVisibility(showClose ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A single listener serves all three buttons; it is told apart by the which argument, as
     * onClick and onCloseButtonClick show.
     */
    public void setButtonsOnClickListener(DialogInterface.OnClickListener listener) {
        dialogOnClickListener = listener;
    }

    /**
     * Also controls the input's visibility: a non-null hint shows the input and a null hint hides
     * it.
     */
    public void setHint(String hint) {
        if (customDialogInputEditText != null) {
            if (hint != null) {
                customDialogInputEditText.setVisibility(View.VISIBLE);
                customDialogInputEditText.setHint(hint);
            } else {
                customDialogInputEditText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shown with the text when non-null, hidden when null; this differs from setTitle in that a
     * non-null value also makes the view visible.
     */
    public void setCustomTitle(String title) {
        if (customDialogCustomTitleTextView != null) {
            if (title != null) {
                customDialogCustomTitleTextView.setVisibility(View.VISIBLE);
                customDialogCustomTitleTextView.setText(title);
            } else {
                customDialogCustomTitleTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same show-or-hide rule as setCustomTitle, applied to the chosen-reason title.
     */
    private void setChosenReasonTitle(String text) {
        if (customDialogChosenReasonTitleTextView != null) {
            if (text != null) {
                customDialogChosenReasonTitleTextView.setVisibility(View.VISIBLE);
                customDialogChosenReasonTitleTextView.setText(text);
            } else {
                customDialogChosenReasonTitleTextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only a true value changes anything; both the reason title and the custom title then get the
     * tonal40 background, and false leaves the layout's backgrounds unchanged.
     */
    private void setCustomTVBackgroundHighlighted(Boolean highlighted) {
        if (customDialogChosenReasonTitleTextView != null) {
            if (highlighted != null && highlighted) {
                customDialogChosenReasonTitleTextView.setBackgroundColor(getResources().getColor(R.color.tonal40));
                customDialogCustomTitleTextView.setBackgroundColor(getResources().getColor(R.color.tonal40));
            }
        }
    }

    /**
     * Only the visibility is set here; the style comes from setSinglelineInput or
     * setMultilineInput right after.
     */
    private void setInput(boolean show) {
        if (customDialogInputEditText != null) {
            customDialogInputEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Being public, it can be called again after setAdapter to show a list that arrives after the
     * dialog is open; a null adapter hides the list.
     */
    public void setupList() {
        if (customDialogItemRecyclerView != null) {
            if (adapter != null) {
                customDialogItemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                customDialogItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
                customDialogItemRecyclerView.setAdapter(adapter);
                customDialogItemRecyclerView.setVisibility(View.VISIBLE);
            } else {
                customDialogItemRecyclerView.setVisibility(View.GONE);
            }
        }

        // Hides a visible progress layout whenever the list is set up, so calling setupList after
        // loading replaces the progress indicator with the list.
        if (contentProgressLayout != null) {
            if (contentProgressLayout.getVisibility() == View.VISIBLE) {
                contentProgressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores only; the list is shown when setupList runs next.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Called only by Builder.create, before the view exists, so setupInput can attach the watcher
     * during setupUI.
     */
    private void setInputTextWatcher(TextWatcher textWatcher) {
        inputTextWatcher = textWatcher;
    }

    /**
     * Safe to call before the view exists: the value is stored and reapplied by setupUI, and it is
     * pushed to buttonView at once only when buttonView is bound.
     */
    public void setPositiveButtonState(boolean enabled) {
        positiveButtonEnabled = enabled;
        if (buttonView != null) {
            buttonView.setProminentButtonEnabled(enabled);
        }

    }

    /**
     * Needs both the input view and a watcher; the same watcher is removed in onDestroyView.
     */
    private void setupInput(TextWatcher textWatcher) {
        if (customDialogInputEditText != null && textWatcher != null) {
            customDialogInputEditText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Returns null before binding and after onDestroyView, so callers must handle a null result.
     */
    public CharSequence getText() {
        return customDialogInputEditText != null ? customDialogInputEditText.getText() : null;
    }

    /**
     * A single-line, centered 16sp field with the selector background and the single-line height
     * resource; the margins apply to the left, right and bottom only.
     */
    private void setSinglelineInput() {
        if (customDialogInputEditText != null) {
            customDialogInputEditText.setSingleLine();
            // Size is given in scaled pixels, so it follows the user's font-size setting.
            customDialogInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            customDialogInputEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.tonal70));
            customDialogInputEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal100));
            customDialogInputEditText.setBackgroundResource(R.drawable.input_background_selector);

            // Layout parameters for the input field
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_input_singleline_height)
            );

            // The LinearLayout.LayoutParams here replace any params the layout file gave the
            // input.
            int margins = getResources().getDimensionPixelSize(R.dimen.custom_dialog_input_margin);
            layoutParams.leftMargin = margins;
            layoutParams.rightMargin = margins;
            layoutParams.bottomMargin = margins;

            customDialogInputEditText.setLayoutParams(layoutParams);
            // Centered text fits the single-line layout; the multi-line variant below aligns to
            // the top-left.
            customDialogInputEditText.setGravity(Gravity.CENTER);
        }
    }

    private void setMultilineInput() {
        if (customDialogInputEditText != null) {
            customDialogInputEditText.setSingleLine(false);
            customDialogInputEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            customDialogInputEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.tonal70));
            customDialogInputEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal100));
            customDialogInputEditText.setBackgroundResource(R.drawable.round_gray_stroke_white_background);

            // Layout parameters for the input field
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    getContext().getResources().getDimensionPixelSize(R.dimen.custom_dialog_input_multiline_height)
            );

            int margins = getResources().getDimensionPixelSize(R.dimen.custom_dialog_input_margin);
            layoutParams.leftMargin = margins;
            layoutParams.rightMargin = margins;
            layoutParams.bottomMargin = margins;

            customDialogInputEditText.setLayoutParams(layoutParams);
            // Top-left gravity makes text start in the corner of the taller box instead of in its
            // middle.
            customDialogInputEditText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
    }

    //background
    private void setupBackground() {
        // Does nothing while backgroundImageResource is 0, its default.
        if (customDialogBackgroundImageView != null && backgroundImageResource != 0) {
            customDialogBackgroundImageView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Each link in the chain can be null at draw time, so all are checked
                            // before the window's y offset is read.
                            if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
                                customDialogBackgroundImageView.setTop(getDialog().getWindow().getAttributes().y);
                            }
                            // Removing the listener inside its first callback makes the
                            // repositioning run once, not before every frame.
                            customDialogBackgroundImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Returning true lets the pending draw go ahead.
                            return true;
                        }
                    });

            customDialogBackgroundImageView.setImageResource(backgroundImageResource);
        }
    }

    @Override
    public void onDestroyView() {
        //manually release references to views
        customDialogTitleTextView = null;
        customDialogMessageTextView = null;
        customDialogCloseImageView = null;
        customDialogItemRecyclerView = null;
        customDialogCustomTitleTextView = null;
        customDialogChosenReasonTitleTextView = null;
        // The watcher is removed before the reference is dropped, so the edit text no longer calls
        // back into a watcher that is about to be cleared.
        if (customDialogInputEditText != null) {
            if (inputTextWatcher != null) {
                customDialogInputEditText.removeTextChangedListener(inputTextWatcher);
            }
            customDialogInputEditText = null;
        }

        customDialogCustomMessageContainer = null;

        //manually release references to other objects
        adapter = null;
        dialogOnClickListener = null;
        // Because the adapter, watcher and listener are cleared here, a later view of this same
        // instance would show no list, attach no watcher and report no clicks unless they are set
        // again.
        customDialogBackgroundImageView = null;
        inputTextWatcher = null;
        contentProgressLayout = null;
        // Unbinding runs after the fields are nulled by hand; the cast below follows.
        unbinder.unbind();
        // The host must be a GaldaRioBasicActivity or this cast throws. The host's own screen
        // name is tracked again once the dialog is gone.
        GaldaRioBasicActivity activity = (GaldaRioBasicActivity) getActivity();
        TrackEvents.trackScreenName(activity.getScreenName(), activity);
        // The superclass call runs last, after all references are released and the tracking is
        // done.
        super.onDestroyView();
    }

    //endregion

    public static class Builder {
        /**
         * Collects all options in fields and turns them into a CustomDialog in create, so none of
         * them reaches the dialog until create is called.
         */
        private DialogInterface.OnClickListener dialogClickListener;
        private String title;
        private String customTitle;
        private String chosenReasonTitle;
        private CharSequence message;
        private String button;
        private String negativeButton;
        private String positiveButton;
        private RecyclerView.Adapter adapter;
        private String inputHint;
        private boolean showClose;
        private boolean showProgressLayout;
        private TextWatcher inputTextWatcher;
        private boolean isBackgroundHighlighted;
        private boolean showMultiLineInput;
        private boolean showSingleLineInput;
        @ColorInt
        private Integer themeColor;
        /**
         * Starts as an empty string so onResume never passes null as the screen name unless null
         * is set explicitly.
         */
        private String dialogName = "";
        private boolean hasAlertStyle = false;
        private View customMessageView;

        public CustomDialog.Builder setDialogName(String dialogName) {
            this.dialogName = dialogName;
            return this;
        }

        public CustomDialog.Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public CharSequence getMessage() {
            return message;
        }

        public CustomDialog.Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public CustomDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CustomDialog.Builder setAdapter(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
            return this;
        }

        public CustomDialog.Builder showProgressLayout(boolean showProgressLayout) {
            this.showProgressLayout = showProgressLayout;
            return this;
        }

        public String getButton() {
            return button;
        }

        public CustomDialog.Builder setButton(String button) {
            this.button = button;
            return this;
        }

        public CustomDialog.Builder setButtonsClickListener(DialogInterface.OnClickListener listener) {
            this.dialogClickListener = listener;
            return this;
        }


        public Builder setNegativeButton(String negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder setPositiveButton(String positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public String getCustomTitle() {
            return customTitle;
        }

        public CustomDialog.Builder setCustomTitle(String customTitle) {
            this.customTitle = customTitle;
            return this;
        }

        public CustomDialog.Builder setChosenReasonTitle(String chosenReasonTitle) {
            this.chosenReasonTitle = chosenReasonTitle;
            return this;
        }

        /**
         * A null Boolean here fails on unboxing into the primitive field, so callers must pass
         * true or false.
         */
        public CustomDialog.Builder setCustomTVBackgroundHighlighted(Boolean isBackgroundHighlighted) {
            this.isBackgroundHighlighted = isBackgroundHighlighted;
            return this;
        }

        public Builder setInputHint(String inputHint) {
            this.inputHint = inputHint;
            return this;
        }

        public Builder setInputTextWatcher(TextWatcher inputTextWatcher) {
            this.inputTextWatcher = inputTextWatcher;
            return this;
        }

        public CustomDialog.Builder setShowMultiLineInput(boolean showMultiLineInput) {
            this.showMultiLineInput = showMultiLineInput;
            return this;
        }

        public Builder setShowSingleLineInput(boolean showSingleLineInput) {
            this.showSingleLineInput = showSingleLineInput;
            return this;
        }

        public Builder setThemeColor(@ColorInt int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /**
         * Affects only two-button dialogs, because setOneButtonView always uses PRIMARY.
         */
        public Builder setPrimaryButtonWithAlertStyle() {
            this.hasAlertStyle = true;
            return this;
        }

        public Builder setCustomMessageView(View view) {
            this.customMessageView = view;
            return this;
        }

        /**
         * Picks a factory from which button labels, input flags and titles are set, then copies
         * the non-Bundle options onto the instance; call it before the dialog is shown.
         */
        public CustomDialog create() {
            CustomDialog dialog;
            // Either label selects the positive/negative family; when neither is set, the
            // single-button or no-button forms below are used.
            if (positiveButton != null || negativeButton != null) {
                // This and the custom-title branch go through the ten-argument factory, which
                // fixes showClose to true, so the Builder's showClose is not used on these paths.
                if (showMultiLineInput || showSingleLineInput) {
                    dialog = CustomDialog.getInstance(
                            title, message, customTitle,
                            chosenReasonTitle, inputHint, positiveButton,
                            negativeButton, showMultiLineInput, showSingleLineInput,
                            isBackgroundHighlighted);
                } else if (customTitle != null) {
                    // Example: customTitle "Reason", no input flags, positive "Send", negative
                    // "Cancel": this call stores a single-line flag, a null hint and no highlight,
                    // so setupUI shows the custom title and two buttons but hides the input.
                    dialog = CustomDialog.getInstance(
                            title, message, customTitle,
                            chosenReasonTitle, null, positiveButton, negativeButton, false, true, false);
                } else {
                    // Needs both labels for two buttons. With only a positive label, setupUI shows
                    // it as a single button; with only a negative label it configures none.
                    dialog = CustomDialog.getInstance(
                            title, message, positiveButton, negativeButton, showClose);
                }
            } else {
                // Without any button label, a chosen-reason title selects a form that stores no
                // button keys, so the dialog has no configured buttons; the Builder's button text
                // is not used on this path.
                if (chosenReasonTitle != null) {
                    dialog = CustomDialog.getInstance(title, message,
                            chosenReasonTitle, showClose, isBackgroundHighlighted);
                } else {
                    // Here the Builder's single button text becomes the one primary button; with a
                    // null button text no buttons are configured.
                    dialog = CustomDialog.getInstance(title, message, button, showClose);
                }
            }
            // These fields are set on the instance rather than in the Bundle, and setupUI reads
            // them later when the view is created.
            if (adapter != null) {
                dialog.setAdapter(adapter);
            }
            if (dialogClickListener != null) {
                dialog.setButtonsOnClickListener(dialogClickListener);
            }

            if (inputTextWatcher != null) {
                dialog.setInputTextWatcher(inputTextWatcher);
            }

            // Written straight into the private field, which the nested class can reach; only a
            // true value is copied, and the instance field already defaults to false.
            if (this.hasAlertStyle) {
                dialog.hasAlertStyle = true;
            }

            dialog.setShowProgressLayout(showProgressLayout);

            if (themeColor != null) {
                dialog.setThemeColor(themeColor);
            }

            // Assigned even when empty, since onResume tracks whatever name is present.
            dialog.dialogName = dialogName;

            if (customMessageView != null) {
                dialog.setCustomMessage(customMessageView);
            }

            return dialog;
        }
    }

    @Override
    public void onClick(@NotNull ButtonView.Category category) {
        // The prominent button maps to BUTTON_POSITIVE and the alternative button to
        // BUTTON_NEGATIVE; with no listener set, a press reaches only the progress and dismiss
        // steps below.
        switch (category) {
            case PROMINENT:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onClick(getDialog(), DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case ALTERNATIVE:
                if (dialogOnClickListener != null) {
                    dialogOnClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            default:
                break;
        }

        // Progress is switched on after the listener has run, whatever the listener did.
        buttonView.setEnableProgress(true);

        // Only a one-button dialog closes itself; in a two-button dialog the listener must call
        // dismiss, otherwise the dialog stays open with progress showing.
        if (buttonView.getConfiguration().getType() == ButtonView.Type.ONE) {
            dismiss();
        }
    }

    /**
     * Bound to the close icon through ButterKnife; it reports BUTTON_NEUTRAL.
     */
    @OnClick(R.id.view_dialog_close)
    public void onCloseButtonClick() {
        if (dialogOnClickListener != null) {
            dialogOnClickListener.onClick(getDialog(), DialogInterface.BUTTON_NEUTRAL);
        }
        // Dismisses whether or not a listener is set, after the listener has returned.
        dismiss();
    }
}
