/*
 * Settings screen with four web links. onCreateView binds the layout so every link's click reaches
 * onButtonClick. That method dispatches on the view id to one of four open methods. Each open
 * method builds a WebViewActivity intent from a title string resource and a fixed path, then
 * starts it. The binding is released in onDestroyView.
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

public class SettingsGeneralFragment extends GaldaRioBasicFragment {

    public static final String TAG = SettingsGeneralFragment.class.getSimpleName();

    public static SettingsGeneralFragment getInstance() {
        return new SettingsGeneralFragment();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_general, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({
            R.id.settings_about, R.id.settings_faq, R.id.settings_terms_conditions, R.id.settings_privacy
    })
    public void onButtonClick(View view) {
        // The switch compiles only because these ids are constant values. Any id other than the
        // four handled ones falls to the default branch and is ignored.
        switch (view.getId()) {
            case R.id.settings_about:
                openAbout();
                break;
            case R.id.settings_faq:
                openFaq();
                break;
            case R.id.settings_terms_conditions:
                openTermsAndConditions();
                break;
            case R.id.settings_privacy:
                openPrivacy();
                break;
            default:
                break;
        }
    }

    /**
     * Titles come from numbered link resources, paired here with their paths: link1 goes with the
     * story path, link2 with FAQ, link3 with terms and link4 with privacy.
     */
    private void openAbout() {
        Intent intent = WebViewActivity.getIntent(getActivity(), getString(R.string.Settings_home_galdario_link1), "/ios/our-story");

        startActivity(intent);
    }

    private void openFaq() {
        Intent intent = WebViewActivity.getIntent(getActivity(), getString(R.string.Settings_home_galdario_link2), "/ios/faq");

        startActivity(intent);
    }

    private void openPrivacy() {
        Intent intent = WebViewActivity.getIntent(getActivity(), getString(R.string.Settings_home_galdario_link4), "/ios/privacy");

        startActivity(intent);
    }

    private void openTermsAndConditions() {
        Intent intent = WebViewActivity.getIntent(getActivity(), getString(R.string.Settings_home_galdario_link3), "/ios/terms");

        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView before the view is torn down.
        ButterKnife.unbind(this);

        super.onDestroyView();
    }

}
