package com.galdario;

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
    assertFalse(device.top().findViewById(R.id.prominentButton).isEnabled());
  }
}
