package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.galdario.activity.main.orders.OrdersEditActivity;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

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
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "NOPE");
    device.tap("Apply");
    assertTrue(device.screen(), flashed("This voucher could not be applied."));
    assertEquals(59.9, order("R9001").path("total_price").asDouble(), 0.001);

    device.tap("orders_edit_voucher");
    device.type("view_dialog_input", "WELCOME10");
    device.tap("Apply");
    assertTrue(device.screen(), flashed("Your voucher has been applied."));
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
    assertTrue(device.screen(), flashed("Your delivery is back on."));
  }

  @Test
  public void fruitBoxIsAddedAndRemovedWithAReason() throws Exception {
    device.logIn("ann@example.com", "Secret123");
    device.start(OrdersEditActivity.getIntent(device.top(), order("R9001").toString()));
    device.tap("orders_edit_fruitbox_switch");
    assertTrue(device.screen(), flashed("The fruit box has been added to this delivery."));
    assertEquals("fruitbox", order("R9001").path("addons").path(0).path("name").asText());

    device.tap("orders_edit_fruitbox_switch");
    device.tap("I have enough fruit");
    device.tap("Send");
    assertTrue(device.screen(), flashed("The fruit box has been removed from this delivery."));
    assertEquals(0, order("R9001").path("addons").size());
  }

  /** Whether the flash message last told that text (it hides itself after a few seconds). */
  private boolean flashed(String text) {
    return Device.shows(device.top().findViewById(R.id.flash_message), text);
  }

  /** What the server now answers at that path. */
  private static JsonNode get(String path) throws Exception {
    HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
        "http://127.0.0.1:" + Integer.getInteger("backend.port", 8099) + path))
        .build(), HttpResponse.BodyHandlers.ofString());
    return new ObjectMapper().readTree(response.body());
  }

  /** The member's current order with that number, as the server now holds it. */
  private static JsonNode order(String number) throws Exception {
    JsonNode orders = get("/users/1001/orders/current.json?token=tok-ann-1001");
    for (JsonNode order : orders) {
      if (number.equals(order.path("number").asText())) {
        return order;
      }
    }
    throw new AssertionError("no order " + number + " in " + orders);
  }
}
