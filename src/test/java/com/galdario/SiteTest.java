/*
 * Covers app-wide paths outside the usual screens: logging out, a lost session, web pages opened
 * in WebViews, deep links passed through IterableApi, and push messages. Before each test the
 * server is reset, the ActivityLifecycleHandler count is cleared and the app is launched, so each
 * test starts logged out. Web page tests check the URL the WebView loaded and, with fetch, that
 * the server answers that URL with the expected HTML. Local storage is read from the local_storage
 * SharedPreferences.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.activity.main.recipes.RecipesDetailsActivity;
import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.activity.welcome.LoginActivity;
import com.galdario.activity.welcome.SignupActivity;
import com.galdario.fragment.referrals.ReferralsTabLayout;
import com.galdario.utils.ActivityLifecycleHandler;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.iterable.iterableapi.IterableApi;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SiteTest {

  /**
   * Base of the Australian site URLs, on the same port as the server; the backend.port property
   * overrides the 8099 default.
   */
  private static final String SITE = "http://localhost:" + Integer.getInteger("backend.port", 8099) + "/site/au";

  private final Device device = new Device();
  private final Context context = ApplicationProvider.getApplicationContext();

  @Before
  public void startApp() {
    BackendServer.start().reset();
    // Cleared before launch, so a count left by an earlier test does not carry into this one.
    ActivityLifecycleHandler.resetCount();
    device.launch();
  }

  @Test
  public void logOutGoesBackToTheWelcomePagesWithTheMemberCleared() {
    device.logIn("ann@example.com", "Secret123");
    device.tap("Settings");
    device.tap("settings_logout");
    // prominentButton confirms the logout; afterwards both the stored user data and the session
    // must be gone.
    device.tap("prominentButton");

    assertTrue(device.screen(), device.top() instanceof OnboardingActivity);
    assertNull(storage().getString("local_storage_user_data", null));
    assertNull(storage().getString("local_storage_user_session", null));
  }

  @Test
  public void memberWithoutATokenIsSentToLogInAgain() {
    device.logIn("ann@example.com", "Secret123");
    // commit writes at once, so the relaunch below already finds no session token. The app must
    // then send the member to log in with the auth-token flash and clear the user data too.
    storage().edit().remove("local_storage_user_session").remove("has_new_token").commit();

    device.launch();

    assertTrue(device.screen(), device.top() instanceof LoginActivity);
    assertTrue(device.screen(), device.flashed(
        context.getString(R.string.Login_loginform_authToken_flashmessage_body)));
    assertNull(storage().getString("local_storage_user_data", null));
  }

  @Test
  public void signUpOpensTheChosenCountrysSignUpPage() throws Exception {
    device.tap("change_country");
    device.tap("Australia");
    device.tap("prominentButton");

    assertTrue(device.screen(), device.top() instanceof SignupActivity);
    String url = shadowOf((WebView) device.top().findViewById(R.id.signup_webview)).getLastLoadedUrl();
    // Choosing Australia selects the /site/au base, so the sign-up page is SITE followed by
    // /select-plan.
    assertEquals(SITE + "/select-plan", url);
    assertTrue(fetch(url), fetch(url).contains("<h1>Choose your plan</h1>"));
  }

  @Test
  public void contactOpensTheSitesPageInTheWebView() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.tap("Settings");
    device.tap(context.getString(R.string.views_settings_contact_button));

    assertTrue(device.screen(), device.top() instanceof WebViewActivity);
    assertTrue(device.screen(), device.screen().contains("\"Get in touch\""));
    String url = shadowOf((WebView) device.top().findViewById(R.id.webview)).getLastLoadedUrl();
    assertTrue(url, url.endsWith("/ios/contact"));
    assertTrue(fetch(url), fetch(url).contains("<h1>Contact us</h1>"));
  }

  @Test
  public void trackingLinkOpensTheFullAddress() throws Exception {
    String link = "http://localhost:" + Integer.getInteger("backend.port", 8099) + "/track/R9004";
    device.start(WebViewActivity.getIntent(context, "Track delivery", link, "Track Delivery"));

    String url = shadowOf((WebView) device.top().findViewById(R.id.webview)).getLastLoadedUrl();
    assertEquals(link, url);
    assertTrue(fetch(url), fetch(url).contains("Delivery R9004"));
  }

  @Test
  public void recipeDeepLinkOpensTheRecipe() throws Exception {
    device.logIn("ann@example.com", "Secret123");

    // handleAppLink must report the recipe link as handled, and settle lets the resulting activity
    // start before the check.
    assertTrue(IterableApi.getInstance().handleAppLink("https://example.com/recipe/201"));
    device.settle();

    assertTrue(device.screen(), device.top() instanceof RecipesDetailsActivity);
  }

  @Test
  public void orderDeepLinkOpensTheOrderOfThatNumber() throws Exception {
    device.logIn("ann@example.com", "Secret123");

    // The order is looked up by its number, R9004, and its status and delivery day must show.
    IterableApi.getInstance().handleAppLink("https://example.com/order/R9004");
    device.settle();

    assertTrue(device.screen(), device.top() instanceof OrdersDetailsActivity);
    assertTrue(device.screen(), device.screen().contains("On its way"));
    assertTrue(device.screen(), device.screen().contains("Delivery on Wednesday 23 December"));
  }

  @Test
  public void pastReferralsDeepLinkOpensTheSentTab() throws Exception {
    device.logIn("ann@example.com", "Secret123");

    IterableApi.getInstance().handleAppLink("https://example.com/referrals/past");
    device.settle();

    assertTrue(device.screen(), device.top() instanceof MainActivity);
    AHBottomNavigation bar = device.top().findViewById(R.id.bottomBar);
    // Index 2 on the bottom bar and page 1 in the referrals pager mark the sent tab. The pager is
    // searched for inside the ReferralsTabLayout; if that layout is missing, both first calls
    // return null and getCurrentItem then fails.
    assertEquals(2, bar.getCurrentItem());
    ViewPager tabs = first(first(device.top().getWindow().getDecorView(), ReferralsTabLayout.class), ViewPager.class);
    assertEquals(1, tabs.getCurrentItem());
  }

  @Test
  public void unknownDeepLinkShowsPageNotFound() throws Exception {
    device.logIn("ann@example.com", "Secret123");

    IterableApi.getInstance().handleAppLink("https://example.com/nowhere");
    device.settle();

    assertTrue(device.screen(), device.top() instanceof MainActivity);
    assertTrue(device.screen(), device.flashed(
        context.getString(R.string.DeepLink_pageNotFound_body)));
  }

  @Test
  public void pushMessageShowsANotificationThatOpensTheApp() {
    // Sends a broadcast for an incoming message with the mp_message and mp_title extras. Exactly
    // one notification must appear, carrying that text, and its tap intent must target
    // SplashActivity.
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
    push.putExtra("mp_message", "Your box is on its way");
    push.putExtra("mp_title", "GaldaRio");
    context.sendBroadcast(push);
    device.settle();

    ShadowNotificationManager notifications =
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    assertEquals(1, notifications.size());
    Notification shown = notifications.getAllNotifications().get(0);
    assertEquals("Your box is on its way", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
    assertEquals("com.galdario.activity.SplashActivity", opens.getComponent().getClassName());
  }

  @Test
  public void iterablePushOpenedWhileTheAppRunsDoesNotRestartIt() {
    device.logIn("ann@example.com", "Secret123");
    Activity running = device.top();

    // The launcher intent with an itbl extra is how an opened Iterable push arrives. The same
    // activity instance must stay on top, so the app was not restarted.
    Intent push = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    push.putExtra("itbl", "{\"campaignId\":1}");
    device.start(push);

    assertTrue(device.screen(), device.top() == running);
  }

  private SharedPreferences storage() {
    return context.getSharedPreferences("local_storage", Context.MODE_PRIVATE);
  }

  /**
   * Opens the URL, requires status 200 and an HTML content type, and returns the whole body
   * decoded as UTF-8. The stream is closed before returning.
   */
  private static String fetch(String url) throws Exception {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    assertEquals(200, connection.getResponseCode());
    assertTrue(connection.getContentType().startsWith("text/html"));
    try (InputStream in = connection.getInputStream()) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      in.transferTo(out);
      return out.toString(StandardCharsets.UTF_8);
    }
  }

  /**
   * Depth-first search that returns the view itself if it matches, otherwise the first match among
   * its descendants, otherwise null. A null view also yields null, since it is neither an instance
   * of the type nor a ViewGroup.
   */
  private static <T extends View> T first(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = first(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
