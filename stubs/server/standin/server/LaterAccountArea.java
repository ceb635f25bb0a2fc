/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's account tab calls (its
 * membership, plan, order frequency, delivery day and date, deactivation, unpause, reactivation,
 * vouchers and account deletion), from the same members and orders as the Java generation's
 * SettingsArea and OrdersArea: the plan's day and slot are user.plan's wday and delivery_slot_id, a
 * stopped membership is user.membership_cancelled_at (so a stop in one program shows in the other),
 * vouchers are the "promotions" OrdersArea applies. What only this generation has is kept beside:
 * user.membership_paused_at (a paused membership), the member's order_frequency and an order's
 * delivery_slot_id. A deleted member leaves "members", so it can no longer sign in.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class LaterAccountArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  private static final List<String> OPERATIONS = Arrays.asList("UserData", "UserDeliveryData", "UserConfig",
      "StopMembership", "ResumeMembership", "ReactivateMembership", "DeleteAccount", "ApplyVoucher",
      "GetPromotions", "FrequencyOptions", "UpdateOrderFrequency", "GetDelivery", "SaveDelivery", "Delivery",
      "PlanInformation", "UpdatePlan", "EventReasons");

  private static final List<String> FREQUENCIES = Arrays.asList("WEEKLY", "TWO_WEEKS", "THREE_WEEKS", "FOUR_WEEKS");

  /** The reasons a member gives for an event, by the event type the app asks with. */
  private static final String STOP_REASONS = "stop_membership";
  private static final String REASON_TITLES = "javascript.accounts.stop_subscription.reasons_modal";

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    if (!OPERATIONS.contains(operation)) {
      return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    ObjectNode m = (ObjectNode) member;
    switch (operation) {
      case "UserData":
        return userData(server, m);
      case "UserDeliveryData":
        return userDeliveryData(server, m);
      case "UserConfig":
        return userConfig(m);
      case "StopMembership":
        return stop(server, m, variables);
      case "ResumeMembership":
        return resume(server, m, variables.path("startDeliveryDate").asText(""));
      case "ReactivateMembership":
        return reactivate(server, m, variables);
      case "DeleteAccount":
        return delete(server, m);
      case "ApplyVoucher":
        return applyVoucher(server, m, variables.path("voucher").asText(""));
      case "GetPromotions":
        return promotion(server, variables.path("code").asText(""));
      case "FrequencyOptions":
        return frequencyOptions(m);
      case "UpdateOrderFrequency":
        return updateFrequency(m, variables.path("frequency").asText(""));
      case "GetDelivery":
        return orderDelivery(server, m, variables.path("orderNumber").asText(""));
      case "SaveDelivery":
        return saveDelivery(server, m, variables);
      case "Delivery":
        return planDelivery(server, m);
      case "PlanInformation":
        return planInformation(m);
      case "UpdatePlan":
        return updatePlan(server, m, variables.path("weekDay").asInt(), variables.path("timeSlotId").asInt() % 100);
      default:
        return reasons(server, variables.path("eventType").asText(""));
    }
  }

  // === Membership ===

  /** STOPPED (the Java program's membership_cancelled_at), PAUSED, or ACTIVE. */
  private static String state(ObjectNode member) {
    JsonNode user = member.path("user");
    if (user.hasNonNull("membership_cancelled_at")) {
      return "STOPPED";
    }
    return user.hasNonNull("membership_paused_at") ? "PAUSED" : "ACTIVE";
  }

  private static String frequency(ObjectNode member) {
    return member.path("order_frequency").asText("WEEKLY");
  }

  private static BackendServer.Reply userData(BackendServer server, ObjectNode member) {
    ObjectNode user = (ObjectNode) member.get("user");
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("user");
    shown.put("id", user.path("id").asText());
    ObjectNode delivery = shown.putObject("delivery");
    delivery.put("membershipStatus", state(member));
    ArrayNode dates = delivery.putArray("dates");
    List<JsonNode> upcoming = upcoming(server, member);
    for (LocalDate date : deliveryDates(server, member)) {
      dates.add(date.toString());
    }
    delivery.put("date", upcoming.isEmpty() ? null : upcoming.get(0).path("delivery_date").asText());
    ObjectNode subscription = shown.putObject("subscription");
    subscription.putObject("counts").put("servings", user.path("plan").path("number_of_portions").asInt())
        .put("recipes", user.path("plan").path("number_of_meals").asInt());
    subscription.put("frequency", frequency(member));
    shown.putObject("settings").put("servingSize", user.path("plan").path("number_of_portions").asInt())
        .put("subscriptionEnabled", "ACTIVE".equals(state(member))).put("printCardsEnabled", false);
    return BackendServer.ok(result);
  }

  private static BackendServer.Reply userDeliveryData(BackendServer server, ObjectNode member) {
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("user");
    ArrayNode dates = shown.putObject("delivery").putArray("dates");
    for (LocalDate date : deliveryDates(server, member)) {
      dates.add(date.toString());
    }
    shown.putObject("info").put("zone", member.path("user").path("address").path("zipcode").asText());
    return BackendServer.ok(result);
  }

  private static BackendServer.Reply userConfig(ObjectNode member) {
    JsonNode user = member.path("user");
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("user").put("id", user.path("id").asText())
        .put("locale", "en-" + user.path("country").asText("au").toUpperCase());
    return BackendServer.ok(result);
  }

  /**
   * Deactivation: as the Java program's stop (SettingsArea), recorded with the reason and comment
   * given; the user keeps that record as membership_stop.
   */
  private static BackendServer.Reply stop(BackendServer server, ObjectNode member, JsonNode variables) {
    ObjectNode user = (ObjectNode) member.get("user");
    if ("STOPPED".equals(state(member))) {
      return BackendServer.graphqlError("The membership is already stopped.");
    }
    user.put("membership_cancelled_at", LocalDate.now().toString());
    user.remove("membership_paused_at");
    ObjectNode entry = server.data().withArray("settings_events").addObject();
    entry.put("user_id", user.path("id").asText()).put("event", "stop_membership").putNull("subject")
        .put("event_reason_id", variables.path("reasonId").asText(null))
        .put("comment", variables.path("comment").asText(null));
    user.set("membership_stop", entry);
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("stopMembership").put("state", state(member));
    return BackendServer.ok(result);
  }

  /**
   * Unpause: a paused membership becomes active again, its skipped orders from the start date on
   * coming again; a stopped one needs reactivating.
   */
  private static BackendServer.Reply resume(BackendServer server, ObjectNode member, String start) {
    if ("STOPPED".equals(state(member))) {
      return BackendServer.graphqlError("The membership is stopped: reactivate it instead.");
    }
    if ("PAUSED".equals(state(member))) {
      for (JsonNode order : upcoming(server, member)) {
        if ("skipped".equals(order.path("status").asText()) && order.path("delivery_date").asText().compareTo(start) >= 0) {
          ((ObjectNode) order).put("status", "editable");
        }
      }
    }
    ((ObjectNode) member.get("user")).remove("membership_paused_at");
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("membership").putObject("subscription").put("state", state(member));
    return BackendServer.ok(result);
  }

  /**
   * A stopped membership starts again (as the Java program's membership start), from the plan's or
   * the given day and slot; a voucher given must be a known one.
   */
  private static BackendServer.Reply reactivate(BackendServer server, ObjectNode member, JsonNode variables) {
    ObjectNode user = (ObjectNode) member.get("user");
    if (!"STOPPED".equals(state(member))) {
      return BackendServer.graphqlError("The membership is not stopped.");
    }
    String code = variables.path("voucherCode").asText("").trim();
    JsonNode promotion = code.isEmpty() ? null : promotion(server.data(), code);
    if (!code.isEmpty() && promotion == null) {
      return BackendServer.graphqlError("The voucher code " + code + " is not valid.");
    }
    ObjectNode plan = user.with("plan");
    if (variables.hasNonNull("weekDay") && variables.hasNonNull("timeSlotId")) {
      int wday = variables.get("weekDay").asInt() % 7;
      int slot = variables.get("timeSlotId").asInt() % 100;
      if (!offered(server.data(), user, wday, slot)) {
        return BackendServer.graphqlError("no delivery on weekday " + variables.get("weekDay").asInt()
            + " in slot " + slot);
      }
      plan.put("wday", wday);
      plan.put("delivery_slot_id", String.valueOf(slot));
    }
    user.putNull("membership_cancelled_at");
    user.remove("membership_paused_at");
    member.put("restart_date", variables.path("startDeliveryDate").asText(null));
    if (promotion != null) {
      member.put("reactivation_voucher", promotion.path("code").asText());
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode subscription = result.putObject("data").putObject("membership").putObject("subscription");
    subscription.putObject("plan").put("state", state(member));
    ArrayNode items = subscription.putArray("items");
    if (promotion != null) {
      items.addObject().put("code", promotion.path("code").asText()).putObject("status").put("active", true);
    }
    return BackendServer.ok(result);
  }

  /** The member leaves "members": its token and its password no longer sign in. */
  private static BackendServer.Reply delete(BackendServer server, ObjectNode member) {
    ArrayNode members = (ArrayNode) server.data().get("members");
    for (int i = members.size() - 1; i >= 0; i--) {
      if (members.get(i) == member) {
        members.remove(i);
      }
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("deleteAccount").put("deleted", true);
    return BackendServer.ok(result);
  }

  // === Vouchers ===

  private static JsonNode promotion(ObjectNode data, String code) {
    for (JsonNode promotion : data.path("promotions")) {
      if (promotion.path("code").asText().equalsIgnoreCase(code.trim())) {
        return promotion;
      }
    }
    return null;
  }

  /** The promotion a code stands for, or null for a code that isn't one. */
  private static BackendServer.Reply promotion(BackendServer server, String code) {
    JsonNode promotion = promotion(server.data(), code);
    ObjectNode result = NODES.objectNode();
    ObjectNode data = result.putObject("data");
    if (promotion == null) {
      data.putNull("promotion");
      return BackendServer.ok(result);
    }
    ObjectNode shown = data.putObject("promotion");
    shown.put("isActive", true).put("code", promotion.path("code").asText())
        .put("title", promotion.path("amount").asText() + " off your next box").put("isReusable", false)
        .put("valueType", "fixed").put("amount", promotion.path("amount").asDouble())
        .put("targetingGroup", promotion.path("targeting_group").asText("reactivating_customers"));
    shown.putArray("settings");
    return BackendServer.ok(result);
  }

  /** As OrdersArea's voucher, on the member's next editable order that has none yet. */
  private static BackendServer.Reply applyVoucher(BackendServer server, ObjectNode member, String code) {
    JsonNode promotion = promotion(server.data(), code);
    if (promotion == null) {
      return BackendServer.graphqlError("The voucher code " + code + " is not valid.");
    }
    for (JsonNode candidate : upcoming(server, member)) {
      ObjectNode order = (ObjectNode) candidate;
      if ("editable".equals(order.path("status").asText()) && !order.hasNonNull("promotion_code")) {
        double discounted = Math.max(0, order.path("total_price").asDouble() - promotion.path("amount").asDouble());
        order.put("total_price", Math.round(discounted * 100) / 100.0);
        order.put("promotion_code", promotion.path("code").asText());
        ObjectNode result = NODES.objectNode();
        result.putObject("data").putObject("applyVoucher").put("code", promotion.path("code").asText());
        return BackendServer.ok(result);
      }
    }
    return BackendServer.graphqlError("There is no order the voucher " + code + " can go on.");
  }

  // === Order frequency ===

  private static BackendServer.Reply frequencyOptions(ObjectNode member) {
    ObjectNode result = NODES.objectNode();
    ArrayNode options = result.putObject("data").putArray("options");
    for (String frequency : FREQUENCIES) {
      options.addObject().put("frequencyOption", frequency)
          .put("amount", member.path("user").path("plan").path("total_price").asDouble())
          .put("isDefault", frequency.equals(frequency(member)));
    }
    return BackendServer.ok(result);
  }

  private static BackendServer.Reply updateFrequency(ObjectNode member, String frequency) {
    if (!FREQUENCIES.contains(frequency)) {
      return BackendServer.graphqlError("no order frequency " + frequency);
    }
    member.put("order_frequency", frequency);
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("updateOrderFrequency").putObject("order").putObject("frequency")
        .put("frequency", frequency);
    return BackendServer.ok(result);
  }

  // === Plan: its delivery day and slot, its price ===

  private static BackendServer.Reply planDelivery(BackendServer server, ObjectNode member) {
    JsonNode user = member.path("user");
    JsonNode plan = user.path("plan");
    ObjectNode result = NODES.objectNode();
    ObjectNode delivery = result.putObject("data").putObject("plan").putObject("delivery");
    delivery.set("timeSlot", timeSlot(server.data(), plan.path("wday").asInt(),
        plan.path("delivery_slot_id").asInt(-1)));
    delivery.put("weekDay", isoDay(plan.path("wday").asInt()));
    ArrayNode days = delivery.putArray("deliveryDays");
    for (JsonNode option : options(server.data(), user)) {
      ObjectNode day = days.addObject();
      day.put("weekDay", isoDay(option.path("weekday").asInt()));
      ArrayNode slots = day.putArray("timeSlots");
      for (JsonNode id : option.path("slots")) {
        slots.add(timeSlot(server.data(), option.path("weekday").asInt(), id.asInt()));
      }
      day.put("selected", option.path("weekday").asInt() == plan.path("wday").asInt());
    }
    return BackendServer.ok(result);
  }

  private static BackendServer.Reply planInformation(ObjectNode member) {
    JsonNode plan = member.path("user").path("plan");
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("plan");
    shown.put("name", plan.path("number_of_meals").asInt() + " recipes for "
        + plan.path("number_of_portions").asInt() + " people");
    ObjectNode price = shown.putObject("cost").putObject("price");
    price.putNull("discount");
    price.put("total", plan.path("total_price").asDouble());
    return BackendServer.ok(result);
  }

  /**
   * As the Java program's updateCustomerPlan (SettingsArea): another served day and slot; the
   * member's editable orders move to that day of their week.
   */
  private static BackendServer.Reply updatePlan(BackendServer server, ObjectNode member, int weekDay, int slotId) {
    ObjectNode user = (ObjectNode) member.get("user");
    int wday = weekDay % 7;
    if (!offered(server.data(), user, wday, slotId)) {
      return BackendServer.graphqlError("no delivery to " + user.path("address").path("zipcode").asText()
          + " on weekday " + weekDay + " in slot " + slotId);
    }
    ObjectNode plan = user.with("plan");
    plan.put("wday", wday);
    plan.put("delivery_slot_id", String.valueOf(slotId));
    int moved = 0;
    for (JsonNode candidate : upcoming(server, member)) {
      ObjectNode order = (ObjectNode) candidate;
      if ("editable".equals(order.path("status").asText())) {
        LocalDate date = LocalDate.parse(order.path("delivery_date").asText());
        order.put("delivery_date", date.with(DayOfWeek.of(isoDay(wday))).toString());
        order.put("delivery_slot_id", String.valueOf(slotId));
        moved++;
      }
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("plan").put("count", moved);
    return BackendServer.ok(result);
  }

  // === One order's delivery date and slot ===

  private static BackendServer.Reply orderDelivery(BackendServer server, ObjectNode member, String number) {
    JsonNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    JsonNode user = member.path("user");
    ObjectNode result = NODES.objectNode();
    ArrayNode nodes = result.putObject("data").putObject("deliveries").putArray("nodes");
    ObjectNode node = nodes.addObject();
    node.put("id", order.path("number").asText());
    int wday = LocalDate.parse(order.path("delivery_date").asText()).getDayOfWeek().getValue() % 7;
    node.set("timeSlot", timeSlot(server.data(), wday, slotOf(order, user)));
    node.put("date", order.path("delivery_date").asText());
    ArrayNode options = node.putArray("options");
    for (JsonNode option : weekOptions(server.data(), user, order)) {
      ObjectNode shown = options.addObject();
      shown.put("date", option.path("date").asText());
      ArrayNode slots = shown.putArray("timeSlots");
      for (JsonNode id : option.path("slots")) {
        slots.add(timeSlot(server.data(), option.path("weekday").asInt(), id.asInt()));
      }
    }
    return BackendServer.ok(result);
  }

  /** An editable order moves to another served day of its week and slot. */
  private static BackendServer.Reply saveDelivery(BackendServer server, ObjectNode member, JsonNode variables) {
    String number = variables.path("orderNumber").asText("");
    ObjectNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.graphqlError("The delivery of order " + number + " can no longer be changed.");
    }
    LocalDate date = LocalDate.parse(variables.path("date").asText());
    int slot = variables.path("timeSlotId").asInt() % 100;
    LocalDate monday = LocalDate.parse(order.path("intended_delivery_date").asText())
        .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    if (date.isBefore(monday) || date.isAfter(monday.plusDays(6))
        || !offered(server.data(), member.path("user"), date.getDayOfWeek().getValue() % 7, slot)) {
      return BackendServer.graphqlError("no delivery on " + date + " in slot " + slot);
    }
    order.put("delivery_date", date.toString());
    order.put("delivery_slot_id", String.valueOf(slot));
    ObjectNode result = NODES.objectNode();
    ObjectNode saved = result.putObject("data").putObject("saveDelivery");
    saved.put("id", number).put("date", date.toString());
    saved.set("timeSlot", timeSlot(server.data(), date.getDayOfWeek().getValue() % 7, slot));
    return BackendServer.ok(result);
  }

  // === Deactivation reasons ===

  private static BackendServer.Reply reasons(BackendServer server, String eventType) {
    ObjectNode result = NODES.objectNode();
    ArrayNode reasons = result.putObject("data").putArray("reasons");
    if ("STOP_MEMBERSHIP".equals(eventType)) {
      JsonNode titles = server.data().path("settings_translations").path(REASON_TITLES);
      for (JsonNode reason : server.data().path("reasons").path(STOP_REASONS)) {
        reasons.add(reason(reason, titles));
      }
    }
    return BackendServer.ok(result);
  }

  private static ObjectNode reason(JsonNode reason, JsonNode titles) {
    ObjectNode shown = NODES.objectNode();
    String key = reason.path("key").asText();
    shown.put("id", reason.path("id").asText());
    shown.put("title", titles.path(key).asText(key));
    shown.putNull("description");
    shown.putNull("churnDeflectionFlow");
    ArrayNode children = shown.putArray("children");
    for (JsonNode child : reason.path("children")) {
      children.add(reason(child, titles));
    }
    return shown;
  }

  // === Helpers ===

  /** The member's orders still to come (editable or skipped), by delivery date. */
  private static List<JsonNode> upcoming(BackendServer server, ObjectNode member) {
    String userId = member.path("user").path("id").asText();
    List<JsonNode> found = new ArrayList<>();
    for (JsonNode order : server.data().path("orders")) {
      String status = order.path("status").asText();
      if (order.path("user_id").asText().equals(userId) && (status.equals("editable") || status.equals("skipped"))) {
        found.add(order);
      }
    }
    found.sort((a, b) -> a.path("delivery_date").asText().compareTo(b.path("delivery_date").asText()));
    return found;
  }

  /**
   * The coming delivery dates, soonest first: the upcoming orders' of an active member; else (or
   * with none) the next four on the plan's day, a frequency apart, from tomorrow.
   */
  private static List<LocalDate> deliveryDates(BackendServer server, ObjectNode member) {
    List<LocalDate> dates = new ArrayList<>();
    if ("ACTIVE".equals(state(member))) {
      for (JsonNode order : upcoming(server, member)) {
        dates.add(LocalDate.parse(order.path("delivery_date").asText()));
      }
    }
    if (dates.isEmpty()) {
      DayOfWeek day = DayOfWeek.of(isoDay(member.path("user").path("plan").path("wday").asInt(3)));
      LocalDate next = LocalDate.now().plusDays(1).with(TemporalAdjusters.nextOrSame(day));
      int weeks = FREQUENCIES.indexOf(frequency(member)) + 1;
      for (int i = 0; i < 4; i++) {
        dates.add(next.plusWeeks((long) i * Math.max(1, weeks)));
      }
    }
    return dates;
  }

  private static ObjectNode order(BackendServer server, JsonNode member, String number) {
    for (JsonNode order : server.data().path("orders")) {
      if (order.path("user_id").asText().equals(member.path("user").path("id").asText())
          && (order.path("number").asText().equals(number) || order.path("id").asText().equals(number))) {
        return (ObjectNode) order;
      }
    }
    return null;
  }

  private static int slotOf(JsonNode order, JsonNode user) {
    return order.hasNonNull("delivery_slot_id") ? order.get("delivery_slot_id").asInt()
        : user.path("plan").path("delivery_slot_id").asInt(-1);
  }

  /** The days (wday as the Java program keeps it, 0 Sunday) and slots the member's address is served on. */
  private static JsonNode options(ObjectNode data, JsonNode user) {
    return data.path("delivery_options_by_zipcode").path(user.path("address").path("zipcode").asText());
  }

  /** The served days (their dates in the order's week, and wday) and slots an order can move to. */
  static ArrayNode weekOptions(ObjectNode data, JsonNode user, JsonNode order) {
    LocalDate monday = LocalDate.parse(order.path("intended_delivery_date").asText())
        .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    ArrayNode options = NODES.arrayNode();
    for (JsonNode option : options(data, user)) {
      options.addObject().put("weekday", option.path("weekday").asInt())
          .put("date", monday.with(DayOfWeek.of(isoDay(option.path("weekday").asInt()))).toString())
          .set("slots", option.path("slots"));
    }
    return options;
  }

  private static boolean offered(ObjectNode data, JsonNode user, int wday, int slotId) {
    for (JsonNode option : options(data, user)) {
      for (JsonNode id : option.path("slots")) {
        if (option.path("weekday").asInt() % 7 == wday && id.asInt() == slotId) {
          return true;
        }
      }
    }
    return false;
  }

  /** wday (0 Sunday .. 6 Saturday) as the ISO day this generation sends (1 Monday .. 7 Sunday). */
  private static int isoDay(int wday) {
    return wday == 0 ? 7 : wday;
  }

  /** A slot on a day (wday): its id is the day's own (wday * 100 + the slot's id), as the app tells slots apart by id. */
  private static JsonNode timeSlot(ObjectNode data, int wday, int id) {
    for (JsonNode slot : data.path("plan_time_slots")) {
      if (slot.path("id").asInt() == id) {
        return NODES.objectNode().put("id", wday % 7 * 100 + id).put("from", slot.path("from").asText())
            .put("to", slot.path("to").asText());
      }
    }
    return NODES.nullNode();
  }
}
