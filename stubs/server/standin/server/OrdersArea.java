/*
 * Stand-in for the app's own back-end: what the orders jobs call. The orders tab's own actions on
 * an order (voucher, skip, unskip, fruit-box add-on, edited notification), the reasons and their
 * labels for skipping an order or its fruit box, and restarting a stopped membership. Recipe
 * ratings and their reasons are RecipesArea's (it also notes a rating on the order's recipe).
 * Answers are computed from data (stubs/server/data/orders.json: "orders", "order_reasons" (settings.json has its own "reasons"),
 * "promotions") and every change stays in it.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrdersArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  private static final Pattern ORDER_ACTION =
      Pattern.compile("/orders/([^/]+)/(apply_promotion|skip|unskip|add_ons|edited_notification)");
  private static final Pattern ORDER_ADDON = Pattern.compile("/orders/([^/]+)/add_ons/([^/]+)");
  private static final Pattern REASONS = Pattern.compile("/event_types/([^/]+)/reasons");
  private static final Pattern MEMBERSHIP_START = Pattern.compile("/users/([^/]+)/membership/start\\.json");

  /** The reason keys served here, with the translation section that labels them. */
  private static final Map<String, String> REASON_SECTIONS = new LinkedHashMap<>();

  static {
    REASON_SECTIONS.put("skip_order", "javascript.accounts.orders.edit_modal_skip_order.reasons");
    REASON_SECTIONS.put("order_skip_fruitbox", "javascript.accounts.add_ons.fruitbox.order_skip_fruitbox.reasons_modal");
  }

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    Matcher m;
    if (method.equals("GET") && path.equals("/translations") && REASON_SECTIONS.containsValue(query.get("key"))) {
      return translations(server, query.get("key"));
    }
    if (method.equals("GET") && (m = REASONS.matcher(path)).matches() && REASON_SECTIONS.containsKey(m.group(1))) {
      return reasons(server, m.group(1), query.get("product_type"));
    }
    if ((m = MEMBERSHIP_START.matcher(path)).matches() && method.equals("POST")) {
      if (!isMember(member, m.group(1))) {
        return BackendServer.error(401, "not signed in as user " + m.group(1));
      }
      ((ObjectNode) member.get("user")).putNull("membership_cancelled_at");
      return BackendServer.ok(NODES.objectNode());
    }
    boolean addon = (m = ORDER_ADDON.matcher(path)).matches() && method.equals("DELETE");
    if (!addon && !((m = ORDER_ACTION.matcher(path)).matches())) {
      return null;
    }
    if (member == null) {
      return BackendServer.error(401, "sign in first");
    }
    ObjectNode order = order(server, member, m.group(1));
    if (order == null) {
      return BackendServer.error(404, "no order " + m.group(1));
    }
    if (addon) {
      return removeAddon(order, m.group(2));
    }
    switch (method + " " + m.group(2)) {
      case "PUT apply_promotion":
        return applyPromotion(server, order, body.path("promotion_code").asText(""));
      case "PUT skip":
        if (!"editable".equals(order.path("status").asText())) {
          return BackendServer.error(422, "Only an editable order can be skipped.");
        }
        order.put("status", "skipped");
        order.put("skip_reason_id", body.path("event_reason_id").asText());
        order.put("skip_comment", body.path("comment").asText(""));
        return BackendServer.ok(shown(order));
      case "PUT unskip":
        if (!"skipped".equals(order.path("status").asText())) {
          return BackendServer.error(422, "Only a skipped order can be unskipped.");
        }
        order.put("status", "editable");
        order.remove("skip_reason_id");
        order.remove("skip_comment");
        return BackendServer.ok(shown(order));
      case "POST add_ons":
        return addAddons(server, order, body.path("add_on_ids"));
      case "POST edited_notification":
        order.put("edited_notifications", order.path("edited_notifications").asInt() + 1);
        return BackendServer.ok(NODES.objectNode());
      default:
        return BackendServer.error(404, "no route " + method + " " + path);
    }
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    return null;
  }

  private static boolean isMember(JsonNode member, String userId) {
    return member != null && member.path("user").path("id").asText().equals(userId);
  }

  /** The member's order with that number (or id). */
  private static ObjectNode order(BackendServer server, JsonNode member, String number) {
    String userId = member.path("user").path("id").asText();
    for (JsonNode order : server.data().path("orders")) {
      if (order.path("user_id").asText().equals(userId)
          && (order.path("number").asText().equals(number) || order.path("id").asText().equals(number))) {
        return (ObjectNode) order;
      }
    }
    return null;
  }

  /** The order as the app reads it: without the server's own fields. */
  private static ObjectNode shown(ObjectNode order) {
    ObjectNode shown = order.deepCopy();
    for (String own : new String[] {"user_id", "skip_reason_id", "skip_comment", "promotion_code",
        "edited_notifications", "removed_addons"}) {
      shown.remove(own);
    }
    return shown;
  }

  private static BackendServer.Reply applyPromotion(BackendServer server, ObjectNode order, String code) {
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.error(422, "A voucher can only be applied to an editable order.");
    }
    if (order.hasNonNull("promotion_code")) {
      return BackendServer.error(422, "This order already has the voucher " + order.get("promotion_code").asText() + ".");
    }
    for (JsonNode promotion : server.data().path("promotions")) {
      if (promotion.path("code").asText().equalsIgnoreCase(code.trim())) {
        double total = order.path("total_price").asDouble();
        double discounted = Math.max(0, total - promotion.path("amount").asDouble());
        order.put("total_price", Math.round(discounted * 100) / 100.0);
        order.put("promotion_code", promotion.path("code").asText());
        return BackendServer.ok(shown(order));
      }
    }
    return BackendServer.error(422, "The voucher code " + code + " is not valid.");
  }

  private static BackendServer.Reply addAddons(BackendServer server, ObjectNode order, JsonNode ids) {
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.error(422, "Add-ons can only be added to an editable order.");
    }
    ArrayNode addons = order.has("addons") && order.get("addons").isArray()
        ? (ArrayNode) order.get("addons") : order.putArray("addons");
    for (JsonNode id : ids) {
      JsonNode catalogue = null;
      for (JsonNode candidate : server.data().path("add_ons")) {
        if (candidate.path("id").asText().equals(id.asText())) {
          catalogue = candidate;
        }
      }
      if (catalogue == null) {
        return BackendServer.error(422, "no add-on " + id.asText());
      }
      boolean present = false;
      for (JsonNode existing : addons) {
        present |= existing.path("id").asText().equals(id.asText());
      }
      if (!present) {
        addons.add(catalogue.deepCopy());
        order.put("total_price", round(order.path("total_price").asDouble()
            + catalogue.path("price_per_unit").asDouble() * Math.max(1, catalogue.path("quantity").asInt(1))));
      }
    }
    return BackendServer.ok(shown(order));
  }

  private static BackendServer.Reply removeAddon(ObjectNode order, String addonId) {
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.error(422, "Add-ons can only be removed from an editable order.");
    }
    Iterator<JsonNode> addons = order.path("addons").iterator();
    while (addons.hasNext()) {
      JsonNode addon = addons.next();
      if (addon.path("id").asText().equals(addonId)) {
        addons.remove();
        order.put("total_price", round(order.path("total_price").asDouble()
            - addon.path("price_per_unit").asDouble() * Math.max(1, addon.path("quantity").asInt(1))));
        return BackendServer.ok(shown(order));
      }
    }
    return BackendServer.error(404, "the order has no add-on " + addonId);
  }

  private static double round(double value) {
    return Math.round(value * 100) / 100.0;
  }

  private static BackendServer.Reply reasons(BackendServer server, String key, String productType) {
    ArrayNode found = NODES.arrayNode();
    for (JsonNode reason : server.data().path("order_reasons").path(key)) {
      String type = reason.path("product_type").asText("");
      if (productType == null || type.isEmpty() || type.equals(productType)) {
        ObjectNode shown = reason.deepCopy();
        shown.remove("label");
        found.add(shown);
      }
    }
    return BackendServer.ok(found);
  }

  /** The labels of the reasons, under the translation section the app asks for. */
  private static BackendServer.Reply translations(BackendServer server, String section) {
    ObjectNode labels = NODES.objectNode();
    for (Map.Entry<String, String> entry : REASON_SECTIONS.entrySet()) {
      if (entry.getValue().equals(section)) {
        for (JsonNode reason : server.data().path("order_reasons").path(entry.getKey())) {
          labels.put(reason.path("key").asText(), reason.path("label").asText(reason.path("key").asText()));
        }
      }
    }
    ObjectNode result = NODES.objectNode();
    result.set("translations", labels);
    return BackendServer.ok(result);
  }
}
