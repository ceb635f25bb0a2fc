/*
 * Drives the app's order screens through a simulated device against a backend, then checks both
 * the screen text and the order the server stored. The scenarios cover rescheduling a delivery,
 * editing recipes, refusing a too-small box, skipping weeks ahead and unskipping a skipped order.
 */
package com.galdario;

import static com.galdario.Served.get;
import static com.galdario.Served.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.activity.main.MainActivity;
import com.galdario.activity.main.orders.OrderMenuActivity;
import com.galdario.activity.main.orders.OrdersEditActivity;
import com.galdario.activity.main.orders.OrdersScheduleDeliveriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class BoxTest {

  private final Device device = new Device();

  /**
   * The backend is reset before each test so every test starts from the same data, logged in as
   * the same member.
   */
  @Before
  public void logIn() {
    BackendServer.start().reset();
    device.launch();
    device.logIn("ann@example.com", "Secret123");
  }

  @Test
  public void changesTheDeliveryDateAndSlot() throws Exception {
    // The orders tab shows after login; R9001 is its third card.
    for (int card = 0; card < 3; card++) {
      device.scroll(false);
    }
    device.tap("Skip");
    device.tap("orders_edit_change_date_time");
    // The current day shows with the "[x]" selected marker before the change.
    assertTrue(device.screen(), device.screen().contains("\"Wed\" [x]"));
    device.tap("Thu");
    device.tap("5:00 PM - 9:00 PM");
    device.tap("Save");
    assertTrue(device.screen(), device.screen().contains("Your next box arrives on Thursday 7 January, 5:00 PM - 9:00 PM"));
    device.tap("Confirm");

    assertTrue(device.screen(), device.top() instanceof OrdersEditActivity);
    assertTrue(device.screen(), device.screen().contains("Thursday, 7 Jan"));
    // order reads the order as the server stored it, so the date and slot are checked beyond what
    // the screen shows.
    JsonNode stored = order("R9001");
    assertEquals("2027-01-07", stored.path("delivery_date").asText());
    // The chosen 5:00 PM start is stored as 17:00:00, in 24-hour form.
    assertEquals("17:00:00", stored.path("delivery_slot").path("from").asText());
    device.back();
    assertTrue(device.screen(), device.screen().contains("Delivery on Thursday 7 January"));
  }

  @Test
  public void editsTheBoxRecipes() throws Exception {
    device.tap("Deliveries");
    // The edit screen is opened directly, with the order's JSON text as its input.
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("Change recipes");
    device.tap("Add");
    // After a recipe is added the total reads $89.85, which the server must also store.
    assertTrue(device.screen(), device.screen().contains("$89.85"));
    device.tap("prominentButton");
    assertTrue(device.screen(), device.screen().contains("3 (3 dishes)"));
    device.tap("Save changes");

    JsonNode stored = order("R9001");
    assertEquals(3, stored.path("recipes").size());
    assertEquals(89.85, stored.path("total_price").asDouble(), 0.001);
    assertTrue(device.screen(), device.top() instanceof MainActivity);
    // Saving returns to the main screen with a confirmation message.
    assertTrue(device.screen(), device.flashed("Your box has been updated."));
  }

  @Test
  public void tooSmallABoxIsRefused() throws Exception {
    device.tap("Deliveries");
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("Change recipes");
    device.tap("minusButton");
    // The reduced box shows N/A as its price.
    assertTrue(device.screen(), device.screen().contains("N/A"));
    device.tap("Confirm");

    // Confirming does not lead on to saving, and the server keeps both recipes.
    assertFalse(device.screen(), device.screen().contains("Save changes"));
    assertEquals(2, order("R9001").path("recipes").size());
  }

  @Test
  public void plansAheadBySkippingAWeek() throws Exception {
    device.start(OrdersScheduleDeliveriesActivity.getIntent(device.top()));
    assertTrue(device.screen(), device.screen().contains("Wednesday, 27 Jan"));
    device.tap("orders_schedule_deliveries_item_switch");
    device.tap("Save");
    assertTrue(device.screen(), device.screen().contains("Skip deliveries"));
    device.tap("Skip");

    assertTrue(device.screen(), device.top() instanceof MainActivity);
    assertTrue(device.screen(), device.flashed("2 deliveries have been skipped."));
    assertEquals("skipped", order("R9001").path("status").asText());
    // The planned deliveries are read with the member's id and token as query parameters.
    JsonNode planned = get("/delivery_dates/next_deliveries.json?user_id=1001&token=tok-ann-1001");
    assertEquals("2027-01-06", planned.get(0).path("delivery_date").asText());
    // The first two planned weeks are skipped and the third is not, matching the two skipped
    // deliveries flashed.
    assertTrue(planned.get(0).path("skipped").asBoolean());
    assertTrue(planned.get(1).path("skipped").asBoolean());
    assertFalse(planned.get(2).path("skipped").asBoolean());
  }

  @Test
  public void skippedOrderShowsItsMenuAndIsUnskipped() throws Exception {
    device.start(OrderMenuActivity.getIntent(device.top(), "R9002"));
    // Order R9002 opens on its menu even though it is skipped.
    assertTrue(device.screen(), device.screen().contains("This delivery is skipped."));
    // The menu of that order's week (13 January), not the week of the box before it.
    assertTrue(device.screen(), device.screen().contains("Lamb kofta"));
    assertFalse(device.screen(), device.screen().contains("Lemon chicken"));
    device.tap("Unskip delivery");

    assertTrue(device.screen(), device.top() instanceof MainActivity);
    assertTrue(device.screen(), device.flashed("Your delivery is back on."));
    // Unskipping sets the stored status back to editable.
    assertEquals("editable", order("R9002").path("status").asText());
  }
}
