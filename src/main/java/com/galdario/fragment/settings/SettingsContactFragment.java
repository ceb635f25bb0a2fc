/*
 * Settings screen with a single contact button. onCreateView inflates the layout and binds it, so
 * a tap calls onContactButtonClick. That opens a WebViewActivity with a title taken from resources
 * and the contact path. The binding is released in onDestroyView.
 */
package com.galdario.fragment.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.WebViewActivity;

public class SettingsContactFragment extends GaldaRioBasicFragment {

    public static final String TAG = SettingsContactFragment.class.getSimpleName();

    public static SettingsContactFragment getInstance() {
        return new SettingsContactFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.settings_contact_button)
    public void onContactButtonClick() {
        openContact();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);

        super.onDestroyView();
    }

    private void openContact() {
        // Passes the host activity, the header title string and a fixed path to
        // WebViewActivity.getIntent, then starts the intent it returns.
        Intent intent = WebViewActivity.getIntent(getActivity(), getString(R.string.Settings_getintouch_header_title), "/ios/contact");

        startActivity(intent);
    }

}
