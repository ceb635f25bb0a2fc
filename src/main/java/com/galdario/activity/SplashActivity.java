/*
 * Shows a splash layout, records a first-launch tracking event once, then after a 1.5 second delay
 * opens either the main screen or onboarding and finishes itself. The choice depends on whether
 * stored user data exists. The delayed task is posted on a Handler owned by the activity. It is
 * removed on destroy or when back is pressed, so navigation does not fire after the user leaves.
 */
package com.galdario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galdario.GaldaRioBasicActivity;
import com.galdario.R;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.onboarding.OnboardingActivity;
import com.galdario.di.DaggerInjector;
import com.galdario.storage.local.LocalStorage;
import com.galdario.utils.AdjustManagerUtils;

/**
 * Splash Activity class
 */
public class SplashActivity extends GaldaRioBasicActivity {
  private Handler handler = new Handler();
  /**
   * The lambda reads the inherited localStorage field when it runs, not when it is created, so it
   * sees the value injected later in onCreate.
   */
  private Runnable openNextViewTask = () -> openNextView(localStorage, SplashActivity.this);

  @NonNull public static Intent getIntent(Context context) {
    return new Intent(context, SplashActivity.class);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    // Must run before the configurationStorage check below, because injection is what fills that
    // field.
    DaggerInjector.get().inject(this);

    // The flag is persisted, so trackFirstLaunch runs only while the stored flag is still false,
    // normally once per install.
    if (!configurationStorage.applicationDidLaunch()) {
      AdjustManagerUtils.getInstance(getApplicationContext()).trackFirstLaunch();
      configurationStorage.setApplicationDidLaunch(true);
    }

    handler.postDelayed(openNextViewTask, 1500);
  }

  private void openNextView(LocalStorage localStorage, SplashActivity activity) {
    // If either value is null nothing happens and the splash stays on screen, since finish is
    // skipped too.
    if (activity != null && localStorage != null) {
      if (localStorage.getUserData() != null) {
        activity.startActivity(MainActivity.getIntent(activity));
      } else {
        activity.startActivity(OnboardingActivity.getIntent(activity));
      }
      // Finishing removes the splash from the back stack, so back from the next screen does not
      // return here.
      activity.finish();
    }
  }

  @Override protected void onDestroy() {
    handler.removeCallbacks(openNextViewTask);
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Value 4 matches the platform's back key code.
    final int KEYCODE_BACK = 0x00000004;
    switch (keyCode) {
      case KEYCODE_BACK:
        // Cancels the pending navigation; super still handles the key, so back closes the splash
        // as usual.
        handler.removeCallbacks(openNextViewTask);
        break;
    }
    return super.onKeyDown(keyCode, event);
  }
}
