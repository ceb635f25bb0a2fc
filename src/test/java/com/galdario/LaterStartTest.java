/*
 * Starts from a reset back end with no stored session, so launch lands on onboarding. From there
 * the tests follow the country picker, a refused and then accepted sign-in, a stored session that
 * survives a second launch until its token is marked expired, password reset, and the debug
 * sign-in screen. Where a test compares against the app's wording, the expected text is read from
 * string resources.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.galdario.presentation.feature.main.MainActivity;
import com.galdario.presentation.feature.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.phone.Device;
import standin.server.BackendServer;

/** The later program, from its own Application and launcher: onboarding, log in, main shell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class)
public class LaterStartTest {

  private final Device device = new Device();

  @Before
  public void start() {
    BackendServer.start().reset();
    // Asserting onboarding here makes every test below start signed out.
    assertTrue(device.screen(), device.launch() instanceof OnboardingActivity);
  }

  @Test
  public void onboardingCountryAndLogInToTheFiveTabs() {
    assertTrue(device.screen(), device.screen().contains("Recipes with a story"));
    device.swipe("left", "");
    assertTrue(device.screen(), device.screen().contains("Plenty of variety"));
    device.tap("Change country");
    device.tap("Germany");
    assertTrue(device.screen(), device.screen().contains("We deliver in Germany"));

    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Wrong1234");
    device.tap("button");
    // The wrong password shows the login_emailNotVerified string, read from resources rather than
    // written into the test.
    String refused = ApplicationProvider.getApplicationContext().getString(R.string.login_emailNotVerified);
    assertTrue(device.screen(), device.screen().contains(refused));
    device.type("password", "Secret123");
    device.tap("button");
    assertTrue(device.screen(), device.top() instanceof MainActivity);
    device.tap("Account");
    // The bottom bar's selected item confirms that the Account tab is the one shown.
    assertEquals(R.id.accountFragment,
        ((com.google.android.material.bottomnavigation.BottomNavigationView) device.find("bottomNavigation")).getSelectedItemId());
  }

  @Test
  public void aStoredSessionStartsInTheMainShellUntilItsTokenExpires() {
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    device.tap("button");
    // No value in the user_session preferences equals the password that was typed.
    assertFalse(ApplicationProvider.getApplicationContext()
        .getSharedPreferences("user_session", 0).getAll().containsValue("Secret123"));
    // A second Device launching the app finds the stored session and opens MainActivity directly.
    Device again = new Device();
    assertTrue(again.screen(), again.launch() instanceof MainActivity);

    // what the app's session handler does when the back-end answers that the token has expired
    di.Components.INSTANCE.application(ApplicationProvider.getApplicationContext()).userSessionStorage().markTokenExpired();
    // settle lets the app act on the expired token, which sends it back to onboarding.
    again.settle();
    assertTrue(again.screen(), again.top() instanceof OnboardingActivity);
  }

  @Test
  public void forgotPasswordRefusesAnUnknownEmailAndSendsTheLinkToAMember() {
    device.link("forgot-password");
    device.type("email", "nobody@example.com");
    device.tap("Send link");
    // The unknown email is refused with a toast that quotes the address.
    assertEquals("no member with the email nobody@example.com", ShadowToast.getTextOfLatestToast());
    device.type("email", "ann@example.com");
    device.tap("Send link");
    assertTrue(device.screen(), device.screen().contains(
        ApplicationProvider.getApplicationContext().getString(R.string.password_dialog_title)));
  }

  @Test
  public void debugLogInIsRefusedInThisBuild() {
    // The debug-login link opens the token form, and submitting it is answered with Not possible.
    device.link("debug-login");
    device.type("edit_text_token", "tok-ann-1001");
    device.type("edit_text_user_id", "1001");
    device.tap("button_login");
    assertTrue(device.screen(), device.screen().contains("Not possible"));
  }
}
