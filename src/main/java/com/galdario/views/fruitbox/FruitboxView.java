/*
 * A card that lets the user switch a fruitbox add-on on or off, with a yes/no label pair whose
 * colours follow the switch and a button for more information. One of two setup overloads is
 * called after construction. The storage-based one finds the user's current add-on named
 * "fruitbox" itself and opens the info dialog on its own. The order-based one takes both add-ons
 * from the caller and forwards the info click to a supplied listener. Both hide the card when
 * their key add-on is null, and both wrap the caller's check listener so the labels are recoloured
 * before it is told.
 */
package com.galdario.views.fruitbox;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.galdario.R;
import com.galdario.components.buttonView.Button;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.models.Addon;
import com.galdario.storage.local.LocalStorage;
import com.galdario.ui.CustomDialog;
import com.galdario.utils.storage.StorageUtil;

import java.util.ArrayList;
import java.util.List;

public class FruitboxView extends CardView {

    /**
     * Filled in by ButterKnife.bind in init; setup still null-checks each view before use.
     */
    @BindView(R.id.orders_edit_fruitbox_message)
    TextView fruitboxMessageTextView;

    @BindView(R.id.orders_edit_fruitbox_switch)
    SwitchCompat fruitboxSwitchButton;

    @BindView(R.id.orders_edit_fruitbox_switch_yes)
    TextView fruitboxYesTextView;

    @BindView(R.id.orders_edit_fruitbox_switch_no)
    TextView fruitboxNoTextView;

    @BindView(R.id.orders_edit_fruitbox_more_info)
    ButtonView fruitboxMoreInfoButton;

    @BindView(R.id.orders_edit_fruitbox_title)
    TextView fruitboxTitleTextView;

    /**
     * Kept in a field so the buttons listener can dismiss it; each showFruitboxInfoModal call
     * replaces it.
     */
    private CustomDialog fruitboxInfoCustomDialog;

    /**
     * Kept so silentToggle can reattach the same wrapped listener after muting the switch.
     */
    private CompoundButton.OnCheckedChangeListener activityOnCheckedChangeListener;
    /**
     * Set only by the order setup and read by showFruitboxMoreInfoForOrder, which needs it to be
     * non-null for the price.
     */
    private Addon userFruitbox;

    public FruitboxView(Context context) {
        super(context);
        init();
    }

    public FruitboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FruitboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; bind must follow inflate so the annotated views already exist
     * as children of this card.
     */
    private void init() {
        inflate(getContext(), R.layout.view_orders_edit_fruitbox, this);
        ButterKnife.bind(this);

        // Config
        setCardBackgroundColor(getResources().getColor(R.color.tonal10));
        setRadius(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_corner_radius));
        setCardElevation(getContext().getResources().getDimensionPixelSize(R.dimen.MS_card_elevation));
    }

    /**
     * addon is the offered product and only decides visibility and the price in the dialog, while
     * the switch starts checked only if stored user data holds an add-on named "fruitbox". A null
     * addon hides the card and attaches no listeners.
     */
    public void setup(final LocalStorage storage, Addon addon, final FragmentManager fragmentManager,
                      CompoundButton.OnCheckedChangeListener activityOnCheckedChangeListener,
                      String title, String message, String opt1, String opt2) {
        this.activityOnCheckedChangeListener = activityOnCheckedChangeListener;
        Addon fruitbox = null;
        if (storage.getUserData().getAddons() != null) {
            // findFirst keeps the first match if several share the name; a null add-on list leaves
            // fruitbox null, so the switch starts unchecked.
            fruitbox = Stream.of(storage.getUserData().getAddons()).filter(addon1 -> addon1.getName().equals("fruitbox")).findFirst().orElse(null);
        }
        if (addon == null) {
            setVisibility(GONE);
        } else {
            // Labels are coloured directly because setChecked below runs before the wrapped
            // listener is attached, so on a first setup it would not recolour them or report the
            // initial state to the caller.
            setTextColor(fruitbox);
            if (fruitboxTitleTextView != null) {
                fruitboxTitleTextView.setText(title);
            }
            if (fruitboxMessageTextView != null) {
                fruitboxMessageTextView.setText(message);
            }
            if (fruitboxYesTextView != null) {
                fruitboxYesTextView.setText(opt1);
            }
            if (fruitboxNoTextView != null) {
                fruitboxNoTextView.setText(opt2);
            }
            if (fruitboxSwitchButton != null) {
                fruitboxSwitchButton.setChecked(fruitbox != null);
                fruitboxSwitchButton.setOnCheckedChangeListener(getOnCheckedChangeListener(activityOnCheckedChangeListener));
            }
            if (fruitboxMoreInfoButton != null) {
                fruitboxMoreInfoButton.setButtonViewListener(element -> {
                    // Looked up again at click time so the dialog reflects stored data at the
                    // moment of the click, not at setup.
                    Addon userFruitbox = null;
                    if (storage.getUserData().getAddons() != null) {
                        userFruitbox = Stream.of(storage.getUserData().getAddons()).filter(addon1 -> addon1.getName().equals("fruitbox")).findFirst().orElse(null);
                    }
                    String country = StorageUtil.getCountry(storage);
                    // The CTA text is formatted with the offered add-on's price per unit for the
                    // user's country.
                    showFruitboxInfoModal(userFruitbox, addon, country,
                            fragmentManager, getContext().getString(R.string.Settings_home_fruitbox_infoScreen_cta, addon.getFormattedPricePerUnit(country)));
                });
            }
        }
    }

    /***********************
     * ORDERS
     ****************************/
    public void setup(Addon fruitbox, Addon userFruitbox, String title, String message, String opt1, String opt2,
                      CompoundButton.OnCheckedChangeListener activityOnCheckedChangeListener, View.OnClickListener onClickListener) {
        // Order variant: visibility depends on userFruitbox while the switch state depends on
        // fruitbox, and the info button only forwards to onClickListener, doing nothing if it is
        // null.
        this.activityOnCheckedChangeListener = activityOnCheckedChangeListener;
        this.userFruitbox = userFruitbox;

        if (userFruitbox != null) {
            setTextColor(fruitbox);
            if (fruitboxTitleTextView != null) {
                fruitboxTitleTextView.setText(title);
            }
            if (fruitboxMessageTextView != null) {
                fruitboxMessageTextView.setText(message);
            }
            if (fruitboxYesTextView != null) {
                fruitboxYesTextView.setText(opt1);
            }
            if (fruitboxNoTextView != null) {
                fruitboxNoTextView.setText(opt2);
            }
            if (fruitboxSwitchButton != null) {
                fruitboxSwitchButton.setChecked(fruitbox != null);
                fruitboxSwitchButton.setOnCheckedChangeListener(getOnCheckedChangeListener(activityOnCheckedChangeListener));
            }
            if (fruitboxMoreInfoButton != null) {
                fruitboxMoreInfoButton.setButtonViewListener(element -> {
                    if (onClickListener != null) {
                        onClickListener.onClick(fruitboxMoreInfoButton);
                    }
                });
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The cta text is passed to the dialog only when userFruitbox is null, otherwise null is
     * passed; fruitbox supplies the price used in the message strings.
     */
    private void showFruitboxInfoModal(Addon userFruitbox, Addon fruitbox, String country, FragmentManager fragmentManager, String cta) {
        fruitboxInfoCustomDialog = CustomDialog.getInstance(getContext().getString(R.string.Settings_home_fruitbox_infoScreen_title), true, userFruitbox == null ? cta : null, true);
        FruitboxMoreInfoView fruitboxMoreInfoView = new FruitboxMoreInfoView(getContext());
        // Each helper recycles its TypedArray, so every array is obtained fresh here; every
        // message is formatted with the price as its argument.
        fruitboxMoreInfoView.setup(
                getStrings(getResources().obtainTypedArray(R.array.fruitbox_more_info_titles)),
                getStrings(getResources().obtainTypedArray(R.array.fruitbox_more_info_messages), fruitbox.getFormattedPricePerUnit(country)),
                getImageResources(getResources().obtainTypedArray(R.array.fruitbox_more_info_images)));
        fruitboxInfoCustomDialog.setCustomMessage(fruitboxMoreInfoView);
        fruitboxInfoCustomDialog.setButtonsOnClickListener((dialog, buttonType) -> {
            if (buttonType == DialogInterface.BUTTON_POSITIVE) {
                // toggle only posts the change, so the switch flips after this handler returns and
                // the dialog is dismissed; the flip then reaches the wrapped listener.
                toggle();
            }
            // Runs for every button, so any press closes the dialog.
            fruitboxInfoCustomDialog.dismiss();
        });
        fruitboxInfoCustomDialog.setButtonSize(Button.Size.FULL);
        fruitboxInfoCustomDialog.show(fragmentManager, "fruitbox more info dialog");
    }

    public void showFruitboxMoreInfoForOrder(FragmentManager fragmentManager, Addon fruitboxForOrder, String country) {
        // Roles swap here: fruitboxForOrder decides whether the CTA is shown, while the stored
        // userFruitbox supplies the price.
        String cta = getContext().getString(R.string.Orders_editdetails_fruitbox_infoScreen_cta, userFruitbox.getFormattedPricePerUnit(country));
        showFruitboxInfoModal(fruitboxForOrder, userFruitbox, country, fragmentManager, cta);
    }


    /***********************
     * UTILS
     ****************************/
    private List<Integer> getImageResources(TypedArray array) {
        List<Integer> resources = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    // Entries without a resource fall back to the placeholder drawable, so the
                    // list length always equals the array length.
                    int id = array.getResourceId(i, R.drawable.ic_placeholder);
                    resources.add(id);
                }
            } finally {
                // Recycled in finally so the array is released even if a lookup throws; it must
                // not be read afterwards.
                array.recycle();
            }
        }
        return resources;
    }

    private List<String> getStrings(TypedArray array) {
        return getStrings(array, null);
    }

    private List<String> getStrings(TypedArray array, String extraStrings) {
        List<String> resources = new ArrayList<>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    int id = array.getResourceId(i, 0);
                    // Every entry gets extraStrings as its one format argument; strings without a
                    // placeholder ignore it.
                    String temp = getContext().getString(id, extraStrings);
                    resources.add(temp);
                }
            } finally {
                array.recycle();
            }
        }
        return resources;
    }

    private void setTextColor(Addon fruitbox) {
        setTextColor(fruitbox != null);
    }

    /**
     * Highlights one label: checked gives yes tonal100 and no tonal70, unchecked the reverse.
     */
    private void setTextColor(boolean checked) {
        if (fruitboxYesTextView != null && fruitboxNoTextView != null) {
            int colorInactive = ContextCompat.getColor(getContext(), R.color.tonal70);
            int colorActive = ContextCompat.getColor(getContext(), R.color.tonal100);
            fruitboxYesTextView.setTextColor(checked ? colorActive : colorInactive);
            fruitboxNoTextView.setTextColor(!checked ? colorActive : colorInactive);
        }
    }

    public void toggle() {
        // Posted to the main looper so it can be called from any thread; unlike silentToggle, this
        // fires the wrapped listener.
        new Handler(Looper.getMainLooper()).post(() -> fruitboxSwitchButton.toggle());
    }

    private CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener activityOnCheckedChangeListener) {
        // Recolours the labels first, then notifies the caller's listener if there is one.
        return (buttonView, isChecked) -> {
            setTextColor(isChecked);
            if (activityOnCheckedChangeListener != null) {
                activityOnCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
            }
        };
    }

    public void silentToggle() {
        // Flips the switch on the main thread without telling the caller; the labels are
        // recoloured by hand because the wrapper is detached during the change.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Make sure we don't trigger the OnCheckedChangeListener
            fruitboxSwitchButton.setOnCheckedChangeListener(null);
            // Swap state
            fruitboxSwitchButton.setChecked(!fruitboxSwitchButton.isChecked());
            // Add listener back
            fruitboxSwitchButton.setOnCheckedChangeListener(getOnCheckedChangeListener(activityOnCheckedChangeListener));
            // Update dual text inactive
            setTextColor(fruitboxSwitchButton.isChecked());
        });
    }
}
