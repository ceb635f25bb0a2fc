/* Stand-in for the app's own back-end: what the settings jobs call. */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SettingsArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  private static final Pattern USER = Pattern.compile("/users/([^/]+)\\.json");
  private static final Pattern PASSWORD = Pattern.compile("/users/([^/]+)/password\\.json");
  private static final Pattern FOOD_PREFERENCES = Pattern.compile("/users/([^/]+)/food_preferences\\.json");
  private static final Pattern PLAN = Pattern.compile("/users/([^/]+)/plan\\.json");
  private static final Pattern ADDRESSES = Pattern.compile("/users/([^/]+)/addresses");
  private static final Pattern ADD_ONS = Pattern.compile("/users/([^/]+)/add_ons");
  private static final Pattern ADD_ON = Pattern.compile("/users/([^/]+)/add_ons/([^/]+)");
  private static final Pattern STOP = Pattern.compile("/users/([^/]+)/membership/stop\\.json");
  private static final Pattern REASONS = Pattern.compile("/event_types/([^/]+)/reasons");

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    ObjectNode data = server.data();
    Matcher m;
    if (method.equals("GET") && path.equals("/translations")) {
      JsonNode translations = data.path("settings_translations").get(query.getOrDefault("key", ""));
      return translations == null ? null
          : BackendServer.ok(NODES.objectNode().set("translations", translations));
    }
    if (method.equals("GET") && (m = REASONS.matcher(path)).matches()) {
      JsonNode reasons = data.path("reasons").get(m.group(1));
      return reasons == null ? BackendServer.error(404, "no reasons for " + m.group(1))
          : BackendServer.ok(reasons);
    }
    Pattern[] own = {USER, PASSWORD, FOOD_PREFERENCES, PLAN, ADDRESSES, ADD_ONS, ADD_ON, STOP};
    for (Pattern pattern : own) {
      if (!(m = pattern.matcher(path)).matches() || (pattern == USER && !method.equals("PUT"))) {
        continue;
      }
      if (member == null || !member.path("user").path("id").asText().equals(m.group(1))) {
        return BackendServer.error(401, "not signed in as user " + m.group(1));
      }
      return memberRoute(data, pattern, method, m, (ObjectNode) member, query, body);
    }
    return null;
  }

  private BackendServer.Reply memberRoute(ObjectNode data, Pattern pattern, String method, Matcher m,
      ObjectNode member, Map<String, String> query, JsonNode body) {
    ObjectNode user = (ObjectNode) member.get("user");
    String userId = user.path("id").asText();
    if (pattern == USER) {
      if (body.path("user").has("vegetarian")) {
        user.put("vegetarian", body.path("user").path("vegetarian").asBoolean());
      }
      return BackendServer.ok(user);
    }
    if (pattern == PASSWORD && method.equals("PUT")) {
      String current = body.path("current_password").asText("");
      String password = body.path("password").asText("");
      if (!current.equals(member.path("password").asText())) {
        return BackendServer.error(422, "Current password is invalid.");
      }
      if (password.length() < 8) {
        return BackendServer.error(422, "Password is too short (minimum is 8 characters).");
      }
      member.put("password", password);
      return BackendServer.ok(NODES.objectNode().put("id", userId));
    }
    if (pattern == FOOD_PREFERENCES) {
      ObjectNode all = data.with("food_preferences");
      if (method.equals("PUT")) {
        ArrayNode stored = NODES.arrayNode();
        for (JsonNode preference : body.path("food_preferences")) {
          stored.addObject().put("id", preference.path("id").asText())
              .put("name", preference.path("name").asText())
              .put("enabled", preference.path("enabled").asBoolean());
        }
        all.set(userId, stored);
      }
      return method.equals("GET") || method.equals("PUT")
          ? BackendServer.ok(all.has(userId) ? all.get(userId) : NODES.arrayNode()) : null;
    }
    if (pattern == PLAN && method.equals("PUT")) {
      JsonNode change = body.path("plan");
      JsonNode chosen = null;
      for (JsonNode plan : data.path("plans")) {
        if (plan.path("id").asText().equals(change.path("plan_id").asText())) {
          chosen = plan;
        }
      }
      if (chosen == null) {
        return BackendServer.error(422, "no plan " + change.path("plan_id").asText());
      }
      ObjectNode plan = user.with("plan");
      plan.put("plan_id", chosen.path("id").asText());
      plan.put("product_type", chosen.path("product_type").asText());
      plan.put("number_of_meals", chosen.path("number_of_meals").asInt());
      plan.put("total_price", chosen.path("total_price").asDouble());
      if (change.hasNonNull("delivery_slot_id")) {
        plan.put("delivery_slot_id", change.path("delivery_slot_id").asText());
      }
      if (change.hasNonNull("wday")) {
        plan.put("wday", change.path("wday").asInt());
      }
      return BackendServer.ok(user);
    }
    if (pattern == ADDRESSES && method.equals("GET")) {
      JsonNode book = data.path("address_book").get(userId);
      return BackendServer.ok(book != null ? book : NODES.arrayNode());
    }
    if (pattern == ADD_ONS && method.equals("POST")) {
      String id = body.path("add_on").path("add_on_id").asText();
      for (JsonNode addOn : data.path("add_ons")) {
        if (addOn.path("id").asText().equals(id)) {
          ArrayNode addons = user.withArray("addons");
          for (JsonNode had : addons) {
            if (had.path("id").asText().equals(id)) {
              return BackendServer.error(422, "add-on " + id + " is already on the plan");
            }
          }
          addons.add(addOn.deepCopy());
          return BackendServer.ok(NODES.objectNode().put("add_on_id", id).put("status", "added"));
        }
      }
      return BackendServer.error(422, "no add-on " + id);
    }
    if (pattern == ADD_ON && method.equals("DELETE")) {
      ArrayNode addons = user.withArray("addons");
      ArrayNode left = NODES.arrayNode();
      for (int i = addons.size() - 1; i >= 0; i--) {
        if (addons.get(i).path("id").asText().equals(m.group(2))) {
          addons.remove(i);
          record(data, userId, "remove_add_on", m.group(2), query.get("event_reason_id"), query.get("comment"));
          for (JsonNode kept : addons) {
            left.add(kept.path("id").asText());
          }
          return BackendServer.ok(left);
        }
      }
      return BackendServer.error(404, "add-on " + m.group(2) + " is not on the plan");
    }
    if (pattern == STOP && method.equals("POST")) {
      if (!user.path("membership_cancelled_at").isNull() && user.has("membership_cancelled_at")) {
        return BackendServer.error(422, "The membership is already stopped.");
      }
      user.put("membership_cancelled_at", LocalDate.now().toString());
      record(data, userId, "stop_membership", null, body.path("event_reason_id").asText(null),
          body.path("comment").asText(null));
      return BackendServer.ok(NODES.objectNode().put("status", "stopped"));
    }
    return null;
  }

  private static void record(ObjectNode data, String userId, String event, String subject, String reasonId,
      String comment) {
    ObjectNode entry = data.withArray("settings_events").addObject();
    entry.put("user_id", userId).put("event", event).put("subject", subject)
        .put("event_reason_id", reasonId).put("comment", comment);
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    boolean ours = operation.equals("getDeliveryOptionsForZipcode_Android")
        || operation.equals("updateCustomerPlan") || operation.equals("updateCustomerAddressAndPlan_Android");
    if (!ours) {
      return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("not signed in");
    }
    ObjectNode data = server.data();
    ObjectNode user = (ObjectNode) member.get("user");
    ObjectNode plan = user.with("plan");
    ObjectNode result = NODES.objectNode();
    ObjectNode answer = result.putObject("data");
    if (operation.equals("getDeliveryOptionsForZipcode_Android")) {
      ObjectNode shown = answer.putObject("customer").put("__typename", "Customer")
          .putObject("userPlan").put("__typename", "UserPlan");
      shown.put("weekday", plan.path("wday").asInt());
      JsonNode slot = slot(data, plan.path("delivery_slot_id").asInt(-1));
      shown.set("timeSlot", slot == null ? null : timeSlot(slot, "SelectedTimeSlotOption"));
      ArrayNode options = shown.putArray("deliveryOptions");
      for (JsonNode option : data.path("delivery_options_by_zipcode").path(variables.path("zipcode").asText())) {
        ObjectNode shownOption = options.addObject().put("__typename", "DeliveryOption")
            .put("weekday", option.path("weekday").asInt());
        ArrayNode slots = shownOption.putArray("slots");
        for (JsonNode id : option.path("slots")) {
          slots.add(timeSlot(slot(data, id.asInt()), "TimeSlot"));
        }
      }
      return BackendServer.ok(result);
    }
    JsonNode wanted = variables.path("userPlan");
    JsonNode entry = variables.path("addressBookEntry").path("address");
    String zipcode = operation.equals("updateCustomerPlan")
        ? user.path("address").path("zipcode").asText() : entry.path("zipcode").asText();
    if (!offered(data, zipcode, wanted.path("weekday").asInt(), wanted.path("timeSlotId").asInt())) {
      return BackendServer.graphqlError("no delivery to " + zipcode + " on weekday "
          + wanted.path("weekday").asText() + " in slot " + wanted.path("timeSlotId").asText());
    }
    plan.put("wday", wanted.path("weekday").asInt());
    plan.put("delivery_slot_id", wanted.path("timeSlotId").asText());
    ObjectNode shownPlan = NODES.objectNode().put("__typename", "UserPlan")
        .put("weekday", plan.path("wday").asInt());
    shownPlan.putObject("timeSlot").put("__typename", "SelectedTimeSlotOption")
        .put("id", plan.path("delivery_slot_id").asInt());
    if (operation.equals("updateCustomerPlan")) {
      answer.set("updateCustomerPlan", shownPlan);
      return BackendServer.ok(result);
    }
    ObjectNode address = user.with("address");
    String[][] names = {{"firstName", "first_name"}, {"lastName", "last_name"}, {"line1", "line1"},
        {"line2", "line2"}, {"company", "company"}, {"houseNumber", "house_number"}, {"zipcode", "zipcode"},
        {"city", "city"}, {"type", "type"}, {"phone", "phone"}, {"instructions", "instructions"},
        {"stateId", "state_id"}, {"countryId", "country_id"}};
    ObjectNode shownAddress = NODES.objectNode().put("__typename", "Address")
        .put("id", address.path("id").asInt());
    for (String[] name : names) {
      if (entry.has(name[0])) {
        address.put(name[1], entry.path(name[0]).isNull() ? null : entry.path(name[0]).asText());
      }
      JsonNode value = address.path(name[1]);
      if (name[0].equals("stateId")) {
        shownAddress.set(name[0], value.isMissingNode() || value.isNull() ? null : NODES.numberNode(value.asInt()));
      } else {
        shownAddress.set(name[0], value.isMissingNode() || value.isNull() ? null : NODES.textNode(value.asText()));
      }
    }
    answer.putObject("updateCustomerAddressAndPlan").put("__typename", "UpdateCustomerAddressAndPlan")
        .<ObjectNode>set("address", shownAddress).set("userPlan", shownPlan);
    return BackendServer.ok(result);
  }

  private static boolean offered(ObjectNode data, String zipcode, int weekday, int slotId) {
    for (JsonNode option : data.path("delivery_options_by_zipcode").path(zipcode)) {
      for (JsonNode id : option.path("slots")) {
        if (option.path("weekday").asInt() == weekday && id.asInt() == slotId) {
          return true;
        }
      }
    }
    return false;
  }

  private static JsonNode slot(ObjectNode data, int id) {
    for (JsonNode slot : data.path("plan_time_slots")) {
      if (slot.path("id").asInt() == id) {
        return slot;
      }
    }
    return null;
  }

  private static ObjectNode timeSlot(JsonNode slot, String typename) {
    return NODES.objectNode().put("__typename", typename).put("id", slot.path("id").asInt())
        .put("from", slot.path("from").asText()).put("to", slot.path("to").asText());
  }
}
