/*
 * Lets a user edit the shipping address on their plan. The form is filled from locally cached user
 * data, laid out by country ISO code, and validated. The new postcode is checked against its
 * delivery options before anything is sent. setupUI runs once from onCreate: it caches country and
 * plan, fills the inputs, and asynchronously looks up the address-book entry whose address_id
 * matches the cached address. Saving builds an AddressBookEntryInputType from the inputs plus the
 * looked-up entry fields, then queries delivery options for its zipcode. It either saves at once
 * when the current weekday and slot still exist, or sends the user to
 * SettingsDeliverySettingsActivity and saves when that returns 250. A successful mutation updates
 * the cached UserData and posts a sticky UserDataEvent.
 */
package com.galdario.activity.main.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import apollo.mutations.UpdateCustomerAddressAndPlan_AndroidMutation;
import apollo.queries.GetDeliveryOptionsForZipcode_AndroidQuery;
import apollo.type.AddressBookEntryInputType;
import apollo.type.AddressInputType;
import apollo.type.UserPlanDeliveryInputType;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.components.buttonView.ButtonView;
import com.galdario.components.buttonView.ButtonViewListener;
import com.galdario.di.DaggerInjector;
import com.galdario.events.UserDataEvent;
import com.galdario.models.Address;
import com.galdario.models.Country;
import com.galdario.models.UserData;
import com.galdario.models.UserPlan;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.ApolloCallbackListener;
import com.galdario.network.apollo.ApolloUserRequester;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.retrofit.GaldaRioUserAddressListener;
import com.galdario.ui.ButtonBottomBarLayout;
import com.galdario.ui.CustomDialog;
import com.galdario.ui.CustomToolbar;
import com.galdario.ui.ErrorEditText;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.EditAddressUtil;
import com.galdario.utils.IntentUtils;
import com.galdario.utils.TextWatcherForErrorEditText;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen activity that also acts as the bottom bar's ButtonViewListener, which starts the save,
 * and as the TextWatcher that keeps the delivery-instructions counter current.
 */
public class SettingsShippingAddressActivity extends GaldaRioBasicActivity implements ButtonViewListener, TextWatcher {

    @BindView(R.id.settings_shipping_address_save_bottom_bar)
    ButtonBottomBarLayout shippingAddressBottomBar;

    @BindView(R.id.custom_galdario_toolbar)
    CustomToolbar toolbar;

    @BindView(R.id.settings_shipping_address_container)
    View shippingAddressContainer;

    @BindView(R.id.settings_shipping_address_first_name)
    ErrorEditText shippingAddressFirstNameErrorEditText;

    @BindView(R.id.settings_shipping_address_last_name)
    ErrorEditText shippingAddressLastNameErrorEditText;

    @BindView(R.id.settings_shipping_address_company)
    ErrorEditText shippingAddressCompanyErrorEditText;

    @BindView(R.id.settings_shipping_address_number)
    ErrorEditText shippingAddressNumberErrorEditText;

    @BindView(R.id.settings_shipping_address_postcode)
    ErrorEditText shippingAddressPostcodeErrorEditText;

    @BindView(R.id.settings_shipping_address_city)
    ErrorEditText shippingAddressCityErrorEditText;

    @BindView(R.id.settings_shipping_address_phone)
    ErrorEditText shippingAddressPhoneErrorEditText;

    @BindView(R.id.settings_shipping_address_delivery_info)
    ErrorEditText shippingAddressDeliveryInformationErrorEditText;

    /**
     * Shows the current delivery-instruction length against the maximum, written as text such as
     * 12/35.
     */
    @BindView(R.id.settings_shipping_address_delivery_info_counter)
    TextView shippingAddressDeliveryInfoCounterTextView;

    /**
     * Label filled with the allowed-characters string built from maxDeliveryInfoLength.
     */
    @BindView(R.id.settings_shipping_address_delivery_info_counter_info)
    TextView shippingAddressDeliveryInfoCounterInfoTextView;

    @BindView(R.id.settings_shipping_address_street)
    ErrorEditText shippingAddressStreetErrorEditText;

    @BindView(R.id.settings_shipping_address_second)
    ErrorEditText shippingAddressSecondPartErrorEditText;

    @BindView(R.id.settings_shipping_address_state)
    ErrorEditText shippingAddressStateErrorEditText;

    @BindView(R.id.settings_shipping_address_state_lbl)
    TextView shippingAddressStateErrorTextView;

    /**
     * Dropdown made visible and loaded with addressTypes only by the US layout.
     */
    @BindView(R.id.settings_shipping_address_type)
    ErrorEditText shippingAddressTypeErrorEditText;

    @BindView(R.id.settings_shipping_address_type_lbl)
    TextView shippingAddressTypeErrorTextView;

    @BindView(R.id.settings_shipping_address_second_lbl)
    TextView shippingAddressSecondPartErrorTextView;

    @BindView(R.id.settings_shipping_address_number_lbl)
    TextView shippingAddressNumberErrorTextView;

    /**
     * Hidden by both the AU and US layouts, since those countries use a second address line
     * instead of a house number.
     */
    @BindView(R.id.settings_shipping_address_number_container)
    RelativeLayout shippingAddressNumberContainer;

    @BindView(R.id.settings_shipping_address_delivery_info_container)
    LinearLayout shippingAddressDeliveryInfoContainer;

    /**
     * Address types in dropdown order. Index 0, residential, is the default when an address has no
     * type, and dropdown positions index this list directly.
     */
    private List<String> addressTypes;
    /**
     * Type sent on save. Only setUSAddress and the type dropdown set it, so for other countries it
     * stays null.
     */
    private String selectedAddressType;
    /**
     * Backend state id kept as text and parsed to an int on save; null means no state is sent.
     */
    private String selectedStateId;
    /**
     * userCountry and userPlan are refreshed from localStorage by getCachedData during setup, on
     * every resume and after a save.
     */
    private Country userCountry;
    private UserPlan userPlan;
    /**
     * Held so the dialog's click listener can dismiss it and drop the reference.
     */
    private CustomDialog ordersDialog;
    /**
     * Last entry built by onSaveButtonClick. The try-again retry and onActivityResult reuse it
     * after the delivery settings screen returns 250.
     */
    private AddressBookEntryInputType addressBookEntry;

    /**
     * Filled by the asynchronous address-book lookup in setupUI. addressId and addressBookEntryId
     * stay null until a matching entry is found, and saving stops with an error while either is
     * null.
     */
    private String addressId;
    private String addressBookDescription;
    private boolean isAddressDefault;
    private String addressBookEntryId;

    @Inject
    GaldaRioBackendService backendService;

    /**
     * Maximum number of delivery-instruction characters, shared by the input's LengthFilter, the
     * counter text and the allowed-characters label.
     */
    private final int maxDeliveryInfoLength = 35;


    public static Intent getIntent(Context context) {
        return new Intent(context, SettingsShippingAddressActivity.class);
    }

    /**
     * Views are bound first and dependencies injected next, because setupUI reads the bound views
     * and needs backendService for the address lookup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenName("Change plan address");
        setContentView(R.layout.activity_settings_shipping_address);
        unbinder = ButterKnife.bind(this);

        DaggerInjector.get().inject(this);

        setupUI();
    }

    /**
     * Order matters here. getCachedData must fill userCountry before setupUserData lays out the
     * country-specific inputs. The delivery-info watcher is attached before setupUserData sets the
     * stored text, so the counter follows every edit.
     */
    private void setupUI() {
        toolbar.setupToolbarForActivity(this);
        setupSaveButton(shippingAddressBottomBar, this);
        addressTypes = getAddressTypes();
        getCachedData();
        // The lookup is asynchronous, so the form is shown and filled before the answer arrives.
        // The response is parsed as a JSON array of address-book entries. The first entry whose
        // address_id equals the cached address's id supplies the entry id, the description and the
        // default flag used on save.
        NetworkRequester.getUserAddressId(backendService, localStorage, new GaldaRioUserAddressListener() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Objects.equals tolerates a null on either side, so a missing cached id
                        // simply matches nothing. getString throws JSONException for a missing
                        // key, which ends the scan.
                        if (Objects.equals(object.getString("address_id"), localStorage.getUserData().getAddress().getId())) {
                            addressBookEntryId = object.getString("id");
                            addressId = object.getString("address_id");
                            addressBookDescription = object.getString("description");
                            isAddressDefault = object.getBoolean("is_default");
                            break;
                        }
                    }
                } catch (JSONException e1) {
                    // After malformed JSON the entry fields keep their earlier values, normally
                    // null, so a later save shows the generic error.
                    e1.printStackTrace();

                }
            }

            // A failed lookup also leaves the entry fields unset, with the same effect on save.
            @Override
            public void onFailure() {
            }
        });

        // Reveals the form and hides progress without waiting for the lookup to answer.
        showShippingAddress();
        setupDeliveryInfo(shippingAddressDeliveryInformationErrorEditText, this);
        // Reads the cached address directly, so cached UserData must exist at this point;
        // getCachedData only guards the fields it copies.
        setupUserData(localStorage.getUserData().getAddress(), userCountry);
    }

    private List<String> getAddressTypes() {
        List<String> types = new ArrayList<>();
        types.add("residential");
        types.add("commercial");
        return types;
    }

    /**
     * Copies country and plan out of localStorage. A null source leaves the previous field value
     * in place rather than clearing it.
     */
    private void getCachedData() {
        if (this.localStorage != null) {
            if (this.localStorage.getCountryInfo() != null && this.localStorage.getCountryInfo() != null) {
                this.userCountry = this.localStorage.getCountryInfo();
            }
            if (this.localStorage.getUserData() != null && this.localStorage.getUserData().getUserPlan() != null) {
                this.userPlan = this.localStorage.getUserData().getUserPlan();
            }
        }
    }

    private void setupSaveButton(ButtonBottomBarLayout buttonBottomBarLayout, ButtonViewListener buttonViewListener) {
        if (buttonBottomBarLayout != null) {
            buttonBottomBarLayout.setOnButtonClickListener(buttonViewListener);
        }
    }

    private void setupDeliveryInfo(TextView textView, TextWatcher textWatcher) {
        if (textView != null && textWatcher != null) {
            textView.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Does nothing for a null address. setupAddressInputs runs first because the AU and US fillers
     * look up dropdown positions, which requires setItems to have loaded the state and type lists.
     * Each validated field gets a TextWatcherForErrorEditText before its text is set, and the
     * cursor moves to the end of the text. Company gets no watcher and is never validated.
     */
    private void setupUserData(Address address, Country userCountry) {
        if (address != null) {
            setupAddressInputs(userCountry);
            if (address.getFirstName() != null) {
                if (shippingAddressFirstNameErrorEditText != null) {
                    shippingAddressFirstNameErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressFirstNameErrorEditText));
                    shippingAddressFirstNameErrorEditText.setText(address.getFirstName());
                    shippingAddressFirstNameErrorEditText.setSelection(shippingAddressFirstNameErrorEditText.length());
                }
            }

            if (address.getLastName() != null) {
                if (shippingAddressLastNameErrorEditText != null) {
                    shippingAddressLastNameErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressLastNameErrorEditText));
                    shippingAddressLastNameErrorEditText.setText(address.getLastName());
                    shippingAddressLastNameErrorEditText.setSelection(shippingAddressLastNameErrorEditText.length());
                }
            }

            if (address.getCompany() != null) {
                if (shippingAddressCompanyErrorEditText != null) {
                    shippingAddressCompanyErrorEditText.setText(address.getCompany());
                    shippingAddressCompanyErrorEditText.setSelection(shippingAddressCompanyErrorEditText.length());
                }
            }

            // Street, second line, house number, state and type are filled according to the
            // country, between company and postcode.
            setAddress(address, userCountry);

            if (address.getZipCode() != null) {
                if (shippingAddressPostcodeErrorEditText != null) {
                    shippingAddressPostcodeErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressPostcodeErrorEditText));
                    shippingAddressPostcodeErrorEditText.setText(address.getZipCode());
                    shippingAddressPostcodeErrorEditText.setSelection(shippingAddressPostcodeErrorEditText.length());
                }
            }

            if (address.getCity() != null) {
                if (shippingAddressCityErrorEditText != null) {
                    shippingAddressCityErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressCityErrorEditText));
                    shippingAddressCityErrorEditText.setText(address.getCity());
                    shippingAddressCityErrorEditText.setSelection(shippingAddressCityErrorEditText.length());
                }
            }

            if (address.getPhone() != null) {
                if (shippingAddressPhoneErrorEditText != null) {
                    shippingAddressPhoneErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressPhoneErrorEditText));
                    shippingAddressPhoneErrorEditText.setText(address.getPhone());
                    shippingAddressPhoneErrorEditText.setSelection(shippingAddressPhoneErrorEditText.length());
                }
            }
            // Reached only with a non-null address, which the delivery-info setter relies on
            // because it reads the address without a check.
            setupDeliveryInfo(address);
        }
    }

    /**
     * Runs from setupUI before the address lookup answers, so progress is hidden as soon as the
     * form is filled from cache.
     */
    private void showShippingAddress() {
        if (shippingAddressContainer != null) {
            shippingAddressContainer.setVisibility(View.VISIBLE);
        }
        hideProgress();
    }

    /**
     * The length filter is installed before the stored instructions are set, so stored text is cut
     * to maxDeliveryInfoLength on display. For example, 40 stored characters show as 35 with a
     * counter of 35/35, while 20 show in full as 20/35.
     */
    private void setupDeliveryInfo(Address address) {
        if (shippingAddressDeliveryInfoCounterInfoTextView != null) {
            shippingAddressDeliveryInfoCounterInfoTextView.setText(
                    getString(R.string.Settings_shippingaddress_allowedcharacters_label, maxDeliveryInfoLength));
        }

        shippingAddressDeliveryInformationErrorEditText.setFilters(
                new InputFilter[]{new InputFilter.LengthFilter(maxDeliveryInfoLength)});
        shippingAddressDeliveryInformationErrorEditText.setText(address.getDeliveryInstructions());
        shippingAddressDeliveryInformationErrorEditText.setSelection(shippingAddressDeliveryInformationErrorEditText.length());

        if (shippingAddressDeliveryInfoCounterTextView != null) {
            shippingAddressDeliveryInfoCounterTextView.setText(String.format("%d/%d",
                    shippingAddressDeliveryInformationErrorEditText.length(), maxDeliveryInfoLength));
        }

        showDeliveryInfo();
    }

    private void showDeliveryInfo() {
        if (shippingAddressDeliveryInformationErrorEditText != null) {
            shippingAddressDeliveryInformationErrorEditText.setVisibility(View.VISIBLE);
        }
        if (shippingAddressDeliveryInfoContainer != null) {
            shippingAddressDeliveryInfoContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Chooses the filler by lower-cased ISO code, so AU and au are treated alike, and any other
     * code uses the street and house-number layout. With a null country or ISO code none of these
     * fields are filled.
     */
    private void setAddress(Address address, Country userCountry) {
        if (userCountry != null && address != null && userCountry.getIso() != null) {

            switch (userCountry.getIso().toLowerCase()) {
                case "au":
                    setAUAddress(address, userCountry);
                    break;
                case "us":
                    setUSAddress(address, userCountry);
                    break;
                default:
                    setDefaultAddressFields(address);
            }

        }
    }

    /**
     * Fills street and second line when present. The state is selected only when the address's
     * country id equals the cached country's id. If getState finds no state for the stored id, or
     * its name is not among the dropdown items, the first entry of getStatesIds becomes
     * selectedStateId and position 0 is shown.
     */
    private void setAUAddress(Address address, Country userCountry) {
        if (address.getAddressFirstPart() != null) {
            if (shippingAddressStreetErrorEditText != null) {
                shippingAddressStreetErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressStreetErrorEditText));
                shippingAddressStreetErrorEditText.setHint(R.string.Settings_shippingaddress_address1_placeholder);
                shippingAddressStreetErrorEditText.setText(address.getAddressFirstPart());
                shippingAddressStreetErrorEditText.setSelection(shippingAddressStreetErrorEditText.length());
            }
        }

        if (address.getAddressSecondPart() != null) {
            if (shippingAddressSecondPartErrorEditText != null) {
                shippingAddressSecondPartErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressSecondPartErrorEditText));
                shippingAddressSecondPartErrorEditText.setText(address.getAddressSecondPart());
                shippingAddressSecondPartErrorEditText.setSelection(shippingAddressSecondPartErrorEditText.length());
            }
        }

        if (address.getStateId() != null && userCountry != null
                && userCountry.getId() != null && userCountry.getId().equals(address.getCountryId())) {
            if (shippingAddressStateErrorEditText != null) {
                Country.State state = userCountry.getState(address.getStateId());

                // getItemPosition returning -1 means the name is not in the dropdown, which routes
                // to the first-state fallback.
                if (state != null && state.getName() != null && shippingAddressStateErrorEditText.getItemPosition(state.getName()) != -1) {
                    selectedStateId = state.getId();
                    shippingAddressStateErrorEditText.setSelectedPosition(shippingAddressStateErrorEditText.getItemPosition(state.getName()));
                } else {
                    if (userCountry.getStatesIds() != null && userCountry.getStatesIds().size() > 0) {
                        selectedStateId = String.valueOf(
                                userCountry.getStatesIds().get(0));
                    }
                    shippingAddressStateErrorEditText.setSelectedPosition(0);
                }
            }
        }
    }

    /**
     * Layout for countries other than AU and US. The house number filled here is required by
     * validateDefaultAddressFields, while the AU and US layouts hide it.
     */
    private void setDefaultAddressFields(Address address) {
        if (shippingAddressStreetErrorEditText != null) {
            shippingAddressStreetErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressStreetErrorEditText));
            shippingAddressStreetErrorEditText.setText(address.getAddressFirstPart());
            shippingAddressStreetErrorEditText.setSelection(shippingAddressStreetErrorEditText.length());
        }

        if (shippingAddressNumberErrorEditText != null) {
            shippingAddressNumberErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressNumberErrorEditText));
            shippingAddressNumberErrorEditText.setText(address.getHouseNumber());
            shippingAddressNumberErrorEditText.setSelection(shippingAddressNumberErrorEditText.length());
        }
    }

    /**
     * Handles street, second line and state the same way as setAUAddress, plus the address type. A
     * stored type sets selectedAddressType directly and its dropdown position is looked up by
     * name; with no stored type, residential at index 0 is chosen.
     */
    private void setUSAddress(Address address, Country userCountry) {
        if (address != null) {
            if (address.getAddressFirstPart() != null) {
                if (shippingAddressStreetErrorEditText != null) {
                    shippingAddressStreetErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressStreetErrorEditText));
                    shippingAddressStreetErrorEditText.setHint(R.string.Settings_shippingaddress_address1_placeholder);
                    shippingAddressStreetErrorEditText.setText(address.getAddressFirstPart());
                    shippingAddressStreetErrorEditText.setSelection(shippingAddressStreetErrorEditText.length());
                }
            }

            if (address.getAddressSecondPart() != null) {
                if (shippingAddressSecondPartErrorEditText != null) {
                    shippingAddressSecondPartErrorEditText.addTextChangedListener(new TextWatcherForErrorEditText(shippingAddressSecondPartErrorEditText));
                    shippingAddressSecondPartErrorEditText.setText(address.getAddressSecondPart());
                    shippingAddressSecondPartErrorEditText.setSelection(shippingAddressSecondPartErrorEditText.length());
                }
            }

            if (address.getStateId() != null && userCountry != null
                    && userCountry.getId() != null && userCountry.getId().equals(address.getCountryId())) {
                if (shippingAddressStateErrorEditText != null) {
                    Country.State state = userCountry.getState(address.getStateId());

                    if (state != null && state.getName() != null && shippingAddressStateErrorEditText.getItemPosition(state.getName()) != -1) {
                        selectedStateId = state.getId();
                        shippingAddressStateErrorEditText.setSelectedPosition(shippingAddressStateErrorEditText.getItemPosition(state.getName()));
                    } else {
                        if (userCountry.getStatesIds() != null && userCountry.getStatesIds().size() > 0) {
                            selectedStateId = String.valueOf(
                                    userCountry.getStatesIds().get(0));
                        }
                        shippingAddressStateErrorEditText.setSelectedPosition(0);
                    }
                }
            }

            if (shippingAddressTypeErrorEditText != null) {
                if (address.getAddressType() != null) {
                    selectedAddressType = address.getAddressType();
                    shippingAddressTypeErrorEditText.setSelectedPosition(shippingAddressTypeErrorEditText.getItemPosition(address.getAddressType()));
                } else {
                    selectedAddressType = addressTypes.get(0);
                    shippingAddressTypeErrorEditText.setSelectedPosition(0);
                }
            }
        }
    }

    /**
     * Shows the extra AU and US inputs and loads their dropdown items. For any other code the
     * layout is left as inflated.
     */
    private void setupAddressInputs(Country userCountry) {
        if (userCountry != null && userCountry.getIso() != null) {
            switch (userCountry.getIso().toLowerCase()) {
                case "au":
                    setupAUAddress(userCountry);
                    break;
                case "us":
                    setupUSAddress(userCountry);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides house number and shows second line and state. The state dropdown lists
     * getStatesStrings, whose positions the state listener maps to getStatesIds.
     */
    private void setupAUAddress(Country userCountry) {
        if (shippingAddressNumberContainer != null) {
            shippingAddressNumberContainer.setVisibility(View.GONE);
        }

        if (shippingAddressSecondPartErrorEditText != null) {
            shippingAddressSecondPartErrorEditText.setVisibility(View.VISIBLE);
            shippingAddressSecondPartErrorTextView.setVisibility(View.VISIBLE);
        }

        if (shippingAddressStateErrorEditText != null) {
            shippingAddressStateErrorEditText.setVisibility(View.VISIBLE);
            shippingAddressStateErrorEditText.setItems(getStateOnSelectionListener(), userCountry.getStatesStrings());
            shippingAddressStateErrorTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as setupAUAddress, plus the address-type dropdown loaded from addressTypes.
     */
    private void setupUSAddress(Country userCountry) {
        if (shippingAddressNumberContainer != null) {
            shippingAddressNumberContainer.setVisibility(View.GONE);
        }

        if (shippingAddressSecondPartErrorEditText != null) {
            shippingAddressSecondPartErrorEditText.setVisibility(View.VISIBLE);
            shippingAddressSecondPartErrorTextView.setVisibility(View.VISIBLE);
        }

        if (shippingAddressStateErrorEditText != null) {
            shippingAddressStateErrorEditText.setVisibility(View.VISIBLE);
            shippingAddressStateErrorEditText.setItems(getStateOnSelectionListener(), userCountry.getStatesStrings());
            shippingAddressStateErrorTextView.setVisibility(View.VISIBLE);
        }

        if (shippingAddressTypeErrorEditText != null) {
            shippingAddressTypeErrorEditText.setVisibility(View.VISIBLE);
            shippingAddressTypeErrorTextView.setVisibility(View.VISIBLE);
            shippingAddressTypeErrorEditText.setItems(getAddressTypeOnSelectionListener(), addressTypes);
        }
    }

    /**
     * The toolbar's home arrow behaves as back; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Any button category from the bottom bar starts the save.
     */
    @Override
    public void onClick(@NotNull ButtonView.Category category) // save button listener
    {
        onSaveButtonClick();
    }

    /**
     * A failed validation returns with no message beyond the per-field error markers the
     * validators set. Every input's text is read whatever the country, including inputs the layout
     * hid. addressId and addressBookEntryId must be numeric text because Integer.parseInt throws
     * otherwise. The entry is kept in addressBookEntry before the delivery check, so retries and
     * the return from the delivery settings screen can reuse it.
     */
    private void onSaveButtonClick() {
        if (!isDataValid(userCountry)) {
            return;
        }

        // Both values come from the asynchronous lookup in setupUI. A save made before it
        // succeeds, or when no entry matched the cached address, ends here.
        if (addressId == null || addressBookEntryId == null) {
            showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            return;
        }

        showProgress();

        AddressInputType addressInputType = AddressInputType.builder()
                .firstName(shippingAddressFirstNameErrorEditText.getText().toString())
                .lastName(shippingAddressLastNameErrorEditText.getText().toString())
                .line1(shippingAddressStreetErrorEditText.getText().toString())
                .line2(shippingAddressSecondPartErrorEditText.getText().toString())
                .company(shippingAddressCompanyErrorEditText.getText().toString())
                .houseNumber(shippingAddressNumberErrorEditText.getText().toString())
                .zipcode(shippingAddressPostcodeErrorEditText.getText().toString())
                .city(shippingAddressCityErrorEditText.getText().toString())
                .type(selectedAddressType)
                .id(Integer.parseInt(addressId))
                .phone(shippingAddressPhoneErrorEditText.getText().toString())
                .instructions(shippingAddressDeliveryInformationErrorEditText.getText().toString())
                .stateId(selectedStateId != null ? Integer.parseInt(selectedStateId) : null)
                .build();

        // The id, description and default flag come from the looked-up entry and are sent back as
        // they were found; only the nested address reflects the form.
        addressBookEntry = AddressBookEntryInputType.builder()
                .id(Integer.parseInt(addressBookEntryId))
                .description(addressBookDescription)
                .isDefault(isAddressDefault)
                .address(addressInputType)
                .build();

        // The plan's current delivery slot is checked against the new postcode before any mutation
        // is sent.
        fetchDeliveryOptions(userPlan, addressBookEntry);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every edit of the delivery instructions, including the setText during setup, and
     * rewrites the counter as length/max, e.g. 7/35. The other two watcher callbacks are left
     * empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (shippingAddressDeliveryInfoCounterTextView != null) {
            shippingAddressDeliveryInfoCounterTextView.setText(String.format("%d/%d",
                    shippingAddressDeliveryInformationErrorEditText.length(), maxDeliveryInfoLength));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Maps a picked position to the entry of getStatesIds at the same index, so the names passed
     * to setItems and getStatesIds must share order and length.
     */
    private ErrorEditText.OnSelectionListener getStateOnSelectionListener() {
        return new ErrorEditText.OnSelectionListener() {
            @Override
            public void onSingleSelection(int position, String item) {
                if (userCountry != null && userCountry.getStatesIds() != null) {
                    selectedStateId = String.valueOf(
                            userCountry.getStatesIds().get(position));
                }
            }
        };
    }

    /**
     * The position indexes addressTypes, the same list handed to the dropdown.
     */
    private ErrorEditText.OnSelectionListener getAddressTypeOnSelectionListener() {
        return new ErrorEditText.OnSelectionListener() {
            @Override
            public void onSingleSelection(int position, String item) {
                selectedAddressType = addressTypes.get(position);
            }
        };
    }

    /**
     * Returns false for a null country or ISO code, so every save then stops at validation. AU and
     * US share one rule set; other codes also require a house number.
     */
    private boolean isDataValid(Country userCountry) {
        boolean isValid = false;

        if (userCountry != null && userCountry.getIso() != null) {
            switch (userCountry.getIso().toLowerCase()) {
                case "au":
                case "us":
                    if (validateUSAUAddress()) {
                        isValid = true;
                    }
                    break;
                default:
                    if (validateDefaultAddressFields()) {
                        isValid = true;
                    }
                    break;
            }
        }
        return isValid;
    }

    /**
     * Runs validateGeneral first and then checks street and house number without short-circuiting,
     * so every empty required field is marked in a single pass. A null input counts as invalid but
     * cannot be marked.
     */
    private boolean validateDefaultAddressFields() {
        boolean isValid = validateGeneral();

        if (shippingAddressStreetErrorEditText != null
                && shippingAddressStreetErrorEditText.getText() != null
                && shippingAddressStreetErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressStreetErrorEditText != null) {
                shippingAddressStreetErrorEditText.setError(true);
            }
            isValid = false;
        }

        if (shippingAddressNumberErrorEditText != null
                && shippingAddressNumberErrorEditText.getText() != null
                && shippingAddressNumberErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressNumberErrorEditText != null) {
                shippingAddressNumberErrorEditText.setError(true);
            }
            isValid = false;
        }
        return isValid;
    }

    /**
     * Beyond the general fields only street is required; second line, state and type are not
     * checked.
     */
    private boolean validateUSAUAddress() {
        boolean isValid = validateGeneral();

        if (shippingAddressStreetErrorEditText != null
                && shippingAddressStreetErrorEditText.getText() != null
                && shippingAddressStreetErrorEditText.getText().length() != 0) {

        } else {
            isValid = false;

            if (shippingAddressStreetErrorEditText != null) {
                shippingAddressStreetErrorEditText.setError(true);
            }
        }
        return isValid;
    }

    /**
     * Checks all five fields every time. Each one that is null or empty is marked with
     * setError(true) and makes the result false. No branch here clears a marker.
     */
    private boolean validateGeneral() {
        boolean isValid = true;

        if (shippingAddressFirstNameErrorEditText != null
                && shippingAddressFirstNameErrorEditText.getText() != null
                && shippingAddressFirstNameErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressFirstNameErrorEditText != null) {
                shippingAddressFirstNameErrorEditText.setError(true);
            }
            isValid = false;
        }

        if (shippingAddressLastNameErrorEditText != null
                && shippingAddressLastNameErrorEditText.getText() != null
                && shippingAddressLastNameErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressLastNameErrorEditText != null) {
                shippingAddressLastNameErrorEditText.setError(true);
            }
            isValid = false;
        }

        if (shippingAddressPostcodeErrorEditText != null
                && shippingAddressPostcodeErrorEditText.getText() != null
                && shippingAddressPostcodeErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressPostcodeErrorEditText != null) {
                shippingAddressPostcodeErrorEditText.setError(true);
            }
            isValid = false;
        }

        if (shippingAddressCityErrorEditText != null
                && shippingAddressCityErrorEditText.getText() != null
                && shippingAddressCityErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressCityErrorEditText != null) {
                shippingAddressCityErrorEditText.setError(true);
            }
            isValid = false;
        }

        if (shippingAddressPhoneErrorEditText != null
                && shippingAddressPhoneErrorEditText.getText() != null
                && shippingAddressPhoneErrorEditText.getText().length() != 0) {

        } else {
            if (shippingAddressPhoneErrorEditText != null) {
                shippingAddressPhoneErrorEditText.setError(true);
            }
            isValid = false;
        }
        return isValid;
    }

    /**
     * Sends address and plan in one mutation. On success the returned address and plan replace the
     * cached ones and a success message appears. The orders dialog follows only when showDialog is
     * true, which is the path after the user picked a new slot. On failure a generic error is
     * shown and the cache is left untouched.
     */
    private void saveAddressAndUserPlan(AddressBookEntryInputType address, UserPlanDeliveryInputType userPlanDeliveryInput, boolean showDialog) {
        showProgress();
        ApolloUserRequester.updateAddressAndPlan(userPlanDeliveryInput, address,
                new ApolloCallbackListener<Operation.Data>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> operation) {
                        hideProgress();
                        // The cached Address is built from the mutation's result, not from the
                        // form, so the cache holds what the backend returned.
                        Address address = new Address(EditAddressUtil.extractApolloAddress(operation));
                        saveAddressAndUserPlanInCache(EditAddressUtil.extractApolloUserPlan(operation) , address);
                        showMessage(R.string.Generic_flashmessage_success,
                                R.string.Settings_shippingaddress_flashmessage_success);
                        if(showDialog)
                            showOrdersDialog();
                    }

                    @Override
                    public void onFailure(ApolloException error) {
                        hideProgress();
                        showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
                    }
                });
    }

    /**
     * Expects cached UserData with a plan, and a mutation plan with a time slot; without them a
     * NullPointerException is thrown. Only the cached plan's weekday and delivery slot id are
     * overwritten. getCachedData then reloads userCountry and userPlan. The event is posted sticky
     * so subscribers that register later still receive the new data.
     */
    public void saveAddressAndUserPlanInCache(UpdateCustomerAddressAndPlan_AndroidMutation.UserPlan userPlan ,Address address) {

        UserData userData = localStorage.getUserData();
        UserPlan currentUserPlan = userData.getUserPlan();
        currentUserPlan.setWeekday(userPlan.weekday());
        // The slot id is cached as text; fetchDeliveryOptions parses it back with
        // Integer.parseInt.
        currentUserPlan.setDeliverySlotId(userPlan.timeSlot().id().toString());
        userData.setUserPlan(currentUserPlan);
        userData.setAddress(address);

        localStorage.setUserData(userData);
        getCachedData();
        EventBus.getDefault().postSticky(new UserDataEvent(localStorage.getUserData()));

    }


    /**
     * Shows the generic error and stops for a missing entry or plan, a weekday of 0, or a missing
     * slot id. Otherwise it queries delivery options for the entry's zipcode, the postcode just
     * entered, and decides between saving directly and asking for a new slot.
     */
    private void fetchDeliveryOptions(UserPlan userPlan, AddressBookEntryInputType address) {

        if (address == null || userPlan == null || userPlan.getWeekday() == 0 || userPlan.getDeliverySlotId() == null) {
            hideProgress();
            showError(R.string.Generic_flashmessage_error, R.string.Generic_flashmessage_unknownerror);
            return;
        }

        showProgress();

        ApolloUserRequester.getDeliveryOptions(address.address().zipcode(),
                new ApolloCallbackListener<Operation.Data>() {
                    @Override
                    public void onSuccess(Response<Operation.Data> operation) {
                        hideProgress();
                        // Data of another type, or a null anywhere along data, customer, userPlan
                        // and deliveryOptions, yields an empty list, which is handled like a
                        // postcode with no delivery.
                        List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions = Optional.ofNullable(operation.data())
                                .map(data -> data instanceof GetDeliveryOptionsForZipcode_AndroidQuery.Data
                                        ? (GetDeliveryOptionsForZipcode_AndroidQuery.Data) data : null)
                                .map(GetDeliveryOptionsForZipcode_AndroidQuery.Data::customer)
                                .map(GetDeliveryOptionsForZipcode_AndroidQuery.Customer::userPlan)
                                .map(GetDeliveryOptionsForZipcode_AndroidQuery.UserPlan::deliveryOptions)
                                .orElse(new ArrayList<>());

                        // No options: the user is told this postcode is not served and nothing is
                        // saved.
                        if (deliveryOptions.isEmpty()) {
                            showDialogMessage(getString(R.string.Settings_shippingaddress_notdelivering_title),
                                    getString(R.string.Settings_shippingaddress_notdelivering_body),
                                    getString(R.string.Settings_shippingaddress_notdelivering_cta));
                        } else {
                            // Checks the plan's current weekday and slot against the new options.
                            // For example, weekday 3 with slot 12 passes only if the first option
                            // for weekday 3 lists slot 12.
                            boolean isDeliverySlotValid = isDeliverySlotValid(deliveryOptions,
                                    Integer.parseInt(userPlan.getDeliverySlotId()),
                                    userPlan.getWeekday());
                            if (isDeliverySlotValid) {
                                    // The cached weekday and slot are sent unchanged, so this save
                                    // changes only the address.
                                    UserPlanDeliveryInputType userPlanDeliveryInputType = UserPlanDeliveryInputType.builder()
                                            .timeSlotId(Integer.parseInt(localStorage.getUserData().getUserPlan().getDeliverySlotId()))
                                            .weekday(localStorage.getUserData().getUserPlan().getWeekday())
                                            .build();
                                    saveAddressAndUserPlan(address, userPlanDeliveryInputType, false);
                            } else {
                                // The new entry and the options are stored under IntentUtils keys
                                // for the delivery settings screen. The dialog's positive button
                                // opens that screen.
                                IntentUtils.setValue("new_address", address);
                                IntentUtils.setValue("delivery_options", deliveryOptions);
                                Intent intent = SettingsDeliverySettingsActivity.getIntent(SettingsShippingAddressActivity.this, addressBookEntryId);
                                intent.putExtra("from_edit_address", true);
                                showDialogMessage(getString(R.string.Settings_shippingaddress_deliveryslotsupdate_title),
                                        getString(R.string.Settings_shippingaddress_deliveryslotsupdate_body),
                                        getString(R.string.Settings_shippingaddress_deliveryslotsupdate_cta), dialogOnClickListener);
                            }
                        }
                    }

                    @Override
                    public void onFailure(ApolloException error) {
                        // A failed query shows the no-connection layout. Its try-again button
                        // reruns this check with the stored userPlan and addressBookEntry.
                        showNoInternetConnectionMessage(getFetchDeliverySlotsTryAgainClickListener());
                    }
                });
    }

    /**
     * Button value -1 is DialogInterface.BUTTON_POSITIVE. Only that button opens the delivery
     * settings screen for the entry being edited, with request code 800.
     */
    DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            if (which == -1) {
                Intent intent = SettingsDeliverySettingsActivity.getIntent(SettingsShippingAddressActivity.this, addressBookEntryId);
                intent.putExtra("from_edit_address", true);
                startActivityForResult(intent, 800);
            }
        }
    };

    /**
     * Acts on the result code alone, whatever the request code. 200 is passed on to this screen's
     * caller before finishing. 250 means a new slot was chosen: the plan input stored under
     * user_plan is saved with the entry from the last save click, and the orders dialog is shown
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == 200) {
            setResult(200);
            finish();
        }
        if(resultCode == 250) {
            // The cast throws ClassCastException if the value stored under user_plan is not a
            // UserPlanDeliveryInputType.
            UserPlanDeliveryInputType plan = (UserPlanDeliveryInputType) IntentUtils.getValue("user_plan");
            saveAddressAndUserPlan(addressBookEntry, plan, true);
        }
    }


    /**
     * Only the first option with a matching weekday is searched, so any later option for the same
     * weekday is ignored. Returns false when no option has the weekday or when its slots lack the
     * id. For example, options for weekdays 2 and 4 and a plan weekday of 3 give false without
     * looking at any slots.
     */
    private boolean isDeliverySlotValid(List<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOptions, int deliverySlotId, int weekday) {
        boolean isSlotValid = false;

        Optional<GetDeliveryOptionsForZipcode_AndroidQuery.DeliveryOption> deliveryOption = Stream.of(deliveryOptions)
                .filter(deliveryOption_ -> deliveryOption_.weekday() == weekday)
                .findFirst();

        if (deliveryOption.isPresent()) {
            Optional<GetDeliveryOptionsForZipcode_AndroidQuery.Slot> slot = Stream.of(deliveryOption.get().slots())
                    .filter(slot_ -> slot_.fragments().timeSlot().id() == deliverySlotId)
                    .findFirst();

            isSlotValid = slot.isPresent();
        }
        return isSlotValid;
    }

    /**
     * The lambda reads the fields when the button is pressed, so a retry uses the latest entry and
     * plan.
     */
    private NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchDeliverySlotsTryAgainClickListener() {
        return () -> fetchDeliveryOptions(userPlan, addressBookEntry);
    }

    /**
     * Shown after a save that followed a slot change, with a close control enabled besides the two
     * buttons.
     */
    public void showOrdersDialog() {
        ordersDialog = new CustomDialog.Builder()
                .setTitle(getString(R.string.Settings_changePlan_confirmation_modal2_title))
                .setMessage(getString(R.string.Settings_changePlan_confirmation_modal2_body))
                .setPositiveButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta2))
                .setNegativeButton(getString(R.string.Settings_changePlan_confirmation_modal2_cta1))
                .setShowClose(true)
                .setButtonsClickListener(getOrdersDialog())
                .create();

        ordersDialog.show(getSupportFragmentManager(), "Settings_orders_modal");
    }

    /**
     * Positive returns 200 to the caller and finishes. Every click handled here also dismisses the
     * dialog and clears ordersDialog.
     */
    private DialogInterface.OnClickListener getOrdersDialog() {
        return (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                setResult(200);
                finish();
            }
            if (ordersDialog != null) {
                ordersDialog.dismiss();
                ordersDialog = null;
            }
        };
    }

    /**
     * Reloads country and plan from storage so a later save uses the current cached values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCachedData();
    }
}
