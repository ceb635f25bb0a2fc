/*
 * Hosts the signed-in home screen: a bottom bar of tabs, each tab backed by a fragment held in one
 * shared content area, plus a second container that slides filter and search panels over
 * everything. onCreate binds views, injects dependencies, builds the tabs and starts a chain of
 * backend fetches (user data, country, settings, plans, translations) whose results land in
 * localStorage. After user data arrives it fetches features and addons. Any failed fetch shows the
 * no-internet layout, whose retry button reruns fetchData. Sticky EventBus events, deep links, new
 * intents and activity results are routed to the tab fragments, and a force-update dialog or a
 * forced logout can interrupt the flow.
 */
package com.galdario.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.crashlytics.android.Crashlytics;
import com.galdario.GaldaRioBasicActivity;
import com.galdario.GaldaRioBasicFragment;
import com.galdario.R;
import com.galdario.activity.welcome.LoginActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.di.modules.GaldaRioModule;
import com.galdario.events.AddonsEvent;
import com.galdario.events.OrdersEvent;
import com.galdario.events.UserDataEvent;
import com.galdario.fragment.ForceUpdateDialogFragment;
import com.galdario.fragment.orders.OrdersFragment;
import com.galdario.fragment.recipes.RecipesFilterFragment;
import com.galdario.fragment.recipes.RecipesFragment;
import com.galdario.fragment.recipes.RecipesSearchFragment;
import com.galdario.fragment.referrals.ReferralsFragment;
import com.galdario.fragment.settings.SettingsFragment;
import com.galdario.listeners.OnNewIntentListener;
import com.galdario.listeners.OnOrdersEventListener;
import com.galdario.listeners.OnUserDataEventListener;
import com.galdario.models.Addon;
import com.galdario.models.Country;
import com.galdario.models.Plan;
import com.galdario.models.Settings;
import com.galdario.models.UserData;
import com.galdario.network.GaldaRioBackendService;
import com.galdario.network.apollo.MSApolloClient;
import com.galdario.network.requester.NetworkRequester;
import com.galdario.network.requester.TranslationRequester;
import com.galdario.network.retrofit.GaldaRioServiceCallback;
import com.galdario.network.retrofit.ServiceCallbackListener;
import com.galdario.storage.translations.TranslationsStorage;
import com.galdario.ui.NoInternetConnectionLayout;
import com.galdario.utils.ActivityLifecycleHandler;
import com.galdario.utils.DeepLinkHandler;
import com.galdario.utils.FragmentDisplayUtil;
import com.galdario.utils.IterableUtils;
import com.galdario.utils.NotificationsUtils;
import com.galdario.utils.TrackEvents;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MainActivity extends GaldaRioBasicActivity implements RecipesFragment.OnFilterRecipesListener, RecipesFragment.OnSearchRecipesListener,
        ForceUpdateDialogFragment.ForceUpdateDialogListener,
        DeepLinkHandler.DeepLinkListener {

    /**
     * Extra key for the boolean written by the refreshOrders overloads of getIntent.
     */
    public static final String REFRESH_ORDERS_KEY = "refresh_orders";

    /**
     * The title and message keys travel as a pair: manageInternalIntents shows a flash message
     * only when both extras are present.
     */
    private static final String POSITIVE_FLASH_MESSAGE_TITLE_KEY = "positive_flash_message_title";
    private static final String POSITIVE_FLASH_MESSAGE_MESSAGE_KEY = "positive_flash_message_message";

    @Inject
    IterableUtils iterableUtils;

    @Inject
    GaldaRioBackendService backendService;

    @BindView(R.id.bottomBar)
    AHBottomNavigation bottomNavigation;

    @BindView(R.id.dashboard_container)
    LinearLayout dashboardContainer;

    @BindView(R.id.recipes_fragment_container)
    FrameLayout fragmentContainer;

    @Inject
    TranslationsStorage translationsStorage;

    @Inject
    DeepLinkHandler deepLinkHandler;

    /**
     * Created on first registration and cleared in onDestroy; a null list just means nothing has
     * registered yet.
     */
    private List<OnNewIntentListener> onNewIntentListeners;

    /**
     * Kept in a field so that repeated checkForceUpdate calls reuse one dialog instead of stacking
     * new ones.
     */
    ForceUpdateDialogFragment forceUpdateDialog;

    /**
     * A tab index waiting to be selected, or -1 for none. onActivityResult sets it and
     * onPostResume applies and resets it, so the tab switch and its commitNow run only once
     * fragment state has been restored.
     */
    private int tabToSelect = -1;

    public static Intent getIntent(final Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent getIntent(final Context context, boolean refreshOrders) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(REFRESH_ORDERS_KEY, refreshOrders);

        return intent;
    }

    /**
     * Both title and message must be non-null for the flash message to appear; a null in either
     * one drops the message.
     */
    public static Intent getIntent(final Context context, String title, String message) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(POSITIVE_FLASH_MESSAGE_MESSAGE_KEY, message);
        intent.putExtra(POSITIVE_FLASH_MESSAGE_TITLE_KEY, title);

        return intent;
    }

    public static Intent getIntent(final Context context, String title, String message, boolean refreshOrders) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(POSITIVE_FLASH_MESSAGE_TITLE_KEY, title);
        intent.putExtra(POSITIVE_FLASH_MESSAGE_MESSAGE_KEY, message);
        intent.putExtra(REFRESH_ORDERS_KEY, refreshOrders);

        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife binding comes before injection and navigation setup, because
        // setupNavigationLayout and selectTabAtIndex use the bound bottomNavigation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        DaggerInjector.get().inject(this);

        // Only a stored user id tags crash reports and analytics here; fetchUserData sets the same
        // keys again once fresh data arrives.
        if (localStorage.getUserData().getId() != null) {
            Crashlytics.setString("userID", localStorage.getUserData().getId());
            TrackEvents.setUserProperty(localStorage.getUserData().getCountry(), localStorage.getUserData().getId(), this);
        }

        if (configurationStorage.getCountry() != null) {
            Crashlytics.setString("country", configurationStorage.getCountry());
        }

        // The tabs must exist before selectTabAtIndex below, which only sets the current item on a
        // bar that already has items.
        setupNavigationLayout();

        fetchData();

        // When notifications are off at the system level, the device is unregistered instead, so
        // the push registration follows the current setting on each creation.
        if (NotificationsUtils.areNotificationsEnabled(this)) {
            registerPushNotification();
        } else {
            iterableUtils.unregister();
        }

        // A VIEW intent is a deep link: onResume hands it to deepLinkHandler, whose callback picks
        // the tab, so tab 0 is selected only for ordinary launches.
        if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            selectTabAtIndex(0);
        }

        // This check runs after the fetches above have been started. Without a new token it clears
        // the session and replaces this screen with the login screen.
        if (!localStorage.getHasNewToken()) {
            logoutUser();
        }
    }

    public void registerPushNotification() {
        // Registration needs both Play Services and stored user data, because the email is the
        // registration key.
        if (NotificationsUtils.checkPlayServices(this) && localStorage.getUserData() != null) {
            iterableUtils.register(localStorage.getUserData().getEmail());
        }
    }

    /**
     * Without a configured country nothing is fetched, not even user data. Because the retry
     * button calls this same method, a retry re-issues every request, including those that already
     * succeeded.
     */
    private void fetchData() {
        if (configurationStorage == null || configurationStorage.getCountry() == null) {
            return;
        }

        fetchUserData();
        fetchCountryInfo(configurationStorage.getCountry());

        // Settings are checked for a forced update only after they have been saved in
        // localStorage; a failed settings fetch is ignored and shows no message.
        NetworkRequester.fetchSettings(backendService, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                if (localStorage.getSettings() != null) {
                    checkForceUpdate(localStorage.getSettings());
                }
            }

            @Override
            public void onFailure(Response<?> response) {/* Do nothing */ }
        });
        fetchPlans();

        TranslationRequester.fetchMealAttributeTranslations(backendService, translationsStorage);
    }

    /**
     * Does nothing while the settings report a valid version. Otherwise the dialog is made
     * non-cancelable, so back or an outside tap cannot dismiss it, and isAdded keeps the same
     * fragment from being added a second time when onPostResume and the settings callback both
     * call this.
     */
    public void checkForceUpdate(Settings settings) {
        if (!settings.isValidVersion()) {
            if (forceUpdateDialog == null) {
                forceUpdateDialog = ForceUpdateDialogFragment.newInstance(this);
            }

            forceUpdateDialog.setCancelable(false);
            if (!forceUpdateDialog.isAdded()) {
                forceUpdateDialog.show(getSupportFragmentManager(), "forceUpdateTag");
            }
        }
    }

    @Override
    public void onUpdateButtonClicked(DialogFragment dialog) {
        // The market scheme opens the store app directly. When no installed app handles it,
        // startActivity throws ActivityNotFoundException and the same package page opens in the
        // browser instead.
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void setBottomNavigation() {
        bottomNavigation.setNotificationBackgroundColorResource(R.color.secondary_1);

        final Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/AvenirNext-Regular.ttf");

        //setup typeFont and textSize
        bottomNavigation.setTitleTypeface(typeface);

        // getDimension returns pixels. The same size is passed for the active and the inactive
        // title, so the text does not change size when a tab is selected.
        Float textSize = getResources().getDimension(R.dimen.font_navigation_bar);

        bottomNavigation.setTitleTextSize(textSize, textSize);

        int primaryColor = getResources().getColor(R.color.primary);
        int tonalColor = getResources().getColor(R.color.tonal70);
        bottomNavigation.setInactiveColor(tonalColor);
        bottomNavigation.setAccentColor(primaryColor);

        //Add Items in menu
        TypedArray menuItems = getResources().obtainTypedArray(R.array.navigation_bar);

        for (int i = 0; i < menuItems.length(); ++i) {
            int id = menuItems.getResourceId(i, 0);
            TypedArray menuItem = getResources().obtainTypedArray(id);

            String title = getResources().getString(menuItem.getResourceId(0, 0));
            int icon = menuItem.getResourceId(1, 1);
            // Each nested TypedArray is recycled right after reading, and the outer one after the
            // loop, returning them to the resources pool.
            menuItem.recycle();

            AHBottomNavigationItem item = new AHBottomNavigationItem(title, icon);
            bottomNavigation.addItem(item);
        }
        menuItems.recycle();
    }

    private void setupNavigationLayout() {
        if (bottomNavigation != null) {
            // setup bottom navigation
            setBottomNavigation();

            // The tab position, such as "2" for the third item, doubles as the fragment tag. This
            // keeps one fragment instance per tab, which is reused on later taps. The unchecked
            // cast lets a null through, and replaceFragment then does nothing.
            bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
                String currentTag = String.valueOf(position);
                FragmentManager fragmentManager = getSupportFragmentManager();
                Fragment root = getFragmentBasedOnTag(fragmentManager, currentTag);
                replaceFragment(fragmentManager, (GaldaRioBasicFragment) root, currentTag);

                return true;
            });
        }
    }

    /**
     * Listeners receive every intent passed through manageInternalIntents, from onNewIntent and
     * from onResume. A listener must call removeOnNewIntentListener before it goes away, or the
     * list keeps it until onDestroy.
     */
    public void setOnNewIntentListener(OnNewIntentListener listener) {
        if (onNewIntentListeners == null) {
            onNewIntentListeners = new ArrayList<>();
        }

        onNewIntentListeners.add(listener);
    }

    public void removeOnNewIntentListener(OnNewIntentListener listener) {
        if (onNewIntentListeners != null) {
            onNewIntentListeners.remove(listener);
        }
    }

    /**
     * Registered as sticky, so an event posted while this activity was stopped is delivered on the
     * next onStart. Only fragments implementing OnUserDataEventListener get it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserDataEvent(UserDataEvent event) {
        if (event != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Stream.of(fragmentManager.getFragments())
                    .filter(fragment -> fragment instanceof OnUserDataEventListener)
                    .forEach(fragment -> ((OnUserDataEventListener) fragment).onUserDataEvent(event));

            // Removing the sticky event after forwarding it stops EventBus from delivering it
            // again on the next register in onStart.
            EventBus.getDefault().removeStickyEvent(event);
            setupReferrals(event.getUserData());
        }
    }

    /**
     * Same sticky-forward-and-remove pattern as onUserDataEvent, for fragments implementing
     * OnOrdersEventListener.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOrdersEvent(OrdersEvent event) {
        if (event != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Stream.of(fragmentManager.getFragments())
                    .filter(fragment -> fragment instanceof OnOrdersEventListener)
                    .forEach(fragment -> ((OnOrdersEventListener) fragment).onOrdersEvent(event));

            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscriptions live only between onStart and onStop. Events posted outside that window
        // reach this activity only because both handlers are sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Clearing and dropping the listener list releases the fragments that registered. The
        // shared DI module and the Apollo client are invalidated and their cache cleared, so
        // nothing built for this screen outlives it.
        if (onNewIntentListeners != null) {
            onNewIntentListeners.clear();
            onNewIntentListeners = null;
        }

        GaldaRioModule.invalidateAll();
        MSApolloClient.getInstance().invalidateAll();
        MSApolloClient.getInstance().clearCache();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 200 queues tab 0 and 300 queues tab 1. Any other code clears the
        // pending tab and is passed to the default handling, which forwards results to fragments.
        if (resultCode == 200) {
            tabToSelect = 0;
        } else if (resultCode == 300) {
            tabToSelect = 1;
        } else {
            tabToSelect = -1;
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // A queued tab is applied once and reset, so later resumes do not switch tabs again.
        if (tabToSelect != -1) {
            selectTabAtIndex(tabToSelect);
            tabToSelect = -1;
        }

        // Repeated on every resume, so a user who leaves the force-update dialog, for example
        // through the store, sees it again on return.
        if (localStorage.getSettings() != null) {
            checkForceUpdate(localStorage.getSettings());
        }
    }

    /**
     * This method is used to change the current tab.
     *
     * @param tabIndex Tab index to be selected
     */
    public void selectTabAtIndex(int tabIndex) {
        // Before setupNavigationLayout has run, or without the bar in the layout, the call does
        // nothing.
        if (bottomNavigation != null) {
            bottomNavigation.setCurrentItem(tabIndex);
        }
    }

    /**
     * This method is used to replace fragment into main layout.
     *
     * @param fragmentManager   Fragment manager
     * @param replacementFragment   Fragment to be added
     * @param tag   Fragment tag
     */
    private void replaceFragment(FragmentManager fragmentManager, GaldaRioBasicFragment replacementFragment, String tag) {
        // A null fragment, from an unknown tag, leaves the screen unchanged.
        if (replacementFragment != null && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // This hide runs and commits in its own transaction before the add or show below
            // commits, so every tab fragment is hidden before the chosen one appears.
            hideAllFragments(fragmentManager);

            // A tag already registered means the fragment was added on an earlier tap and only
            // needs showing. Adding it again would give one tag two entries.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                transaction.add(R.id.dashboard_content, replacementFragment, tag);
            } else {
                transaction.show(replacementFragment);
            }

            // commitNow applies the change at once, so the next findFragmentByTag call, on a later
            // tap or a deep link, already sees the fragment.
            transaction.commitNow();
        }
    }

    /**
     * This method is used to hide all fragments into main layout.
     *
     * @param fragmentManager   Fragment manager
     */
    private void hideAllFragments(FragmentManager fragmentManager) {
        if (fragmentManager != null && fragmentManager.getFragments() != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The loop hides every fragment the manager currently holds, whichever container it
            // sits in.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }

            transaction.commitNow();
        }
    }

    /**
     * This method is used to create fragment based on tag.
     *
     * @param fragmentManager Fragment manager
     * @param tag   Fragment tag
     *
     * @return Fragment instance
     */
    private GaldaRioBasicFragment getFragmentBasedOnTag(FragmentManager fragmentManager, String tag) {
        if (fragmentManager != null && tag != null) {
            // An existing fragment under the tag is returned as it is, so a tab keeps its state
            // across switches. The cast assumes every tagged fragment here is a
            // GaldaRioBasicFragment.
            GaldaRioBasicFragment fragment = (GaldaRioBasicFragment) fragmentManager.findFragmentByTag(tag);

            if (fragment == null) {
                // A new fragment is created only when the tag equals one of the four tab string
                // resources. Any other tag leaves fragment null, and that null is returned.
                if (getResources().getString(R.string.tab_orders).equals(tag)) {
                    fragment = OrdersFragment.getInstance();
                } else if (getResources().getString(R.string.tab_recipes).equals(tag)) {
                    fragment = RecipesFragment.getInstance();
                } else if (getResources().getString(R.string.tab_referrals).equals(tag)) {
                    fragment = ReferralsFragment.getInstance();
                } else if (getResources().getString(R.string.tab_settings).equals(tag)) {
                    fragment = SettingsFragment.getInstance();
                }
            }

            return fragment;
        } else {
            return null;
        }
    }

    /**
     * This method is used to request for country info when application is started.
     *
     * @param country Country name
     */
    private void fetchCountryInfo(String country) {
        if (backendService != null) {
            // GaldaRioServiceCallback sorts each outcome into success, unauthenticated, client
            // error, server error, network error or unexpected error. Every path except a success
            // with a body logs the outcome and shows the no-internet message with the fetchData
            // retry.
            backendService.fetchCountryInfo(country, new TreeMap<>()).enqueue(new GaldaRioServiceCallback<Country>() {
                @Override
                public void success(Response<Country> response, Call<Country> call) {
                    // A successful status with an empty body counts as a failure. The country info
                    // is stored only when localStorage is available.
                    if (response != null && response.body() != null) {
                        if (localStorage != null) {
                            localStorage.setCountryInfo(response.body());
                        }
                    } else {
                        Timber.d("Fetch country info failed, no response");
                        showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<Country> call) {
                    if (response != null && response.raw() != null) {
                        // The raw response is logged when present, so the status and URL appear in
                        // debug logs; the message shown to the user stays the same.
                        Timber.d("Fetch country info failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch country info failed - unauthenticated");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void clientError(Response<?> response, Call<Country> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch country info failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch country info failed - client error");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void serverError(Response<?> response, Call<Country> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch country info failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch country info failed - server error");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void networkError(IOException throwable, Call<Country> call) {
                    // IOExceptions, such as a dropped connection or a timeout, are logged at error
                    // level with their stack trace.
                    Timber.e(throwable, "Fetch country info failed - network error");
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void unexpectedError(Throwable throwable, Call<Country> call) {
                    Timber.e(throwable, "Fetch country info failed - unexpected error");
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }
            });
        }
    }

    /**
     * This method is used to request user data when application is started.
     */
    private void fetchUserData() {
        // On success the fresh user data is already in localStorage. The referrals badge, the
        // features request (keyed by user id) and the addons request all read it from there, which
        // is why features and addons are only fetched after user data loads.
        NetworkRequester.reloadUserData(backendService, localStorage, new ServiceCallbackListener() {
            @Override
            public void onSuccess(Response<?> response) {
                setupReferrals(localStorage.getUserData());
                fetchFeatures(localStorage.getUserData().getId());
                fetchAddons();

                // Crash report keys are refreshed here because onCreate may have run with no
                // stored id or with stale data.
                Crashlytics.setString("userID", localStorage.getUserData().getId());
                Crashlytics.setString("country", configurationStorage.getCountry());
            }

            @Override
            public void onFailure(Response<?> response) {
                showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
            }
        });
    }

    /**
     * This method is used to set number of referrals.
     *
     * @param userData User data
     */
    private void setupReferrals(UserData userData) {
        // The badge changes only when the user has zero boxes left before a referral. In any other
        // case the badge keeps whatever value it had.
        if (userData != null && userData.getBoxesUntilReferral() == 0) {
            setupReferrals(Integer.valueOf(userData.getAvailableReferrals()));
        }
    }

    /**
     * This method is used to set number of referrals.
     *
     * @param referrals Number of referrals available
     */
    public void setupReferrals(Integer referrals) {
        if (bottomNavigation != null) {
            // Posting to the UI thread lets network callbacks and event handlers call this
            // directly. For example, 3 available referrals sets the badge text "3".
            runOnUiThread(() -> {
                // Zero is shown as an empty string rather than "0". The badge goes on item 2 of
                // the bottom bar, the referrals tab.
                String value = referrals.intValue() == 0 ? "" : referrals.toString();
                bottomNavigation.setNotification(value, 2);
            });
        }
    }

    /**
     * This method is used to get try again click listener.
     *
     * @return Try again click listener
     */
    public NoInternetConnectionLayout.OnTryAgainButtonClickListener getFetchDataTryAgainClickListener() {
        // Each call returns a new method reference to fetchData, so tapping try again repeats the
        // full start-up fetch.
        return this::fetchData;
    }

    /**
     * This method is used to request plans list when application is started.
     */
    private void fetchPlans() {
        if (backendService != null) {
            // Works like fetchCountryInfo: only a non-null list body is stored, and every other
            // outcome shows the no-internet message with the retry.
            backendService.fetchPlans(new TreeMap<>()).enqueue(new GaldaRioServiceCallback<List<Plan>>() {
                @Override
                public void success(Response<List<Plan>> response, Call<List<Plan>> call) {
                    if (response != null && response.body() != null) {
                        cachePlans(response.body());
                    } else {
                        Timber.d("Fetch plans failed - no response");
                        showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<Plan>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch plans failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch plans failed - unauthenticated");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void clientError(Response<?> response, Call<List<Plan>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch plans failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch plans failed - client error");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void serverError(Response<?> response, Call<List<Plan>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch plans failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch plans failed - server error");
                    }
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void networkError(IOException throwable, Call<List<Plan>> call) {
                    Timber.e(throwable, "Fetch plans failed - network error");
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }

                @Override
                public void unexpectedError(Throwable throwable, Call<List<Plan>> call) {
                    Timber.e(throwable, "Fetch plans failed - unexpected error");
                    showNoInternetConnectionMessage(getFetchDataTryAgainClickListener());
                }
            });
        }
    }

    /**
     * This method is used to store plans.
     *
     * @param plans Plans list received by the response
     */
    private void cachePlans(List<Plan> plans) {
        // Plans are kept in localStorage for other screens to read. The whole list is stored, even
        // when it is empty.
        if (localStorage != null) {
            localStorage.setPlans(plans);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not passed to super, and manageInternalIntents itself stores it with
        // setIntent.
        manageInternalIntents(intent);
    }

    /**
     * This method is used to handle received intent from same application, to check if there is some flash message to be shown.
     *
     * @param intent Received intent
     */
    private void manageInternalIntents(Intent intent) {
        // The message is shown only when both extras are present.
        if (intent != null && intent.getStringExtra(POSITIVE_FLASH_MESSAGE_TITLE_KEY) != null && intent.getStringExtra(POSITIVE_FLASH_MESSAGE_MESSAGE_KEY) != null) {
            showMessage(intent.getStringExtra(POSITIVE_FLASH_MESSAGE_TITLE_KEY), intent.getStringExtra(POSITIVE_FLASH_MESSAGE_MESSAGE_KEY));

            // Removing the extras matters because onResume passes the current intent back through
            // this method. Without the removal, the same flash message would show again after
            // onNewIntent.
            intent.removeExtra(POSITIVE_FLASH_MESSAGE_TITLE_KEY);
            intent.removeExtra(POSITIVE_FLASH_MESSAGE_MESSAGE_KEY);
        }

        if (onNewIntentListeners != null) {
            Stream.of(onNewIntentListeners).forEach(listener -> {
                if (listener != null) {
                    listener.onNewIntent(intent);
                }
            });
        }

        if (intent != null) {
            // Storing the intent makes the next getIntent call, in onResume, see this intent
            // rather than the one that first launched the activity.
            setIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // A launch from recents reuses the old intent. Checking the flag first jumps to tab 0
        // instead of replaying a deep link or a flash message held in that intent.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            selectTabAtIndex(0);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            // deepLinkHandler then reports the target tab through onDeepLinkDataSuccess or
            // onDeepLinkDataError. Clearing the action stops the next resume from treating the
            // same intent as a new deep link.
            deepLinkHandler.setDeepLinkListener(this);
            intent.setAction(null);
        } else {
            manageInternalIntents(intent);
        }
    }

    /**
     * Overlays go in fragmentContainer, above the tab content. The bar is made INVISIBLE rather
     * than GONE, so it keeps its space and the layout below does not shift.
     */
    private void showFragmentOnTop(GaldaRioBasicFragment fragment, String fragmentTag) {
        FragmentDisplayUtil.showFragment(getSupportFragmentManager(), fragmentTag, fragment, fragmentContainer);
        bottomNavigation.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses showFragmentOnTop for the given tag and brings the bar back.
     */
    private void hideTopFragment(String fragmentTag) {
        FragmentDisplayUtil.hideFragment(getSupportFragmentManager(), fragmentTag, fragmentContainer);
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFilter(String result, List<String> categories, RecipesFilterFragment.OnFilterResultListener listener) {
        // The recipes fragment's listener is attached to the new filter fragment, so filter
        // results go straight back to it. Close and back both end in hideTopFragment.
        RecipesFilterFragment fragment = RecipesFilterFragment.getInstance(result, categories);
        fragment.addOnFilterResultListener(listener);
        fragment.setOnCloseClickListener(v -> hideFilter());

        // The container is moved down by the full screen height, placing it just below the visible
        // area before the filter is shown.
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        fragmentContainer.setTranslationY(size.y);
        showFragmentOnTop(fragment, RecipesFilterFragment.TAG);
    }

    @Override
    public void hideFilter() {
        hideTopFragment(RecipesFilterFragment.TAG);
    }

    @Override
    public void showSearch(List<String> query) {
        // Unlike showFilter, the container's translation is left as it is before the search panel
        // is shown.
        RecipesSearchFragment fragment = RecipesSearchFragment.getInstance(query);
        fragment.setOnCloseClickListener(v -> this.hideTopFragment(RecipesSearchFragment.TAG));
        showFragmentOnTop(fragment, RecipesSearchFragment.TAG);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();

        // With an empty back stack, the activity counter is reset and back gets its default
        // behaviour.
        if (fragmentManager == null || fragmentManager.getBackStackEntryCount() == 0) {
            ActivityLifecycleHandler.resetCount();
            super.onBackPressed();
        } else {
            // Only the bottom-most back stack entry is checked. When it is the filter or search
            // overlay, back closes that overlay and the activity stays open.
            if (fragmentManager.getBackStackEntryAt(0).getName().equals(RecipesFilterFragment.TAG)) {
                hideTopFragment(RecipesFilterFragment.TAG);
            } else if (fragmentManager.getBackStackEntryAt(0).getName().equals(RecipesSearchFragment.TAG)) {
                hideTopFragment(RecipesSearchFragment.TAG);
            } else {
                ActivityLifecycleHandler.resetCount();
                super.onBackPressed();
            }
        }
    }

    /**
     * Needs a user id, so it runs only from the user data success callback. The retry listener is
     * created once, before the request, and shared by every failure path.
     */
    private void fetchFeatures(String userId) {
        if (userId != null && backendService != null) {
            NoInternetConnectionLayout.OnTryAgainButtonClickListener listener = getFetchDataTryAgainClickListener();
            backendService.fetchFeatures(userId, new TreeMap<>()).enqueue(new GaldaRioServiceCallback<Map<String, List<String>>>() {
                @Override
                public void success(Response<Map<String, List<String>>> response, Call<Map<String, List<String>>> call) {
                    if (response != null && response.body() != null) {
                        // Feature flags are stored as a map from a string key to a list of
                        // strings, exactly as the body returned them.
                        cacheFeatures(response.body());
                    } else {
                        Timber.d("Fetch features failed - no response");
                        showNoInternetConnectionMessage(listener);
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<Map<String, List<String>>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch features failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch features failed - unauthenticated");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void clientError(Response<?> response, Call<Map<String, List<String>>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch features failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch features failed - client error");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void serverError(Response<?> response, Call<Map<String, List<String>>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch features failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch features failed - server error");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void networkError(IOException throwable, Call<Map<String, List<String>>> call) {
                    Timber.e(throwable, "Fetch features failed - network error");
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void unexpectedError(Throwable throwable, Call<Map<String, List<String>>> call) {
                    // This path logs at debug level without the throwable, unlike the other
                    // fetches, so no stack trace is recorded.
                    Timber.d("Fetch features failed - unexpected error");
                    showNoInternetConnectionMessage(listener);
                }
            });
        }
    }

    private void cacheFeatures(Map<String, List<String>> features) {
        if (localStorage != null) {
            localStorage.setFeatures(features);
        }
    }

    private void fetchAddons() {
        if (backendService != null) {
            NoInternetConnectionLayout.OnTryAgainButtonClickListener listener = getFetchDataTryAgainClickListener();
            backendService.fetchAddons(new TreeMap<>()).enqueue(new GaldaRioServiceCallback<List<Addon>>() {
                @Override
                public void success(Response<List<Addon>> response, Call<List<Addon>> call) {
                    if (response != null && response.body() != null) {
                        // Addons are saved before AddonsEvent is posted, so subscribers that read
                        // localStorage when they receive it see the new list.
                        cacheAddons(response.body());
                        EventBus.getDefault().post(new AddonsEvent());
                    } else {
                        Timber.d("Fetch addons failed - no response");
                        showNoInternetConnectionMessage(listener);
                    }
                }

                @Override
                public void unauthenticated(Response<?> response, Call<List<Addon>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch addons failed - unauthenticated, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch addons failed - unauthenticated");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void clientError(Response<?> response, Call<List<Addon>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch addons failed - client error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch addons failed - client error");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void serverError(Response<?> response, Call<List<Addon>> call) {
                    if (response != null && response.raw() != null) {
                        Timber.d("Fetch addons failed - server error, body: %s", response.raw().toString());
                    } else {
                        Timber.d("Fetch addons failed - server error");
                    }
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void networkError(IOException throwable, Call<List<Addon>> call) {
                    Timber.e(throwable, "Fetch addons failed - network error");
                    showNoInternetConnectionMessage(listener);
                }

                @Override
                public void unexpectedError(Throwable throwable, Call<List<Addon>> call) {
                    Timber.e(throwable, "Fetch addons failed - unexpected error");
                    showNoInternetConnectionMessage(listener);
                }
            });
        }
    }

    private void cacheAddons(List<Addon> addons) {
        if (localStorage != null) {
            localStorage.setAddons(addons);
        }
    }

    @Override
    public void onDeepLinkDataSuccess(String index, @Nullable String data) {
        // index must be a decimal integer string, because it is parsed as a tab position and also
        // used as that tab's fragment tag. The tab is selected even when there is no data.
        selectTabAtIndex(Integer.parseInt(index));

        if (data != null) {
            // Deep link data goes only to a fragment that implements DeepLinkFragmentListener; for
            // any other tab the data is dropped after the tab switch.
            GaldaRioBasicFragment fragment = getFragmentBasedOnTag(getSupportFragmentManager(), index);

            if (fragment instanceof DeepLinkHandler.DeepLinkFragmentListener) {
                ((DeepLinkHandler.DeepLinkFragmentListener) fragment).onDeepLinkReceived(data);
            }
        }
    }

    @Override
    public void onDeepLinkDataError(String index, String errorTitle, String errorMessage) {
        // The target tab is still selected before the error is shown, so the user lands on the
        // intended tab.
        selectTabAtIndex(Integer.parseInt(index));
        showError(errorTitle, errorMessage);
    }

    /**
     * Called when onCreate finds no new token. The session is cleared and the shared module and
     * Apollo client are reset before the login screen starts, so nothing built for the old session
     * is reused.
     */
    private void logoutUser() {
        if (localStorage != null) {
            localStorage.clearUserSession();
        }

        GaldaRioModule.invalidateAll();
        MSApolloClient.getInstance().invalidateAll();
        MSApolloClient.getInstance().clearCache();

        Intent intent = LoginActivity.getIntentForForceLogout(this);
        // NEW_TASK with CLEAR_TOP, followed by finish, leaves no route back to this screen from
        // the login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);
        finish();
    }
}
