package com.galdario;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * What the back-end stand-in now holds, read back over HTTP: as ann (tok-ann-1001), unless the
 * path's query names another token.
 */
final class Served {

  private Served() {
  }

  static HttpResponse<String> send(String method, String path, String body) throws Exception {
    return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
        "http://127.0.0.1:" + Integer.getInteger("backend.port", 8099) + path))
        .header("Authorization", "Bearer tok-ann-1001")
        .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body))
        .build(), HttpResponse.BodyHandlers.ofString());
  }

  static JsonNode get(String path) throws Exception {
    return new ObjectMapper().readTree(send("GET", path, null).body());
  }

  /** Ann's current order with that number. */
  static JsonNode order(String number) throws Exception {
    JsonNode orders = get("/users/1001/orders/current.json");
    for (JsonNode order : orders) {
      if (number.equals(order.path("number").asText())) {
        return order;
      }
    }
    throw new AssertionError("no order " + number + " in " + orders);
  }
}
