/*
 * Drives the app through Device after a fresh BackendServer reset and a sign-in as Ann, then
 * checks each order tab by the text the screen shows. Skips are also checked on the order record
 * that Served reads back. Every test starts from the same signed-in state built in start(), so no
 * test depends on another's order changes.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.phone.Device;
import standin.server.BackendServer;

/**
 * The later program's order tabs: the current box, the upcoming orders with skip and unskip, the
 * order summary and price breakdown, past boxes; a skip made here is the Java program's too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.galdario.presentation.app.GaldaRioApplication.class,
    qualifiers = "w411dp-h891dp-420dpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaterOrdersTest {

  /**
   * JUnit builds a new test instance for each test, so each test gets its own Device and no screen
   * carries over.
   */
  private final Device device = new Device();

  @Before
  public void start() {
    // The reset runs before launch, so a skip or voucher made by an earlier test is undone before
    // the app reads any order.
    BackendServer.start().reset();
    device.launch();
    device.tap("Sign in");
    device.type("email", "ann@example.com");
    device.type("password", "Secret123");
    // The "button" tap submits the form filled above, and every test below begins on the screen
    // that follows it.
    device.tap("button");
  }

  @Test
  public void currentBoxAndUpcomingOrders() {
    String current = device.screen();
    assertTrue(current, current.contains("Confirmed") && current.contains("Coming in your box"));
    assertTrue(current, current.contains("Beef tacos"));
    device.tap("Track box");
    // Tracking opens a page whose address carries the current box's order number, R9004, so the
    // text check can find it.
    assertTrue(device.screen(), device.screen().contains("/track/R9004"));
    device.back();
    device.tap("bookmark_button"); // the box's first recipe becomes a favourite
    device.tap("Favourites");
    assertTrue(device.screen(), device.screen().contains("Lemon chicken"));
    device.tap("Upcoming");
    String upcoming = device.screen();
    // Upcoming shows the next delivery date and a later week, 13 Jan 2027, on the same screen.
    assertTrue(upcoming, upcoming.contains("Delivery on Wed 6 Jan") && upcoming.contains("13 Jan 2027"));
    assertTrue(upcoming, upcoming.contains("Lentil curry"));
    device.back();
    assertTrue(device.screen(), device.screen().contains("Coming in your box"));
    // The order/R9001 deep link, opened from the current box, leads to that order's checkout.
    device.link("order/R9001");
    assertTrue(device.screen(), device.screen().contains("Check out"));
  }

  @Test
  public void aSkipNeedsAReasonAndIsUndone() throws Exception {
    device.tap("Upcoming");
    device.tap("Skip this week");
    // Until a reason is picked, the confirm button is absent and find returns null, so a skip
    // cannot be sent without a reason.
    assertTrue(device.screen(), device.find("Skip delivery") == null);
    device.tap("I'm away");
    device.tap("Skip delivery");
    assertTrue(device.screen(), device.screen().contains("Skipped: Wed 6 Jan"));
    assertEquals("skipped", Served.order("R9001").path("status").asText());
    assertEquals("11", Served.order("R9001").path("skip_reason_id").asText());

    device.tap("Unskip this week");
    assertTrue(device.screen(), device.screen().contains("Delivery on Wed 6 Jan"));
    // Unskipping changes the stored status back to editable, not only the text on screen.
    assertEquals("editable", Served.order("R9001").path("status").asText());
  }

  @Test
  public void orderSummaryAndPriceBreakdownShowTheVoucher() {
    device.tap("Upcoming");
    device.tap("Manage");
    device.tap("Add a voucher");
    device.type("voucher", "BOX5");
    device.tap("Apply voucher");
    // Tapping the title opens the order summary, where the delivery address is shown.
    device.tap("title");
    assertTrue(device.screen(), device.screen().contains("12 Harbour Street, Sydney 2000"));
    device.tap("Price breakdown");
    String breakdown = device.screen();
    // After BOX5 is applied, the breakdown lists a Discount line and $54.90, and offers Done to
    // close it.
    assertTrue(breakdown, breakdown.contains("Discount") && breakdown.contains("$54.90") && breakdown.contains("Done"));
  }

  @Test
  public void pastBoxesArePaged() {
    device.tap("Account");
    device.tap("Past boxes");
    // Advances one second of device time so the first page of past boxes can load before the
    // screen is read.
    device.pass(Duration.ofSeconds(1));
    assertTrue(device.screen(), device.screen().contains("R8001"));
    assertFalse(device.screen(), device.screen().contains("R7990"));
    // Scrolls at most four times and stops as soon as R7990 appears, so a page that never loads
    // fails the assertion below instead of looping forever.
    for (int page = 0; page < 4 && !device.screen().contains("R7990"); page++) {
      device.scroll(false);
    }
    assertTrue(device.screen(), device.screen().contains("R7990"));
    // No loading indicator remains once the page holding R7990 is in.
    assertNull(device.screen(), device.find("loading"));
  }
}
