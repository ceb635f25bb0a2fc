package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.storage.configuration.SharedPreferencesConfigurationStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void launcherStoresTheBackendAndOpensTheWelcomePages() {
    Device device = new Device();
    // No login is done here, so the launcher's own first screen is what shows.
    Activity shown = device.launch();

    assertTrue(device.screen(), shown instanceof OnboardingActivity);
    Context context = ApplicationProvider.getApplicationContext();
    assertEquals(context.getResources().getStringArray(R.array.api)[0],
        new SharedPreferencesConfigurationStorage(context).getBackendUrl());
  }
}
