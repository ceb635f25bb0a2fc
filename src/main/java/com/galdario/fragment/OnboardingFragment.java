/*
 * One onboarding page with a background image and a message, both chosen by resource ids that
 * getInstance stores in the fragment arguments. onCreateView binds the views. onActivityCreated
 * then injects the dependencies and applies the arguments, so setupUI and formatTextForBrand can
 * rely on both. One particular message is a format string filled with a country-dependent name;
 * any other message is shown unchanged. onDestroyView detaches the image and releases the
 * bindings.
 */
package com.galdario.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.di.DaggerInjector;
import com.galdario.models.flavorObjects.CountryModel;
import com.galdario.storage.configuration.ConfigurationStorage;
import com.galdario.utils.DeviceUtil;
import com.galdario.utils.FlavorConfiguration;

import javax.inject.Inject;

public class OnboardingFragment extends GaldaRioBasicFragment {
    private static final String MESSAGE_KEY = "onboarding_message";
    private static final String BACKGROUND_KEY = "onboarding_background";

    @BindView(R.id.onboarding_page_container)
    View onboardingContainer;
    @BindView(R.id.onboarding_background)
    ImageView backgroundImageView;
    @BindView(R.id.onboarding_message)
    TextView messageTextView;
    @BindView(R.id.image_layout)
    FrameLayout imageLayout;
    @BindView(R.id.bottom_layout)
    FrameLayout bottomLayout;
    @Inject
    ConfigurationStorage configurationStorage;
    @Inject
    FlavorConfiguration flavorConfiguration;

    /**
     * Keeping the ids in the arguments Bundle lets them survive recreation of the fragment.
     */
    public static OnboardingFragment getInstance(int messageResId, int backgroundResId) {
        OnboardingFragment onboardingFragment = new OnboardingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_KEY, messageResId);
        bundle.putInt(BACKGROUND_KEY, backgroundResId);
        onboardingFragment.setArguments(bundle);
        return  onboardingFragment;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_onboarding, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before setupUI, because the branded message reads
        // flavorConfiguration and configurationStorage.
        DaggerInjector.get().inject(this);

        setupUI(getContext(), getArguments());
    }

    private void setupUI(Context context, Bundle arguments) {
        if (arguments != null) {

            // -1 marks an id that is absent; the matching view then keeps whatever the layout gave
            // it.
            int backgroundResId = (arguments.containsKey(BACKGROUND_KEY))
                    ? arguments.getInt(BACKGROUND_KEY, -1) : -1;
            int messageResId = (arguments.containsKey(MESSAGE_KEY))
                    ? arguments.getInt(MESSAGE_KEY, -1) : -1;

            if (backgroundResId != -1) {
                backgroundImageView.setImageResource(backgroundResId);
            }

            if (messageResId != -1) {
                // Only this message goes through String.format with a name; every other id is
                // shown as plain text.
                if (messageResId == R.string.Onboarding_onboarding1_body) {
                    messageTextView.setText(formatTextForBrand(messageResId));
                } else {
                    messageTextView.setText(context.getString(messageResId));
                }
            }

            //Font size according screen size inches
            float textFontSize = DeviceUtil.getScreenSizeInch(getActivity()) < 4.2 ? 14f : 18f;

            // Screens under 4.2 inches get 14 (a 4.0-inch screen gives 14), all others get 18;
            // TextView.setTextSize(float) reads the value in scaled pixels.
            messageTextView.setTextSize(textFontSize);

            // Both views are made visible even when one of the ids was missing.
            backgroundImageView.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.VISIBLE);
        }
    }

    private String formatTextForBrand(int messageResId) {
        String messageText;
        messageText = getContext().getString(messageResId);
        // Looks up the country model for the stored country; the name that fills the message comes
        // from it.
        CountryModel countryModel = flavorConfiguration.getCountry(configurationStorage.getCountry());
        String companyName = countryModel.getCompanyName();
        // The brand check decides whether the country name or the company name becomes the single
        // format argument.
        messageText = flavorConfiguration.isBrandDinnerly() ?
                String.format(messageText, countryModel.getCountryName()) :
                String.format(messageText, companyName);

        return messageText;
    }

    @Override
    public void onDestroyView() {
        // Detaches the image from the view before the reference is dropped.
        if (backgroundImageView != null) {
            backgroundImageView.setImageDrawable(null);
            backgroundImageView = null;
        }

        messageTextView = null;
        // The unbinder throws if called twice, so this must run only once per created view.
        unbinder.unbind();
        super.onDestroyView();
    }
}
