/*
 * Tests sign-in for the app whose activities live under com.galdario.activity: before each test
 * the back end is reset, the app launched and the Log in screen opened. It checks that a good
 * login reaches MainActivity, that a wrong one stays on LoginActivity with the error flashed, and
 * that an Australian member's address state survives two saves.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.galdario.activity.main.MainActivity;
import com.galdario.activity.welcome.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  private final Device device = new Device();

  @Before
  public void openLogin() {
    BackendServer.start().reset();
    device.launch();
    device.tap("Log in");
  }

  @Test
  public void memberLogsInToTheDashboard() {
    device.type("login_email", "ann@example.com");
    device.type("login_password", "Secret123");
    device.tap("prominentButton");

    Activity shown = device.top();
    assertTrue(device.screen(), shown instanceof MainActivity);
  }

  @Test
  public void wrongPasswordStaysOnLoginWithTheError() {
    device.type("login_email", "ann@example.com");
    device.type("login_password", "Wrong1234");
    device.tap("prominentButton");

    Context context = ApplicationProvider.getApplicationContext();
    String error = context.getString(R.string.Login_loginform_error_flashmessage_wrongcredentials);
    assertTrue(device.screen(), device.top() instanceof LoginActivity);
    assertTrue(device.flashed(error));
    // After the refusal the submit button stays disabled.
    assertFalse(device.top().findViewById(R.id.prominentButton).isEnabled());
  }

  @Test
  public void memberFromAustraliaKeepsTheAddressStateThroughTwoSaves() throws Exception {
    // Back leaves the login screen so the country can be changed before logging in.
    device.back();
    device.tap("change_country");
    device.tap("Australia");
    device.logIn("ann@example.com", "Secret123");
    device.tap("Settings");
    // Each of the two passes opens the address, scrolls to it and saves it; the state must still
    // read New South Wales on the second pass.
    for (int save = 0; save < 2; save++) {
      device.tap("Shipping address");
      device.scroll(false);
      assertTrue(device.screen(), device.screen().contains("[input] \"New South Wales\" (hint: State)"));
      device.tap("Save");
      device.back();
    }
    // After both saves the back end keeps state_id 1 for the member.
    assertEquals("1", Served.get("/users/1001.json").path("address").path("state_id").asText());
  }
}
