/*
 * Shows one button per country from the flavor configuration, with thin divider views between
 * them, and reports the tapped button's country code to a listener set from outside. onCreateView
 * inflates and binds the layout, and onActivityCreated then injects dependencies and fills the
 * container, so the buttons appear only after both steps have run. onDestroyView unbinds the views
 * and drops the listener.
 */
package com.galdario.fragment.welcome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.flavorObjects.CountryModel;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.ui.CountryButtonView;
import com.galdario.utils.FlavorConfiguration;

import java.util.ArrayList;

import javax.inject.Inject;

public class WelcomeCountrySelectorFragment
  extends GaldaRioBasicFragment
  implements View.OnClickListener
{
  public static final String TAG = "WelcomeCountrySelectorFragment";
  @Inject
  ConfigurationStorage configurationStorage;
  @BindView(R.id.country_buttons_container)
  LinearLayout countrySelectionContainer;
  /**
   * Filled from FlavorConfiguration in onActivityCreated; setCountries iterates it and also calls
   * indexOf on it to place separators.
   */
  private ArrayList<CountryModel> countries;
  @Inject
  FlavorConfiguration flavorConfiguration;
  /**
   * Nullable: clicks that happen before setSelectionListener is called, or after onDestroyView
   * clears it, are ignored.
   */
  OnCountrySelectionListener selectionListener;
  @BindView(R.id.welcome_country_selection_title)
  TextView titleText;
  
  public WelcomeCountrySelectorFragment() {}
  
  public static WelcomeCountrySelectorFragment getInstance()
  {
    return new WelcomeCountrySelectorFragment();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    View view = inflater.inflate(R.layout.fragment_welcome_country_selection, container, false);
    // The returned Unbinder is kept so onDestroyView can null the bound view fields.
    unbinder = ButterKnife.bind(this, view);
    setFragmentName("Country selection");
    return view;
  }
  
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Injection happens here, after the view exists, so configurationStorage and
    // flavorConfiguration are null during onCreateView.
    DaggerInjector.get().inject(this);
    countries = flavorConfiguration.getCountriesList();
    setCountries(countrySelectionContainer);
  }
  
  private void setCountries(LinearLayout layout)
  {
    // If view binding has not produced the container, nothing is set, neither the title color nor
    // the buttons.
    if (layout != null)
    {
      titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.tonal100));
      int verticalPadding = getResources().getDimensionPixelSize(R.dimen.country_selector_button_vertical_margin);
      // Buttons and separators are appended to whatever the container already holds; nothing is
      // removed first, so a second call would add a second set.
      Stream.of(countries).forEach(country -> {
        CountryButtonView button = new CountryButtonView(getContext(), country.getTitle(), country.getIcon(), country.getCountryCode());
        button.setOnClickListener(this);
        layout.addView(button);
        // Only vertical padding is applied, and horizontal padding is set to zero.
        button.setPadding(0, verticalPadding, 0, verticalPadding);
        // separators go only between countries, not after the last one
        if (countries.indexOf(country) != countries.size() - 1) {
          // For three distinct countries, indexes 0 and 1 are followed by a separator and index 2
          // is not; indexOf returns the first equal element, so the outcome depends on how
          // CountryModel defines equality.
          layout.addView(getSeparator(getContext()));
        }
      });
    }
  }
  
  private View getSeparator(Context context)
  {
    // Full-width line of default_separator_height, inset by the same margin on the left and right.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.default_separator_height));
    View separator = new View(context);
    separator.setBackgroundResource(R.drawable.separator_long);
    params.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.country_selector_separator_horizontal_margin);
    params.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.country_selector_separator_horizontal_margin);
    separator.setLayoutParams(params);
    return separator;
  }
  
  @Override
  public void onClick(View view)
  {
    // Reading the field once keeps the null check and the call on the same reference.
    OnCountrySelectionListener listener = selectionListener;
    if (listener != null) {
      // The cast relies on this listener being attached only to CountryButtonView instances;
      // setCountries is the only place in this class that registers it.
      listener.onCountrySelected(((CountryButtonView)view).getCountryCode());
    }
  }
  
  @Override
  public void onDestroyView()
  {
    // Clearing the bound views and the listener stops the fragment from holding the destroyed view
    // hierarchy or an outside callback.
    unbinder.unbind();
    selectionListener = null;
    super.onDestroyView();
  }
  
  public void setSelectionListener(OnCountrySelectionListener selectionListener)
  {
    this.selectionListener = selectionListener;
  }
  
  public static abstract interface OnCountrySelectionListener
  {
    /**
     * Receives the country code stored in the tapped CountryButtonView.
     */
    public abstract void onCountrySelected(String countryCode);
  }
}
