package com.galdario;

import static com.galdario.Served.get;
import static com.galdario.Served.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.galdario.activity.main.orders.OrdersSpecialCheckoutActivity;
import com.galdario.views.orders.OrdersDetailsStatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SpecialTest {

  private final Device device = new Device();

  @Before
  public void logIn() {
    // The back end is reset before each launch so that every test sees the same special, voucher
    // and order data.
    BackendServer.start().reset();
    device.launch();
    device.logIn("ann@example.com", "Secret123");
  }

  @Test
  public void ordersTheAvailableSpecialWithAVoucher() throws Exception {
    device.tap("Deliveries");
    // Scrolls down at most 15 times; the screen text tags views with resource ids as "#name", so
    // the loop stops once the add-on menu is on screen.
    for (int i = 0; i < 15 && !device.screen().contains("#order_addon_item_view_menu"); i++) {
      device.scroll(false);
    }
    // The special's card in its own colours: header colour behind the title, primary colour on the add-ons.
    assertEquals(Color.parseColor("#1B5E20"), background(ancestor(device.find("Holiday feast"), OrdersDetailsStatusView.class)));
    assertEquals(Color.parseColor("#2E7D32"), ((TextView) device.find("order_addon_item_view_menu")).getCurrentTextColor());
    device.tap("order_addon_item_view_menu");
    assertTrue(device.screen(), device.screen().contains("Glazed ham"));
    device.tap("Add");
    assertTrue(device.screen(), device.screen().contains("$49.90"));
    device.tap("orders_edit_voucher");
    // An unknown code is tried first, so the flash message proves the refusal before a good code
    // is applied.
    device.type("view_dialog_input", "NOPE");
    device.tap("Apply");
    assertTrue(device.screen(), device.flashed("This voucher could not be applied."));
    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "FEAST10");
    device.tap("Apply");
    // With the voucher applied, the price drops by 10.00, from 49.90 to 39.90.
    assertTrue(device.screen(), device.screen().contains("$39.90"));
    device.tap("Place order");
    // The confirmation lists the chosen add-on and the delivery it comes with.
    assertTrue(device.screen(), device.screen().contains("\"Festive roast box\"  #orders_special_confirmation_addon_title"));
    assertTrue(device.screen(), device.screen().contains("\"Quantity: 1\"  #orders_special_confirmation_addon_quantity"));
    assertTrue(device.screen(), device.screen().contains("\"Roast bundle arrives on Friday, 15 Jan, 8:00 AM - 12:00 PM\""));
    assertTrue(device.screen(), device.screen().contains("Total: $39.90"));
    // The dialog lists its views before the activity's, so "Place order" finds the dialog's button
    // once scrolling has brought it into view.
    scrollDialogDown();
    device.tap("Place order");

    assertTrue(device.screen(), device.flashed("Your order has been placed."));
    JsonNode placed = order("S9103");
    assertEquals("2027-01-15", placed.path("delivery_date").asText());
    // A tolerance of 0.001 lets the double total match 39.9.
    assertEquals(39.9, placed.path("total_price").asDouble(), 0.001);
    assertEquals(71, placed.path("special_id").asInt());
    assertEquals(1, placed.path("addons").get(0).path("quantity").asInt());
    // The new order's card on the orders tab (above the special's card), in the special's colours.
    for (int i = 0; i < 15 && !device.screen().contains("#orders_special_order_item_date"); i++) {
      device.scroll(true);
    }
    // The date view's parent is taken to be the whole card, so the other texts and the
    // announcement view are searched within it.
    View card = (View) device.find("orders_special_order_item_date").getParent();
    assertTrue(device.screen(), Device.shows(card, "Friday 15 January"));
    assertTrue(device.screen(), Device.shows(card, "Festive roast box"));
    assertEquals(Color.parseColor("#1B5E20"), background(card.findViewById(R.id.announcement_view)));
    device.tap("Edit delivery");
    // Checked switches and check boxes show as " [x]" in the screen text.
    assertTrue(device.screen(), device.screen().contains("\"Fri\" [x]"));
    assertTrue(device.screen(), device.screen().contains("Delivery time 8:00 AM - 12:00 PM"));
  }

  @Test
  public void aVoucherRefusedAfterAnAppliedOneLeavesTheFullPriceToConfirm() {
    device.tap("Deliveries");
    for (int i = 0; i < 15 && !device.screen().contains("#order_addon_item_view_menu"); i++) {
      device.scroll(false);
    }
    device.tap("order_addon_item_view_menu");
    device.tap("Add");
    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "FEAST10");
    device.tap("Apply");
    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "NOPE");
    device.tap("Apply");
    device.tap("Place order");
    assertTrue(device.screen(), device.screen().contains("Total: $49.90"));
  }

  @Test
  public void aSpecialOrderOverTheLimitAsksToConfirmThePayment() throws Exception {
    // Opens the checkout directly with an intent built on the current top activity, without going
    // through the Deliveries tab.
    device.start(OrdersSpecialCheckoutActivity.getIntent(device.top(), 71, 81));
    device.tap("Add");
    assertTrue(device.screen(), device.screen().contains("$69.80"));
    device.tap("prominentButton");
    scrollDialogDown();
    device.tap("Place order");
    assertTrue(device.screen(), device.screen().contains("Confirm your payment"));
    device.tap("Open browser");

    // The phone records intents for components outside the app's package, so the last one must be
    // the browser opened at the account's orders page.
    assertTrue(device.outside().toString(), device.outside().get(device.outside().size() - 1).getDataString().endsWith("/accounts/orders"));
    // The current orders have no special, so the order over the limit is not yet placed.
    assertFalse(get("/users/1001/orders/current.json?token=tok-ann-1001").toString().contains("\"special\""));
  }

  /** Scrolls the open dialog to its end, as a person does to reach its buttons. */
  private void scrollDialogDown() {
    // Uses the newest dialog's window; settle runs the looper and draws a frame so the scroll
    // takes effect.
    scrollView(ShadowDialog.getLatestDialog().getWindow().getDecorView()).fullScroll(View.FOCUS_DOWN);
    device.settle();
  }

  private static ScrollView scrollView(View view) {
    // Searches depth first and stops descending at the first ScrollView; it returns null when the
    // tree has none.
    for (int i = 0; view instanceof ViewGroup && !(view instanceof ScrollView) && i < ((ViewGroup) view).getChildCount(); i++) {
      ScrollView found = scrollView(((ViewGroup) view).getChildAt(i));
      if (found != null) {
        return found;
      }
    }
    return view instanceof ScrollView ? (ScrollView) view : null;
  }

  private static View ancestor(View view, Class<?> type) {
    // Checks the view itself first, then each parent that is a View; it returns null when none
    // matches.
    while (view != null && !type.isInstance(view)) {
      view = view.getParent() instanceof View ? (View) view.getParent() : null;
    }
    return view;
  }

  private static int background(View view) {
    // Throws ClassCastException unless the background is a plain ColorDrawable.
    return ((ColorDrawable) view.getBackground()).getColor();
  }
}
