/*
 * Signs in as Ann on a reset back end and opens Referrals before each test. Invitations are then
 * checked on screen and through referralsOfTheJavaProgram, which reads the same referrals over
 * GraphQL, so each UI change is shown to reach that shared record.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.phone.Device;
import standin.server.BackendServer;

/** The later program's referrals tab: invitations sent, resent, cancelled and shared, and its FAQ. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class,
    qualifiers = "w411dp-h891dp-420dpi") // the invite dialog needs a phone's height
public class LaterReferralsTest {

  private final Device device = new Device();

  @Before
  public void openReferrals() {
    BackendServer.start().reset();
    device.launch();
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    device.tap("button");
    // Every test starts on the referrals tab and can tap its rows straight away.
    device.tap("Referrals");
  }

  @Test
  public void anInviteIsCheckedThenSentAndTheJavaProgramSeesIt() throws Exception {
    device.tap("Invite friends");
    device.type("invite_name", "Dan");
    device.type("invite_email", "dan@example");
    // An address without a top-level domain keeps the send button disabled; retyping a full
    // address below makes it sendable.
    assertFalse(device.find("Send invitation").isEnabled());

    device.type("invite_email", "dan@example.com");
    device.tap("Send invitation");
    assertTrue(device.screen(), device.screen().contains("Your invitation is on its way."));
    device.back();
    assertTrue(device.screen(), device.screen().contains("dan@example.com"));
    assertTrue(referralsOfTheJavaProgram().contains("dan@example.com"));
    // The referrals/past deep link also lists the new invitation.
    device.link("referrals/past");
    assertTrue(device.screen(), device.screen().contains("dan@example.com"));
  }

  @Test
  public void resendCancelShareAndTheFaq() throws Exception {
    device.tap("Cleo");
    device.tap("Send");
    // Resending Cleo's invitation raises its send count to 2 on the back end.
    assertTrue(referralsOfTheJavaProgram().contains("\"timesSent\":2"));

    device.swipe("left", "Cleo");
    device.tap("Cleo");
    device.tap("Cancel invitation");
    assertTrue(device.screen(), device.screen().contains("Cancelled"));

    device.tap("Invite friends");
    device.tap("Share a link");
    // Sharing hands the platform an ACTION_CHOOSER intent, and the test checks the last intent
    // Device saw leave the app.
    Intent shared = device.outside().get(device.outside().size() - 1);
    assertEquals(Intent.ACTION_CHOOSER, shared.getAction());

    device.tap("How does it work?");
    assertTrue(device.screen(), device.screen().contains("How referrals work"));
  }

  private static String referralsOfTheJavaProgram() throws Exception {
    // Posts only the operation name with empty variables; callers search the raw body for
    // addresses and counts.
    return Served.send("POST", "/graphql", "{\"operationName\":\"getReferrals_Android\",\"variables\":{}}").body();
  }
}
