/*
 * Card that lists general settings entries (about, FAQ, terms, privacy), each opening a
 * WebViewActivity with a string resource and a fixed path. Every constructor ends in `initView`,
 * which inflates the layout into this view, binds fields and click handlers, injects dependencies
 * and then sets whether the about entry shows. That order is required because `showAboutUs` reads
 * both the bound views and the injected `flavorConfiguration`, which are null until binding and
 * injection have run.
 */
package com.galdario.views.settings;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdario.GaldaRioBasicCardView;
import com.galdario.R;
import com.galdario.activity.WebViewActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.utils.FlavorConfiguration;

import javax.inject.Inject;

public class SettingsGeneralView extends GaldaRioBasicCardView {

    @Inject
    FlavorConfiguration flavorConfiguration;

    @BindView(R.id.settings_about)
    TextView settingsAbout;
    @BindView(R.id.settings_about_divider)
    View settingsAboutDivider;

    public SettingsGeneralView(Context context) {
        super(context);
        initView();
    }

    public SettingsGeneralView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsGeneralView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With attach set to true the inflater returns this view as the root, so the bindings
        // search this view's own children.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_settings_general, this, true));
        DaggerInjector.get().inject(this);
        // The about entry and its divider are made visible only when `isBrandDinnerly()` returns
        // false.
        showAboutUs(!flavorConfiguration.isBrandDinnerly());
    }

    /**
     * Passing false changes nothing, so the two views keep whatever visibility the inflated layout
     * gave them.
     */
    private void showAboutUs(boolean show) {
        if (show) {
            settingsAbout.setVisibility(View.VISIBLE);
            settingsAboutDivider.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.settings_about)
    protected void openAbout() {
        // Each entry follows this pattern: build an intent from a localized string and a path,
        // then start it from this view's context.
        Intent intent = WebViewActivity.getIntent(context,
                context.getString(R.string.Settings_home_galdario_link1), "/ios/our-story");
        context.startActivity(intent);
    }

    /**
     * Same pattern as `openAbout`, with the second link string and the FAQ path.
     */
    @OnClick(R.id.settings_faq)
    protected void openFaq() {
        Intent intent = WebViewActivity.getIntent(context,
                context.getString(R.string.Settings_home_galdario_link2), "/ios/faq");
        context.startActivity(intent);
    }

    @OnClick(R.id.settings_terms_conditions)
    protected void openTermsAndConditions() {
        Intent intent = WebViewActivity.getIntent(context,
                context.getString(R.string.Settings_home_galdario_link3), "/ios/terms");
        context.startActivity(intent);
    }

    @OnClick(R.id.settings_privacy)
    protected void openPrivacy() {
        Intent intent = WebViewActivity.getIntent(context,
                context.getString(R.string.Settings_home_galdario_link4), "/ios/privacy");
        context.startActivity(intent);
    }
}
