/*
 * Exercises the settings screens; before each test the server is reset, the member logs in and
 * Settings is tapped. Most tests change a setting in the UI and then read the result straight from
 * the server through Served, so they check what was stored and not only what the screen shows.
 * Several then reopen the screen to see the stored value again. login posts credentials directly
 * to /login to prove which password the server now accepts.
 */
package com.galdario;

import static com.galdario.Served.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;

import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.settings.SettingsEditPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private final Device device = new Device();

  @Before
  public void openSettings() {
    // Reset runs first so that the password, plan, address and add-ons changed by other tests are
    // back to their starting values.
    BackendServer.start().reset();
    device.launch();
    device.logIn("ann@example.com", "Secret123");
    device.tap("Settings");
  }

  @Test
  public void changedPasswordIsTheOneThatLogsIn() throws Exception {
    device.tap("configuration_details_password_button");
    device.type("settings_edit_password_currentPassword", "Wrong1234");
    device.type("settings_edit_password_newPassword", "NewSecret789");
    device.tap("Save");
    // A wrong current password keeps the edit screen open and shows the generic error flash. The
    // fields are then typed again on that same screen.
    assertTrue(device.screen(), device.top() instanceof SettingsEditPasswordActivity);
    assertTrue(device.flashed("An unexpected error occurred. Please try again later."));

    device.type("settings_edit_password_currentPassword", "Secret123");
    device.type("settings_edit_password_newPassword", "NewSecret789");
    device.tap("Save");
    // Success returns to MainActivity; the server then answers 422 for the old password and 200
    // for the new one.
    assertTrue(device.screen(), device.top() instanceof MainActivity);
    assertEquals(422, login("Secret123"));
    assertEquals(200, login("NewSecret789"));
  }

  @Test
  public void emptyNewPasswordIsNotSent() throws Exception {
    device.tap("configuration_details_password_button");
    device.type("settings_edit_password_currentPassword", "Secret123");
    // The new-password field is only tapped and left empty. Save must then mark it with the error
    // state and send nothing, which the 200 for the old password confirms.
    device.tap("settings_edit_password_newPassword");
    device.tap("Save");
    assertTrue(device.screen(), device.top() instanceof SettingsEditPasswordActivity);
    assertTrue(hasErrorState(device.top().findViewById(R.id.settings_edit_password_newPassword)));
    assertEquals(200, login("Secret123"));
  }

  @Test
  public void tastePreferencesAreStoredAndShownAgain() throws Exception {
    device.tap("configuration_details_preferences_button");
    // The screen text renders each checkbox as its quoted label followed by [x] or [ ].
    assertTrue(device.screen(), device.screen().contains("\"Meat and fish\" [x]"));
    assertTrue(device.screen(), device.screen().contains("\"Pork\" [ ]"));
    device.tap("Pork");
    device.tap("Save");
    assertTrue(device.screen(), device.top() instanceof MainActivity);
    // Matches the exact serialised pair, so the name must be lowercase pork with enabled true, in
    // that key order.
    assertTrue(get("/users/1001/food_preferences.json").toString().contains("\"name\":\"pork\",\"enabled\":true"));

    device.tap("configuration_details_preferences_button");
    assertTrue(device.screen(), device.screen().contains("\"Pork\" [x]"));
  }

  @Test
  public void tastePreferencesWithNoneTickedAreRefusedWithoutAWaitingScreen() {
    device.tap("configuration_details_preferences_button");
    device.tap("Spicy food");
    device.tap("Fish");
    device.tap("Save");
    assertTrue(device.flashed("Please select at least one option."));
    // The progress view staying GONE shows that the refusal happens before any waiting screen
    // appears.
    assertEquals(View.GONE, device.top().findViewById(R.id.progress).getVisibility());
  }

  @Test
  public void planSizeIsStoredAndShown() throws Exception {
    device.tap("Change plan");
    device.tap("4 meals");
    device.tap("Save");
    device.tap("Confirm");
    // This read happens between Confirm and Yes, apply, and the plan id is already p-4x2 on the
    // server. Yes, apply then only leads back to MainActivity.
    assertEquals("p-4x2", get("/users/1001.json").path("plan").path("plan_id").asText());
    device.tap("Yes, apply");
    assertTrue(device.screen(), device.top() instanceof MainActivity);
  }

  @Test
  public void stoppedMembershipCanBeReactivated() throws Exception {
    device.tap("Stop subscription");
    device.tap("It is too expensive");
    device.tap("It does not fit my budget");
    device.tap("Stop membership");
    JsonNode user = get("/users/1001.json");
    // After stopping, membership_cancelled_at must hold a value. The screen then shows the paused
    // notice in place of the Stop subscription entry.
    assertFalse(device.screen(), user.path("membership_cancelled_at").isNull());
    device.scroll(true);
    assertTrue(device.screen(), device.screen().contains("Your membership is paused"));
    assertFalse(device.screen(), device.screen().contains("Stop subscription"));

    // Reactivate is tapped twice before the check. Afterwards the cancellation time is null again,
    // and the plan section and the Stop subscription entry are back.
    device.tap("Reactivate");
    device.tap("Reactivate");
    assertTrue(get("/users/1001.json").path("membership_cancelled_at").isNull());
    assertTrue(device.screen(), device.screen().contains("My plan"));
    assertFalse(device.screen(), device.screen().contains("Your membership is paused"));
    device.scroll(false);
    assertTrue(device.screen(), device.screen().contains("Stop subscription"));
  }

  @Test
  public void deliveryDayAndSlotAreStoredAndShownAgain() throws Exception {
    device.tap("Delivery settings");
    assertTrue(device.screen(), device.screen().contains("\"Wed\" [x]"));
    device.tap("Fri");
    device.tap("view_settings_delivery_settings_item_time");
    device.tap("Save");
    device.tap("Confirm");
    JsonNode plan = get("/users/1001.json").path("plan");
    // Fri is stored as weekday 5, and the tapped time row as slot 1.
    assertEquals(5, plan.path("wday").asInt());
    assertEquals("1", plan.path("delivery_slot_id").asText());
    device.tap("Yes, apply");
    assertTrue(device.screen(), device.top() instanceof MainActivity);

    device.tap("Settings");
    device.tap("Delivery settings");
    assertTrue(device.screen(), device.screen().contains("\"Fri\" [x]"));
  }

  @Test
  public void newAddressWithOtherDeliveryTimesGoesThroughDeliverySettings() throws Exception {
    device.tap("Shipping address");
    device.type("settings_shipping_address_postcode", "3000");
    device.type("settings_shipping_address_city", "Melbourne");
    device.tap("Save");
    // Postcode 3000 has other delivery times, so saving leads through a notice into delivery
    // settings. After Confirm, the new address, weekday 5 and slot 2 are all on the server.
    assertTrue(device.screen(), device.screen().contains("Delivery times changed"));
    device.tap("OK");
    device.tap("view_settings_delivery_settings_item_time");
    device.tap("Save");
    device.tap("Confirm");
    JsonNode user = get("/users/1001.json");
    assertEquals("3000", user.path("address").path("zipcode").asText());
    assertEquals("Melbourne", user.path("address").path("city").asText());
    assertEquals(5, user.path("plan").path("wday").asInt());
    assertEquals("2", user.path("plan").path("delivery_slot_id").asText());
    device.tap("Yes, apply");
    assertTrue(device.screen(), device.top() instanceof MainActivity);

    device.tap("Settings");
    device.tap("Shipping address");
    device.scroll(false);
    assertTrue(device.screen(), device.screen().contains("[input] \"3000\""));
  }

  @Test
  public void addressWithoutDeliveryIsRefused() throws Exception {
    device.tap("Shipping address");
    device.type("settings_shipping_address_postcode", "9999");
    device.tap("Save");
    assertTrue(device.screen(), device.screen().contains("We don't deliver there yet"));
    // Postcode 9999 is refused, and the server keeps the earlier 2000.
    assertEquals("2000", get("/users/1001.json").path("address").path("zipcode").asText());
  }

  @Test
  public void fruitBoxIsAddedAndRemovedWithAReason() throws Exception {
    device.scroll(false);
    device.tap("orders_edit_fruitbox_switch");
    // Switching the box on makes fruitbox the first add-on. Switching it off needs a reason and
    // Send; after that the add-on list is empty and the switch is unchecked.
    assertEquals("fruitbox", get("/users/1001.json").path("addons").path(0).path("name").asText());
    device.tap("orders_edit_fruitbox_switch");
    device.tap("We don't eat the fruit");
    device.tap("Send");
    assertEquals(0, get("/users/1001.json").path("addons").size());
    assertFalse(((CompoundButton) device.top().findViewById(R.id.orders_edit_fruitbox_switch)).isChecked());
  }

  @Test
  public void generalLinksOpenTheSitePages() {
    // Each pair holds a link label and the path the loaded page URL must end with. Going back
    // returns to settings before the next tap.
    String[][] links = {{"About us", "/ios/our-story"}, {"FAQ", "/ios/faq"},
        {"Terms and conditions", "/ios/terms"}, {"Privacy policy", "/ios/privacy"}};
    for (String[] link : links) {
      device.tap(link[0]);
      assertTrue(device.screen(), device.top() instanceof WebViewActivity);
      String url = shadowOf((WebView) device.top().findViewById(R.id.webview)).getLastLoadedUrl();
      assertTrue(url, url.endsWith(link[1]));
      device.back();
    }
  }

  /**
   * Builds the JSON by joining strings, so the body is valid only for passwords without quotes or
   * backslashes, as all of them are here. Returns the HTTP status code.
   */
  private static int login(String password) throws Exception {
    String body = "{\"user\":{\"email\":\"ann@example.com\",\"password\":\"" + password + "\"}}";
    return Served.send("POST", "/login", body).statusCode();
  }

  /**
   * Returns true when the view's current drawable state includes the error attribute.
   */
  private static boolean hasErrorState(View view) {
    for (int state : view.getDrawableState()) {
      if (state == R.attr.state_error) {
        return true;
      }
    }
    return false;
  }
}
