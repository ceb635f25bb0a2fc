/*
 * Stand-in for the app's own back-end: the later (Kotlin) program's support screen and its web view.
 * - GraphQL SupportOrders ({ supportOrders { orders { id number isCurrent } } }): the member's orders
 *   that help can be asked about (on their way, at home or past), newest first; isCurrent marks the
 *   one delivered last (at home, else the newest).
 * - The file store's signing call, POST /steak/signed-url {"bucket", "request": {"key"}} (the app
 *   calls https://beef.example/steak/, which its app session interceptor sends here): a link to the
 *   complaint form of one of the member's orders (key "complaints/<order number>"), valid for 15
 *   minutes, as {"data": {"signedUrl": {"url", "extra": {"first": "signature", "second": <hmac>}}}}.
 * - The signed page itself, GET /steak/<bucket>/complaints/<order number>?expires=..&signature=..
 *   (the complaint form, from the order's data), and its POST {"comment"} (sent by the form's script),
 *   which keeps the complaint on the order ("complaints"); the script then tells the app
 *   (window.Android.sendMessage("complaint-automation-done")), whose web view closes.
 * The orders are the Java program's (data/orders.json), so a complaint shows on the same order there.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class LaterSupportArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  /** The store's host as the app names it; the links it signs point there. */
  static final String STORE_BASE = "https://beef.example/steak/";

  private static final Pattern COMPLAINT_KEY = Pattern.compile("complaints/([A-Za-z0-9-]+)");
  private static final Pattern STORED = Pattern.compile("/steak/([a-z0-9-]+)/(complaints/[A-Za-z0-9-]+)");
  private static final Set<String> SUPPORTED = Set.of("in_progress", "at_home", "past");
  private static final long VALID_MILLIS = 15 * 60 * 1000L;

  /** Signs the links of this run of the server only. */
  private final byte[] secret = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    if (method.equals("POST") && path.equals("/steak/signed-url")) {
      return sign(server, member, body.path("bucket").asText(""), body.path("request").path("key").asText(""));
    }
    Matcher m = STORED.matcher(path);
    if (m.matches() && (method.equals("GET") || method.equals("POST"))) {
      return page(server, method, m.group(1), m.group(2), query, body);
    }
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    if (!operation.equals("SupportOrders")) {
      return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    List<JsonNode> orders = supportOrders(server, member);
    String current = null;
    for (JsonNode order : orders) {
      if ("at_home".equals(order.path("status").asText())) {
        current = order.path("number").asText();
        break;
      }
    }
    if (current == null && !orders.isEmpty()) {
      current = orders.get(0).path("number").asText();
    }
    ObjectNode result = NODES.objectNode();
    ArrayNode shown = result.putObject("data").putObject("supportOrders").putArray("orders");
    for (JsonNode order : orders) {
      shown.addObject()
          .put("id", order.path("id").asText())
          .put("number", order.path("number").asText())
          .put("isCurrent", order.path("number").asText().equals(current));
    }
    return BackendServer.ok(result);
  }

  /** The member's orders on their way, at home or past, newest delivery first. */
  private static List<JsonNode> supportOrders(BackendServer server, JsonNode member) {
    String userId = member.path("user").path("id").asText();
    List<JsonNode> orders = new ArrayList<>();
    for (JsonNode order : server.data().path("orders")) {
      if (order.path("user_id").asText().equals(userId) && SUPPORTED.contains(order.path("status").asText())) {
        orders.add(order);
      }
    }
    orders.sort(Comparator.comparing((JsonNode o) -> o.path("delivery_date").asText()).reversed());
    return orders;
  }

  private static ObjectNode order(BackendServer server, String userId, String number) {
    for (JsonNode order : server.data().path("orders")) {
      if (order.path("number").asText().equals(number) && (userId == null || order.path("user_id").asText().equals(userId))) {
        return (ObjectNode) order;
      }
    }
    return null;
  }

  private BackendServer.Reply sign(BackendServer server, JsonNode member, String bucket, String key) {
    if (member == null) {
      return BackendServer.error(401, "sign in first");
    }
    Matcher m = COMPLAINT_KEY.matcher(key);
    if (bucket.isEmpty() || !m.matches()) {
      return BackendServer.error(422, "no object " + bucket + "/" + key);
    }
    ObjectNode order = order(server, member.path("user").path("id").asText(), m.group(1));
    if (order == null || !SUPPORTED.contains(order.path("status").asText())) {
      return BackendServer.error(404, "no order " + m.group(1) + " to ask help about");
    }
    long expires = System.currentTimeMillis() + VALID_MILLIS;
    ObjectNode result = NODES.objectNode();
    ObjectNode signed = result.putObject("data").putObject("signedUrl");
    signed.put("url", STORE_BASE + bucket + "/" + key + "?expires=" + expires);
    signed.putObject("extra").put("first", "signature").put("second", signature(bucket, key, expires));
    return BackendServer.ok(result);
  }

  private BackendServer.Reply page(BackendServer server, String method, String bucket, String key,
      Map<String, String> query, JsonNode body) {
    long expires;
    try {
      expires = Long.parseLong(query.getOrDefault("expires", ""));
    } catch (NumberFormatException e) {
      return html(403, "Link not valid", "This link is not signed.", "");
    }
    if (!signature(bucket, key, expires).equals(query.get("signature"))) {
      return html(403, "Link not valid", "This link's signature does not match.", "");
    }
    if (expires < System.currentTimeMillis()) {
      return html(403, "Link expired", "This link has expired. Open the complaint form from the app again.", "");
    }
    Matcher m = COMPLAINT_KEY.matcher(key);
    ObjectNode order = m.matches() ? order(server, null, m.group(1)) : null;
    if (order == null) {
      return html(404, "Order not found", "There is no order " + key + ".", "");
    }
    String number = order.path("number").asText();
    if (method.equals("POST")) {
      String text = body.path("comment").asText("").trim();
      if (text.isEmpty()) {
        return html(422, "Report a problem", "Please tell us what went wrong with order " + number + ".", "");
      }
      ArrayNode complaints = order.has("complaints") ? (ArrayNode) order.get("complaints") : order.putArray("complaints");
      complaints.addObject().put("comment", text).put("reported_at", java.time.Instant.now().toString());
      return html(200, "Thank you", "We received your report about order " + number
          + ". Our team will get back to you.", "<a href=\"/close\">Done</a>");
    }
    String action = "/steak/" + bucket + "/" + key + "?expires=" + expires + "&signature=" + query.get("signature");
    return html(200, "Report a problem",
        "Order " + number + ", delivered on " + order.path("delivery_date").asText()
            + ". Tell us what was missing or damaged.",
        "<textarea id=\"comment\"></textarea><input type=\"file\" id=\"photo\" accept=\"image/*\">"
            + "<button onclick=\"send()\">Send</button><script>function send(){fetch('" + escape(action) + "',"
            + "{method:'POST',headers:{'Content-Type':'application/json'},"
            + "body:JSON.stringify({comment:document.getElementById('comment').value})})"
            + ".then(function(r){if(r.ok&&window.Android){Android.sendMessage('complaint-automation-done');}});}"
            + "</script>");
  }

  private String signature(String bucket, String key, long expires) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(secret, "HmacSHA256"));
      byte[] out = mac.doFinal((bucket + "/" + key + "\n" + expires).getBytes(StandardCharsets.UTF_8));
      return HexFormat.of().formatHex(out);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  private static BackendServer.Reply html(int status, String title, String text, String extra) {
    String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
        + "<body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p>" + extra + "</body></html>";
    return new BackendServer.Reply(status, new TextNode(page));
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
