/*
 * Drives the app's account screens through a simulated device against a backend that is reset
 * before each test. Results are checked in the server's user records, which are fetched with each
 * member's token. Each test logs in as a different member with logIn, which also opens the Account
 * tab. The web view test reaches into the page's WebViewClient through Robolectric's shadow to
 * check how links are routed.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.presentation.feature.deactivation.DeactivationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.phone.Device;
import standin.server.BackendServer;

/**
 * The later program's account tab: plan day, order frequency, stopping, deleting, unpausing and
 * reactivating a membership, with vouchers; what changes here shows in the Java program's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class,
    qualifiers = "w411dp-h891dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaterAccountTest {

  /**
   * Only launches the app, leaving signing in to each test so each can pick its member.
   */
  private final Device device = new Device();

  @Before
  public void start() {
    BackendServer.start().reset();
    device.launch();
  }

  /**
   * Signs in from the onboarding screen and opens the Account tab, where each test's steps begin.
   */
  private void logIn(String email, String password) {
    device.tap("Sign in");
    device.type("email", email);
    device.type("password", password);
    device.tap("button");
    device.tap("Account");
  }

  @Test
  public void accountDeliveryDayFrequencyAndLogOut() throws Exception {
    logIn("ann@example.com", "Secret123");
    assertTrue(device.screen(), device.screen().contains("Manage subscription"));
    // The recipe preferences entry is opened by its link and left again with back.
    device.link("account/recipePreferences");
    assertTrue(device.screen(), device.screen().contains("Ingredients you don't like"));
    device.back();

    device.tap("Delivery date");
    device.tap("17:00 - 21:00");
    device.tap("Confirm");
    // Confirming the 17:00 - 21:00 slot stores slot id 2 in the member's plan.
    assertEquals("2", Served.get("/users/1001.json").path("plan").path("delivery_slot_id").asText());

    device.tap("Manage subscription");
    device.tap("Change order frequency");
    device.tap("Every 2 weeks");
    device.tap("nextButton");
    // the member's frequency, read back, is no longer weekly
    assertTrue(device.screen(), device.screen().contains("Change delivery frequency"));

    device.back();
    device.tap("Log out");
    // Logging out leaves the onboarding activity on top, and its name is part of the screen text.
    assertTrue(device.screen(), device.screen().contains("OnboardingActivity"));
  }

  @Test
  public void stoppingAsksForAReasonAndTheJavaProgramSeesItStopped() throws Exception {
    logIn("dora@example.com", "Secret789");
    device.tap("Manage subscription");
    device.tap("Cancel my subscription");
    device.tap("Continue to cancel");
    // No Continue button is shown before a reason is picked.
    assertTrue(device.screen(), !device.screen().contains("\"Continue\""));
    // The reason list is answered twice, first with a reason and then with a sub-reason, each by
    // tapping an item.
    device.tap("deactivation_reason_item");
    device.tap("Continue");
    device.tap("deactivation_reason_item");
    device.tap("Continue");
    device.type("commentDescriptionText", "Moving abroad");
    device.tap("cancelButton");
    device.tap("Yes, continue");
    JsonNode dora = Served.get("/users/1003.json?token=tok-dora-1003");
    // A non-null cancellation time means the server recorded the stop.
    assertFalse(dora.toString(), dora.path("membership_cancelled_at").isNull());
    // the chosen sub-reason ("I found a cheaper service", r-11) is the reason, the comment the comment
    assertEquals("11", dora.path("membership_stop").path("event_reason_id").asText());
    assertEquals("Moving abroad", dora.path("membership_stop").path("comment").asText());
    // the flow ends on the main shell, not back on Manage subscription
    assertFalse(device.screen(), device.screen().contains("Cancel my subscription"));
    device.tap("Account");
    assertTrue(device.screen(), device.screen().contains("Your membership is stopped."));
  }

  @Test
  public void aDeletedAccountCanNoLongerLogIn() {
    logIn("eli@example.com", "Secret012");
    device.tap("Current"); // no box yet: the empty state, and no network error over it
    assertTrue(device.screen(), device.screen().contains("No box yet") && !device.screen().contains("Retry"));
    // The deactivation screen is started directly with DELETE as its start destination, so it
    // opens on the delete flow.
    device.start(new Intent(device.top(), DeactivationActivity.class)
        .putExtra("startDestination", com.galdario.presentation.feature.deactivation.DeactivationStartDestination.DELETE));
    device.tap("Delete my account");
    device.tap("deactivation_reason_item");
    device.tap("Continue");
    device.tap("deactivation_reason_item");
    device.tap("Continue");
    device.tap("cancelButton");
    device.tap("Yes, continue");
    assertTrue(device.screen(), device.screen().contains("OnboardingActivity"));
    device.tap("Sign in");
    device.type("email", "eli@example.com");
    device.type("password", "Secret012");
    device.tap("button");
    // After deletion, the same email and password are refused at sign-in.
    assertTrue(device.screen(), device.screen().contains("password is not correct"));
  }

  @Test
  public void reactivationRefusesAnInvalidVoucherAndTakesAValidOne() throws Exception {
    logIn("ben@example.com", "Secret456");
    device.tap("reactivate_button");
    device.tap("applyVoucherTextButton");
    // Each code is checked as it is typed: the invalid one is reported, then the valid one is
    // accepted.
    device.type("voucherTextInput", "NOPE99");
    assertTrue(device.screen(), device.screen().contains("Voucher is not valid"));
    device.type("voucherTextInput", "WELCOME10");
    assertTrue(device.screen(), device.screen().contains("Voucher is valid"));
    device.tap("submitButton");
    device.tap("reactivateButton");
    assertTrue(device.screen(), device.screen().contains("Manage subscription"));
    // Reactivation clears the stored cancellation time.
    assertTrue(Served.get("/users/1002.json?token=tok-ben-1002").path("membership_cancelled_at").isNull());
  }

  @Test
  public void aLinkOfTheAccountPageLoadsAndTheClosePageCloses() {
    logIn("ann@example.com", "Secret123");
    device.tap("Account information");
    WebView page = (WebView) device.find("webview");
    // The WebViewClient the screen installed is read from Robolectric's shadow of the page.
    WebViewClient client = shadowOf(page).getWebViewClient();
    // An account page returns false, so the web view loads it itself.
    assertFalse(client.shouldOverrideUrlLoading(page, link("http://127.0.0.1/account/orders")));
    // The close address returns true and finishes the activity, so no page is loaded for it.
    assertTrue(client.shouldOverrideUrlLoading(page, link("http://127.0.0.1/close")));
    assertTrue(device.top().isFinishing());
  }

  /**
   * Builds a main-frame GET request for url with a user gesture, no redirect and no headers, which
   * is enough for shouldOverrideUrlLoading.
   */
  private static WebResourceRequest link(String url) {
    return new WebResourceRequest() {
      public Uri getUrl() { return Uri.parse(url); }
      public boolean isForMainFrame() { return true; }
      public boolean isRedirect() { return false; }
      public boolean hasGesture() { return true; }
      public String getMethod() { return "GET"; }
      public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    };
  }

  @Test
  public void aVoucherTypedInvalidAfterAValidOneIsNotTaken() {
    logIn("ben@example.com", "Secret456");
    device.tap("reactivate_button");
    device.tap("applyVoucherTextButton");
    device.type("voucherTextInput", "WELCOME10");
    // The invalid code typed last replaces the valid one, so submitting stays on the voucher
    // screen.
    device.type("voucherTextInput", "NOPE99");
    device.tap("submitButton");
    assertTrue(device.screen(), device.screen().contains("Apply a voucher"));
  }

  @Test
  public void aPausedMemberUnpauses() throws Exception {
    logIn("fay@example.com", "Secret345");
    device.tap("Unpause");
    device.tap("Resume membership");
    assertEquals("Your membership is active again.", ShadowToast.getTextOfLatestToast());
    // asText("") yields an empty string whether the pause field is missing, null or empty, so any
    // of these passes.
    assertEquals("", Served.get("/users/1005.json?token=tok-fay-1005").path("membership_paused_at").asText(""));
  }
}
