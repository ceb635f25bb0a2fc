/*
 * Tests the orders screens of the app under com.galdario.activity, on a reset back end with the
 * app launched; each test logs in itself as Ann or Ben. Order editing is opened with the order
 * JSON that Served.order returns, and each change is checked both by the flashed message and by
 * reading the order back through Served. The helpers list, pull, dishRating and touch reach into
 * the views to scroll the orders list, drag it to refresh, read the first dish's stars, and tap
 * the rating bar at a fraction of its width.
 */
package com.galdario;

import static com.galdario.Served.get;
import static com.galdario.Served.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.activity.WebViewActivity;
import com.galdario.activity.main.orders.OrdersDetailsActivity;
import com.galdario.activity.main.orders.OrdersEditActivity;
import com.galdario.adapters.OrdersViewPagerAdapter;
import com.galdario.views.orders.OrdersView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

  private final Device device = new Device();

  @Before
  public void launch() {
    BackendServer.start().reset();
    device.launch();
  }

  @Test
  public void upcomingOrderTakesAVoucherAndRefusesABadOne() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    // OrdersEditActivity takes the order as JSON text, so the server's copy of R9001 is passed in.
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "NOPE");
    device.tap("Apply");
    assertTrue(device.screen(), device.flashed("This voucher could not be applied."));
    // A refused voucher leaves the total at 59.9.
    assertEquals(59.9, order("R9001").path("total_price").asDouble(), 0.001);

    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "WELCOME10");
    device.tap("Apply");
    assertTrue(device.screen(), device.flashed("Your voucher has been applied."));
    // WELCOME10 lowers the total by 10, from 59.9 to 49.9; the 0.001 delta absorbs double
    // rounding.
    assertEquals(49.9, order("R9001").path("total_price").asDouble(), 0.001);
  }

  @Test
  public void upcomingOrderIsSkippedWithAReasonAndUnskipped() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("Skip delivery");
    device.tap("I'm away");
    device.tap("Send and skip");
    assertEquals("skipped", order("R9001").path("status").asText());
    assertEquals("11", order("R9001").path("skip_reason_id").asText());
    assertTrue(device.screen(), device.screen().contains("Unskip delivery"));

    device.tap("Unskip delivery");
    assertEquals("editable", order("R9001").path("status").asText());
    assertTrue(device.screen(), device.flashed("Your delivery is back on."));
  }

  @Test
  public void anUnskipTheServerRefusesIsShown() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9002").toString()));
    // Meanwhile the delivery was put back on elsewhere, so the server refuses this unskip.
    Served.send("PUT", "/orders/R9002/unskip?token=tok-ann-1001", "{}");
    device.tap("Unskip delivery");
    // The server's refusal reaches the member as this flashed message.
    assertTrue(device.screen(), device.flashed("Your delivery could not be unskipped."));
  }

  @Test
  public void fruitBoxIsAddedAndRemovedWithAReason() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("orders_edit_fruitbox_switch");
    assertTrue(device.screen(), device.flashed("The fruit box has been added to this delivery."));
    // Once the switch is on, the fruit box is R9001's first addon.
    assertEquals("fruitbox", order("R9001").path("addons").path(0).path("name").asText());

    // Turning the switch off asks for a reason, and only after it is sent is the addon list empty.
    device.tap("orders_edit_fruitbox_switch");
    device.tap("I have enough fruit");
    device.tap("Send");
    assertTrue(device.screen(), device.flashed("The fruit box has been removed from this delivery."));
    assertEquals(0, order("R9001").path("addons").size());
  }

  @Test
  public void upcomingAndPastOrdersAreListedPagedAndRefreshed() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.tap("Deliveries");
    assertTrue(device.screen(), device.screen().contains("Delivered on Wednesday 16 December"));

    device.tap("Past");
    assertTrue(device.screen(), device.screen().contains("Delivered on Wednesday 9 December"));
    // Two large scrolls, each followed by settle, load further pages until the list holds 18 rows
    // and reaches 12 August.
    list().scrollBy(0, 100000);
    device.settle();
    list().scrollBy(0, 100000);
    device.settle();
    assertTrue(device.screen(), device.screen().contains("Delivered on Wednesday 12 August"));
    assertEquals(18, list().getIAdapter().getItemCount());

    list().scrollBy(0, -100000);
    device.settle();
    // Back at the top, pulling down refreshes the list and drops the extra pages: 18 rows before,
    // 16 after.
    pull(list());
    assertEquals(16, list().getIAdapter().getItemCount());
    assertTrue(device.screen(), device.screen().contains("Delivered on Wednesday 9 December"));
  }

  @Test
  public void stoppedMemberWithNoPastOrdersReactivatesFromTheHeader() throws Exception {
    // Ben is a stopped member with no past orders.
    device.logIn("ben@example.com", "Secret456");
    device.tap("Deliveries");
    device.tap("Past");
    assertTrue(device.screen(), device.screen().contains("You have no past deliveries yet."));

    device.tap("Upcoming");
    assertTrue(device.screen(), device.screen().contains("Your membership is paused"));
    device.tap("Reactivate");
    // The back end clears membership_cancelled_at only after both Reactivate taps.
    device.tap("Reactivate");
    assertTrue(get("/users/1002.json?token=tok-ben-1002").path("membership_cancelled_at").isNull());
    assertFalse(device.screen(), device.screen().contains("Your membership is paused"));
  }

  @Test
  public void pastOrderDetailsRateARecipeWithAReason() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.tap("Deliveries");
    device.tap("Past");
    device.tap("Rate dishes");
    assertTrue(device.top() instanceof OrdersDetailsActivity);
    String shown = device.screen();
    assertTrue(shown, shown.contains("Rate your dishes") && shown.contains("1 (1 dish)") && device.find("Beef tacos") != null);
    // -1 means the first dish's stars are hidden, so it has no rating yet.
    assertEquals(-1f, dishRating(), 0f);

    // A touch at 10% of the bar's width gives one star, which then asks for a reason.
    touch(device.top().findViewById(R.id.orders_details_summary_recipe_additional_rating), 0.1f);
    device.tap("Took too long");
    device.tap("Send");
    // The first past order's first recipe now holds rating 1 with reason rl-2, the "Took too long"
    // choice.
    JsonNode rating = get("/users/1001/orders/past.json?token=tok-ann-1001").path("data").get(0)
        .path("recipes").get(0).path("rating");
    assertEquals(1, rating.path("rating").asInt());
    assertEquals("rl-2", rating.path("event_reason_id").asText());
    assertEquals(1f, dishRating(), 0f);

    device.back();
    device.tap("Rate dishes");
    // When reopened, the details carry order R8001 in the order_details extra and show the stored
    // star.
    assertTrue(device.top().getIntent().getStringExtra("order_details"),
        device.top().getIntent().getStringExtra("order_details").contains("\"number\":\"R8001\""));
    assertEquals(1f, dishRating(), 0f);
  }

  @Test
  public void deliveredOrderDetailsShowBothRecipesAndTrackTheDelivery() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.tap("Deliveries");
    device.tap("Rate dishes");
    device.scroll(false);
    String shown = device.screen();
    assertTrue(shown, shown.contains("Beef tacos") && shown.contains("Lentil curry"));
    // The portions line for this order reads 2 (2 dishes).
    assertEquals("2 (2 dishes)", ((TextView) device.top().findViewById(R.id.orders_details_portions_value)).getText().toString());

    device.tap("Track delivery");
    assertTrue(device.top() instanceof WebViewActivity);
    // Tracking opens WebViewActivity with extras that include /track/R9005.
    assertTrue(device.top().getIntent().getExtras().toString(),
        device.top().getIntent().getExtras().toString().contains("/track/R9005"));
  }

  @Test
  public void skippedCardIsUnskippedFromItsButton() throws Exception {
    // The card's listener leaves the unskip controller while it tells its listeners.
    device.logIn("ann@example.com", "Secret123");
    device.tap("Deliveries");
    // Scrolls at most 15 times until an Unskip button appears, so the loop ends even if none ever
    // does.
    for (int card = 0; card < 15 && device.find("Unskip") == null; card++) {
      device.scroll(false);
    }
    device.tap("Unskip");
    assertTrue(device.screen(), device.flashed("Your delivery is back on."));
    // Unskipping from the card leaves R9002 editable.
    assertEquals("editable", order("R9002").path("status").asText());
  }

  /** The list of the orders page on the screen. */
  private IRecyclerView list() {
    // The pager's adapter returns the OrdersView of the current page, Upcoming or Past, and its
    // list is taken from that view.
    ViewPager pager = device.top().findViewById(R.id.orders_view_pager);
    return ((OrdersView) ((OrdersViewPagerAdapter) pager.getAdapter()).getView(pager.getCurrentItem()))
        .getOrdersRecyclerView();
  }

  /** A finger drawn down the list from its top, as to refresh it. */
  private void pull(IRecyclerView list) {
    long now = SystemClock.uptimeMillis();
    // Presses at y 10, moves in 40-pixel steps from 40 to 400 (ten moves) and lifts at 400, making
    // a 390-pixel drag over 500 ms; settle then lets the refresh finish.
    list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
    for (int y = 40; y <= 400; y += 40) {
      list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
    }
    list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 50, 400, 0));
    device.settle();
  }

  /** The stars the first dish's row of the order details shows, or -1 when it shows none. */
  private float dishRating() {
    android.widget.RatingBar stars = device.top().findViewById(R.id.orders_details_summary_recipe_rating);
    // Returns -1 when the stars are hidden, so callers can tell "no rating" apart from a shown
    // rating.
    return stars.getVisibility() == android.view.View.VISIBLE ? stars.getRating() : -1;
  }

  /** A finger lifted at that fraction of the rating bar's width. */
  private void touch(android.view.View bar, float fraction) {
    long now = SystemClock.uptimeMillis();
    // For example, a 200-pixel-wide bar with fraction 0.1 is touched at x 20, with y fixed at 5
    // near the top edge.
    float x = bar.getWidth() * fraction;
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    device.settle();
  }
}
