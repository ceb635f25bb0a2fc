/*
 * Checks the support pages, push messages and design demo screens. Only the server reset runs
 * before each test; logIn is called where a test needs Ann signed in. That lets the push test open
 * a notification first with no session and then again after signing in.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.galdario.presentation.feature.main.MainActivity;
import com.galdario.presentation.feature.onboarding.OnboardingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.phone.Device;
import standin.server.BackendServer;

/** The later program's support and web view, its push messages and its design demo screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class)
public class LaterSupportTest {

  private final Device device = new Device();

  @Before
  public void startServer() {
    BackendServer.start().reset();
  }

  private void logIn() {
    device.launch();
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    device.tap("button");
  }

  @Test
  public void supportOpensTheQuestionsAndTheComplaintPageOfTheMembersOrder() {
    logIn();
    device.link("support");
    device.tap("Questions and answers");
    // The check includes the closing bracket after /ios/faq, so the shown address must end there.
    assertTrue(device.screen(), device.screen().contains("/ios/faq)"));
    device.back();
    device.tap("Report a problem with your box");
    // The complaint page is for order R9005, and its address carries an expires parameter.
    assertTrue(device.screen(), device.screen().contains("/steak/support/complaints/R9005?expires="));
  }

  @Test
  public void aPushPostsANotificationThatOpensTheProgramRunningOrNot() {
    Context context = ApplicationProvider.getApplicationContext();
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    device.push("GaldaRio", "Your box is on its way");
    // Robolectric's shadow of the NotificationManager shows exactly one notification after one
    // push.
    assertEquals(1, Shadows.shadowOf(notifications).getAllNotifications().size());
    device.openNotification();
    // With no session, opening the notification lands on onboarding.
    assertTrue(device.screen(), device.top() instanceof OnboardingActivity);

    // Back leaves onboarding before signing in; once signed in, opening the same kind of
    // notification reaches MainActivity.
    device.back();
    logIn();
    device.push("GaldaRio", "Your box is at your door");
    device.openNotification();
    assertTrue(device.screen(), device.top() instanceof MainActivity);
  }

  @Test
  public void theDesignDemoScreensShow() {
    String demo = "com.galdario.presentation.feature.demo.";
    // Each pair gives an activity name under the demo package and a text its screen must show; the
    // failure message names the screen.
    String[][] screens = {
        {"BadgesStyleActivity", "Feature Label"}, {"ButtonsStyleActivity", "Destructive rounded"},
        {"EditTextStyleActivity", "This is an error message"}, {"HeaderDemoActivity", "You skipped your box this week"},
        {"SnackbarActivity", "Show a snackbar with an action"}, {"banner.BannerInfoActivity", "Show the banner"},
        {"banner.BannerNetworkActivity", "Show the banner"}, {"playground.PlaygroundActivity", "Button 7"},
        {"recipeList.RecipeListDemoActivity", "Tofu Sandwich"}};
    for (String[] screen : screens) {
      // The class is named as a string, so for example banner.BannerInfoActivity becomes
      // com.galdario.presentation.feature.demo.banner.BannerInfoActivity without any import.
      device.start(new Intent().setClassName(ApplicationProvider.getApplicationContext(), demo + screen[0]));
      assertTrue(screen[0] + "\n" + device.screen(), device.screen().contains(screen[1]));
    }
  }
}
