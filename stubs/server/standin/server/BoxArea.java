/* Stand-in for the app's own back-end: what the box, menu, delivery-date and special-order jobs call. */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

/**
 * Box data lives under the "box" key (stubs/server/data/box.json): the delivery time slots, the
 * delivery options of each order (by order number), and so on. Orders themselves are the shared
 * "orders" list; a change made here (a new date, new recipes) is written into that list.
 */
final class BoxArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    java.util.regex.Matcher m;
    if (method.equals("GET") && path.equals("/delivery_dates/next_deliveries.json")) {
      if (member == null || !member.path("user").path("id").asText().equals(query.get("user_id"))) {
        return BackendServer.error(401, "not signed in as user " + query.get("user_id"));
      }
      return BackendServer.ok(nextDeliveries(server, member));
    }
    if (method.equals("POST") && (m = SKIPPED_DATES.matcher(path)).matches()) {
      if (member == null || !member.path("user").path("id").asText().equals(m.group(1))) {
        return BackendServer.error(401, "not signed in as user " + m.group(1));
      }
      return m.group(2) == null ? saveSkippedDates(server, (ObjectNode) member, body.path("skipped_dates"))
          : notifySkippedDates((ObjectNode) member, body.path("skipped_dates"));
    }
    if (method.equals("GET") && path.equals("/recipes.json") && query.containsKey("delivery_dates")) {
      return BackendServer.ok(weekRecipes(server, query));
    }
    return null;
  }

  // === A week's menu (the recipes of a delivery date, as a skipped order shows them) ===

  /**
   * The recipes on the menu of the week (Monday to Sunday) of each asked delivery date, of the
   * asked product type; the week menus are keyed by a delivery date of their week.
   */
  private static JsonNode weekRecipes(BackendServer server, Map<String, String> query) {
    java.util.Set<String> ids = new java.util.HashSet<>();
    for (String asked : query.get("delivery_dates").split(",")) {
      ids.addAll(weekMenu(server, asked.trim()));
    }
    ArrayNode found = NODES.arrayNode();
    for (JsonNode recipe : server.data().path("recipes")) {
      if (ids.contains(recipe.path("id").asText()) && (query.get("product_type") == null
          || recipe.path("product_type").asText().equals(query.get("product_type")))) {
        found.add(recipe);
      }
    }
    ObjectNode result = NODES.objectNode();
    result.set("recipes", BackendServer.page(found, query, result.putObject("pagination")));
    return result;
  }

  /** The recipe ids on the menu of the week of a delivery date (weekRecipes'; a box's menu, LaterMenuArea.weekMenu). */
  static java.util.Set<String> weekMenu(BackendServer server, String delivery) {
    java.time.LocalDate date = java.time.LocalDate.parse(delivery);
    java.time.LocalDate monday = date.minusDays(date.getDayOfWeek().getValue() - 1);
    java.util.Set<String> ids = new java.util.LinkedHashSet<>();
    java.util.Iterator<Map.Entry<String, JsonNode>> menus = box(server).path("week_menus").fields();
    while (menus.hasNext()) {
      Map.Entry<String, JsonNode> menu = menus.next();
      java.time.LocalDate day = java.time.LocalDate.parse(menu.getKey());
      if (!day.isBefore(monday) && day.isBefore(monday.plusDays(7))) {
        for (JsonNode id : menu.getValue()) {
          ids.add(id.asText());
        }
      }
    }
    return ids;
  }

  // === Plan ahead: the next deliveries of the plan, skipped or not ===

  private static final java.util.regex.Pattern SKIPPED_DATES =
      java.util.regex.Pattern.compile("/users/([^/]+)/skipped_dates(_notification)?\\.json");

  /**
   * The plan's delivery day (wday, 0 = Sunday) of each of the next weeks, from the member's first
   * order still open to change (or the week after the last order); a week that has an order is
   * skipped when that order is, any other week when its date is among the member's skipped dates.
   */
  private static ArrayNode nextDeliveries(BackendServer server, JsonNode member) {
    java.time.LocalDate first = null;
    java.time.LocalDate last = null;
    for (JsonNode order : memberOrders(server, member)) {
      java.time.LocalDate date = java.time.LocalDate.parse(order.path("delivery_date").asText());
      String status = order.path("status").asText();
      if ((status.equals("editable") || status.equals("skipped")) && (first == null || date.isBefore(first))) {
        first = date;
      }
      if (last == null || date.isAfter(last)) {
        last = date;
      }
    }
    java.time.LocalDate date = first != null ? first : last != null ? last.plusDays(1) : java.time.LocalDate.now();
    int wday = member.path("user").path("plan").path("wday").asInt();
    while (date.getDayOfWeek().getValue() % 7 != wday) {
      date = date.plusDays(1);
    }
    ArrayNode deliveries = NODES.arrayNode();
    for (int week = 0; week < box(server).path("plan_ahead_weeks").asInt(); week++, date = date.plusWeeks(1)) {
      JsonNode order = orderInWeek(server, member, date);
      boolean skipped = false;
      if (order != null) {
        skipped = order.path("status").asText().equals("skipped");
      } else {
        for (JsonNode skippedDate : member.path("skipped_dates")) {
          skipped |= skippedDate.asText().equals(date.toString());
        }
      }
      deliveries.addObject().put("delivery_date", date.toString()).put("skipped", skipped);
    }
    return deliveries;
  }

  private BackendServer.Reply saveSkippedDates(BackendServer server, ObjectNode member, JsonNode wanted) {
    java.util.Set<String> offered = new java.util.HashSet<>();
    for (JsonNode delivery : nextDeliveries(server, member)) {
      offered.add(delivery.path("delivery_date").asText());
    }
    for (JsonNode delivery : wanted) {
      if (!offered.contains(delivery.path("delivery_date").asText())) {
        return BackendServer.error(422, "No delivery on " + delivery.path("delivery_date").asText() + " to plan.");
      }
    }
    ArrayNode skippedDates = member.has("skipped_dates") ? (ArrayNode) member.get("skipped_dates")
        : member.putArray("skipped_dates");
    for (JsonNode delivery : wanted) {
      String date = delivery.path("delivery_date").asText();
      boolean skip = delivery.path("skipped").asBoolean();
      ObjectNode order = orderInWeek(server, member, java.time.LocalDate.parse(date));
      if (order != null) {
        order.put("status", skip ? "skipped" : "editable");
        continue;
      }
      for (int i = skippedDates.size() - 1; i >= 0; i--) {
        if (skippedDates.get(i).asText().equals(date)) {
          skippedDates.remove(i);
        }
      }
      if (skip) {
        skippedDates.add(date);
      }
    }
    return BackendServer.ok(nextDeliveries(server, member));
  }

  /** The notice of saved skips (an e-mail to the member): kept as the list of dates it told of. */
  private static BackendServer.Reply notifySkippedDates(ObjectNode member, JsonNode deliveries) {
    ArrayNode told = NODES.arrayNode();
    for (JsonNode delivery : deliveries) {
      if (delivery.path("skipped").asBoolean()) {
        told.add(delivery.path("delivery_date").asText());
      }
    }
    (member.has("skipped_dates_notices") ? (ArrayNode) member.get("skipped_dates_notices")
        : member.putArray("skipped_dates_notices")).add(told);
    return BackendServer.ok(NODES.objectNode());
  }

  private static java.util.List<ObjectNode> memberOrders(BackendServer server, JsonNode member) {
    java.util.List<ObjectNode> orders = new java.util.ArrayList<>();
    for (JsonNode order : server.data().path("orders")) {
      if (ownedBy(order, member) && !"special".equals(order.path("type").asText())) {
        orders.add((ObjectNode) order);
      }
    }
    return orders;
  }

  /** The member's regular order still open (editable or skipped) in the date's Monday-to-Sunday week. */
  private static ObjectNode orderInWeek(BackendServer server, JsonNode member, java.time.LocalDate date) {
    java.time.LocalDate monday = date.minusDays(date.getDayOfWeek().getValue() - 1);
    for (ObjectNode order : memberOrders(server, member)) {
      String status = order.path("status").asText();
      if (!status.equals("editable") && !status.equals("skipped")) {
        continue;
      }
      java.time.LocalDate delivered = java.time.LocalDate.parse(order.path("delivery_date").asText());
      if (!delivered.isBefore(monday) && delivered.isBefore(monday.plusDays(7))) {
        return order;
      }
    }
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    // Each case answers with the same fields, __typename included, whatever the document selects,
    // unlike a GraphQL server, which sends only the selected fields.
    switch (operation) {
      case "getOrder_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : getOrder(server, member, variables.path("orderNumber").asText(""));
      case "updateOrderDelivery_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : updateOrderDelivery(server, member, variables);
      case "getOrderMenu_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : orderMenu(server, member, variables);
      case "getOrderPrice_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : orderPrice(server, member, variables.path("number").asText(""), variables.path("portions").asInt());
      case "updateOrderRecipes_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : updateOrderRecipes(server, member, variables);
      case "getPromotionValue_Android":
        return member == null ? BackendServer.graphqlError("sign in first") : promotionValue(server, variables);
      case "createSpecialOrder_Android":
        return member == null ? BackendServer.graphqlError("sign in first")
            : createSpecialOrder(server, member, variables.path("order"));
      default:
        return null;
    }
  }

  // === Special orders: voucher and checkout ===

  private static JsonNode promotion(BackendServer server, String code, String orderType) {
    for (JsonNode promotion : box(server).path("special_promotions")) {
      if (promotion.path("code").asText().equalsIgnoreCase(code.trim())) {
        for (JsonNode type : promotion.path("order_types")) {
          if (type.asText().equals(orderType)) {
            return promotion;
          }
        }
      }
    }
    return null;
  }

  private BackendServer.Reply promotionValue(BackendServer server, JsonNode variables) {
    JsonNode promotion = promotion(server, variables.path("code").asText(""), variables.path("orderType").asText(""));
    double forValue = variables.path("forValue").asDouble();
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("promotion");
    shown.put("__typename", "Promotion");
    shown.put("discount", promotion == null ? 0.0 : Math.min(forValue, promotion.path("discount").asDouble()));
    shown.put("isValid", promotion != null);
    return BackendServer.ok(result);
  }

  private static JsonNode special(BackendServer server, int id, String zipcode) {
    for (JsonNode offered : server.data().path("specials")) {
      for (JsonNode served : offered.path("zipcodes")) {
        if (served.asText().equals(zipcode) && offered.path("special").path("id").asInt() == id) {
          return offered.path("special");
        }
      }
    }
    return null;
  }

  private BackendServer.Reply createSpecialOrder(BackendServer server, JsonNode member, JsonNode input) {
    String zipcode = input.path("shippingAddress").path("zipcode").asText(
        member.path("user").path("address").path("zipcode").asText());
    if (input.path("addOns").size() == 0) {
      return BackendServer.graphqlError("Choose at least one add-on.");
    }
    JsonNode special = null;
    double total = 0;
    ArrayNode addons = NODES.arrayNode();
    java.util.Map<Integer, JsonNode> bundles = new java.util.HashMap<>();
    for (JsonNode wanted : input.path("addOns")) {
      special = special(server, wanted.path("specialId").asInt(), zipcode);
      JsonNode addOn = null;
      for (JsonNode candidate : special == null ? NODES.arrayNode() : special.path("menu").path("addOns")) {
        addOn = candidate.path("id").asInt() == wanted.path("id").asInt() ? candidate : addOn;
      }
      if (addOn == null || wanted.path("quantity").asInt() <= 0) {
        return BackendServer.graphqlError("Add-on " + wanted.path("id").asText() + " is not offered at " + zipcode + ".");
      }
      total += addOn.path("pricing").path("total").asDouble() * wanted.path("quantity").asInt();
      ObjectNode addon = addons.addObject();
      addon.put("id", addOn.path("id").asText());
      addon.put("name", addOn.path("name").asText());
      addon.put("real_name", addOn.path("name").asText());
      addon.put("description", addOn.path("description").asText());
      addon.putObject("image").put("small", addOn.path("image").path("url").asText());
      addon.put("price_per_unit", addOn.path("pricing").path("total").asDouble());
      addon.put("quantity", wanted.path("quantity").asInt());
      ArrayNode shownBundles = addon.putArray("bundles");
      for (JsonNode bundle : addOn.path("contents").path("bundles")) {
        bundles.put(bundle.path("id").asInt(), bundle);
        ArrayNode recipes = shownBundles.addObject().putArray("recipes");
        for (JsonNode recipe : bundle.path("recipes")) {
          recipes.addObject().put("id", recipe.path("id").asText()).put("name", recipe.path("title").asText())
              .put("subtitle", recipe.path("subtitle").asText()).put("product_type", "special")
              .putObject("image").put("small", recipe.path("image").path("url").asText());
        }
      }
    }
    JsonNode delivery = input.path("deliveries").path(0);
    JsonNode slot = null;
    for (JsonNode wanted : input.path("deliveries")) {
      JsonNode bundle = bundles.get(wanted.path("bundleId").asInt());
      JsonNode offered = null;
      for (JsonNode option : bundle == null ? NODES.arrayNode() : bundle.path("deliveryOptions")) {
        for (JsonNode candidate : option.path("date").asText().equals(wanted.path("date").asText())
            ? option.path("slots") : NODES.arrayNode()) {
          offered = candidate.path("id").asInt() == wanted.path("timeSlotId").asInt() ? candidate : offered;
        }
      }
      if (offered == null) {
        return BackendServer.graphqlError("No delivery of bundle " + wanted.path("bundleId").asText() + " on "
            + wanted.path("date").asText() + " in slot " + wanted.path("timeSlotId").asText() + ".");
      }
      slot = slot == null ? offered : slot;
    }
    if (slot == null) {
      return BackendServer.graphqlError("Choose a delivery.");
    }
    String code = input.path("promotionCode").asText("");
    if (!code.isEmpty()) {
      JsonNode promotion = promotion(server, code, "SPECIAL");
      if (promotion == null) {
        return BackendServer.graphqlError("The voucher " + code + " is not valid.");
      }
      total -= Math.min(total, promotion.path("discount").asDouble());
    }
    total = Math.round(total * 100) / 100.0;
    JsonNode checkout = box(server).path("special_checkout");
    if (checkout.has("sca_required_above") && total > checkout.path("sca_required_above").asDouble()) {
      // As GraphQL answers a failed nullable field: the field null in data, the reason in errors.
      ObjectNode body = NODES.objectNode();
      body.putObject("data").putNull("createSpecialOrder");
      ObjectNode error = body.putArray("errors").addObject();
      error.put("message", "The payment of " + total + " needs the member's confirmation (SCA).");
      error.putObject("extensions").put("scaRequired", true);
      return new BackendServer.Reply(200, body);
    }
    int id = 9100;
    for (JsonNode order : server.data().path("orders")) {
      id = Math.max(id, order.path("id").asInt() + 1);
    }
    ObjectNode order = ((ArrayNode) server.data().path("orders")).addObject();
    order.put("user_id", member.path("user").path("id").asText());
    order.put("id", String.valueOf(id));
    order.put("number", "S" + id);
    order.put("status", "editable");
    order.put("type", "special");
    order.put("country", member.path("user").path("country").asText());
    order.put("product_type", "special");
    order.put("delivery_date", delivery.path("date").asText());
    order.put("intended_delivery_date", delivery.path("date").asText());
    order.put("bill_date", delivery.path("date").asText());
    ObjectNode deliverySlot = order.putObject("delivery_slot");
    deliverySlot.put("id", "slot-" + slot.path("id").asInt());
    deliverySlot.put("from", slot.path("from").asText());
    deliverySlot.put("to", slot.path("to").asText());
    order.put("total_price", total);
    order.put("shipment_total", 0);
    order.put("show_additional_tax", false);
    order.put("order_paid", true);
    order.putArray("recipes");
    order.set("addons", addons);
    order.putArray("deliveries");
    ObjectNode shownSpecial = order.putArray("specials").addObject();
    shownSpecial.put("title", special.path("title").asText());
    shownSpecial.put("description", special.path("description").asText());
    ObjectNode configuration = shownSpecial.putObject("configuration");
    configuration.put("header_color", special.path("configuration").path("headerColor").asText());
    configuration.put("primary_color", special.path("configuration").path("primaryColor").asText());
    configuration.put("secondary_color", special.path("configuration").path("secondaryColor").asText());
    order.put("special_id", special.path("id").asInt());
    // The dates and slots the order can later move to: those its first bundle is offered on.
    ArrayNode options = ((ObjectNode) box(server).path("delivery_options")).putArray(order.path("number").asText());
    for (JsonNode option : bundles.get(delivery.path("bundleId").asInt()).path("deliveryOptions")) {
      ArrayNode slots = options.addObject().put("date", option.path("date").asText()).putArray("slots");
      for (JsonNode offered : option.path("slots")) {
        slots.add(offered.path("id").asInt());
      }
    }
    if (!code.isEmpty()) {
      order.put("promotion_code", code);
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("createSpecialOrder").put("__typename", "Order").put("id", id);
    return BackendServer.ok(result);
  }

  // === Edit box: menu, price, saved recipes ===

  private BackendServer.Reply orderMenu(BackendServer server, JsonNode member, JsonNode variables) {
    String number = variables.path("number").asText("");
    ObjectNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    String filter = variables.path("filter").asText("ALL");
    ArrayNode recipes = NODES.arrayNode();
    java.util.LinkedHashSet<String> attributes = new java.util.LinkedHashSet<>();
    for (JsonNode recipe : LaterMenuArea.weekMenu(server, order)) {
      boolean matches = filter.equals("ALL");
      for (JsonNode attribute : recipe.path("meal_attributes")) {
        attributes.add(attribute.asText());
        matches |= attribute.asText().equals(filter);
      }
      if (!matches) {
        continue;
      }
      ObjectNode shown = recipes.addObject();
      shown.put("__typename", "OrderRecipe");
      shown.put("id", recipe.path("id").asInt());
      shown.put("title", recipe.path("name").asText());
      shown.put("subtitle", recipe.path("subtitle").asText());
      ObjectNode image = shown.putObject("image");
      image.put("__typename", "Image");
      image.put("url", recipe.path("image").path("medium").asText());
      ArrayNode shownAttributes = shown.putArray("attributes");
      for (JsonNode attribute : recipe.path("meal_attributes")) {
        shownAttributes.addObject().put("__typename", "RecipeAttribute").put("key", attribute.asText());
      }
      int quantity = 0;
      for (JsonNode inBox : order.path("recipes")) {
        if (inBox.path("id").asText().equals(recipe.path("id").asText())) {
          quantity = inBox.path("quantity").asInt();
        }
      }
      shown.put("quantity", quantity);
      shown.put("isRecommended", false);
      shown.putObject("category").put("__typename", "RecipeCategory")
          .put("displayText", recipe.path("meal_type").asText(""));
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode shownOrder = result.putObject("data").putObject("order");
    shownOrder.put("__typename", "Order");
    ObjectNode menu = shownOrder.putObject("menu");
    menu.put("__typename", "OrderMenu");
    menu.set("recipes", recipes);
    ObjectNode meta = menu.putObject("meta");
    meta.put("__typename", "OrderMenuMeta");
    ArrayNode quantities = meta.putArray("quantities");
    for (JsonNode choice : box(server).path("portion_choices")) {
      quantities.addObject().put("__typename", "OrderMenuMetaQuantity")
          .put("quantity", choice.asInt()).put("displayText", choice.asText());
    }
    if (variables.path("includeFilter").asBoolean()) {
      ArrayNode filters = menu.putArray("filters");
      filters.addObject().put("__typename", "MenuFilter").put("key", "ALL").put("name", "All")
          .put("isSelected", filter.equals("ALL"));
      for (String attribute : attributes) {
        filters.addObject().put("__typename", "MenuFilter").put("key", attribute)
            .put("name", attribute.substring(0, 1).toUpperCase() + attribute.substring(1))
            .put("isSelected", filter.equals(attribute));
      }
    }
    return BackendServer.ok(result);
  }

  private BackendServer.Reply orderPrice(BackendServer server, JsonNode member, String number, int portions) {
    ObjectNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    JsonNode size = box(server).path("box_sizes").path(order.path("product_type").asText());
    String error = sizeError(size, portions);
    ObjectNode result = NODES.objectNode();
    ObjectNode price = result.putObject("data").putObject("orderPrice");
    price.put("__typename", "OrderPrice");
    if (error == null) {
      price.put("total", Math.round(size.path("price_per_portion").asDouble() * portions * 100) / 100.0);
      price.put("shipmentTotal", order.path("shipment_total").asDouble());
      price.put("showAdditionalTax", order.path("show_additional_tax").asBoolean());
      price.putNull("error");
    } else {
      price.putNull("total");
      price.putNull("shipmentTotal");
      price.putNull("showAdditionalTax");
      price.putObject("error").put("__typename", "OrderPriceError").put("message", error);
    }
    return BackendServer.ok(result);
  }

  private static String sizeError(JsonNode size, int portions) {
    if (portions < size.path("min_portions").asInt()) {
      return size.path("too_few").asText();
    }
    if (portions > size.path("max_portions").asInt()) {
      return size.path("too_many").asText();
    }
    return null;
  }

  private BackendServer.Reply updateOrderRecipes(BackendServer server, JsonNode member, JsonNode variables) {
    String number = variables.path("number").asText("");
    ObjectNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.graphqlError("order " + number + " can't be changed");
    }
    ArrayNode recipes = NODES.arrayNode();
    int portions = 0;
    java.util.List<JsonNode> menu = LaterMenuArea.weekMenu(server, order);
    for (JsonNode wanted : variables.path("recipes")) {
      JsonNode recipe = null;
      for (JsonNode onWeek : menu) {
        if (onWeek.path("id").asText().equals(wanted.path("id").asText())) {
          recipe = onWeek;
        }
      }
      if (recipe == null) {
        return BackendServer.graphqlError("recipe " + wanted.path("id").asText() + " is not on the menu");
      }
      if (wanted.path("quantity").asInt() <= 0) {
        continue;
      }
      ObjectNode inBox = recipes.addObject();
      for (String field : new String[] {"id", "name", "subtitle", "product_type", "meal_attributes", "image"}) {
        inBox.set(field, recipe.get(field));
      }
      inBox.put("quantity", wanted.path("quantity").asInt());
      portions += wanted.path("quantity").asInt();
    }
    JsonNode size = box(server).path("box_sizes").path(order.path("product_type").asText());
    String error = sizeError(size, portions);
    if (error != null) {
      return BackendServer.graphqlError(error);
    }
    order.set("recipes", recipes);
    order.put("total_price", Math.round(size.path("price_per_portion").asDouble() * portions * 100) / 100.0);
    return updated("updateOrderRecipes", order);
  }

  // === Delivery date and slot ===

  private BackendServer.Reply getOrder(BackendServer server, JsonNode member, String number) {
    ObjectNode order = order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("order");
    shown.put("__typename", "Order");
    ArrayNode deliveries = shown.putArray("deliveries");
    ObjectNode delivery = deliveries.addObject();
    delivery.put("__typename", "Delivery");
    delivery.put("id", order.path("id").asInt());
    delivery.put("date", order.path("delivery_date").asText());
    delivery.putNull("description");
    JsonNode slot = slotOf(server, order.path("delivery_slot"));
    delivery.set("timeSlot", slot == null ? null : timeSlot(slot, "SelectedTimeSlotOption"));
    ArrayNode options = delivery.putArray("options");
    for (JsonNode option : deliveryOptions(server, member, order)) {
      ObjectNode shownOption = options.addObject();
      shownOption.put("__typename", "DeliveryOption");
      shownOption.put("date", option.path("date").asText());
      ArrayNode slots = shownOption.putArray("slots");
      for (JsonNode id : option.path("slots")) {
        slots.add(timeSlot(slotById(server, id.asInt()), "TimeSlot"));
      }
    }
    return BackendServer.ok(result);
  }

  private BackendServer.Reply updateOrderDelivery(BackendServer server, JsonNode member, JsonNode variables) {
    ObjectNode order = null;
    for (JsonNode candidate : server.data().path("orders")) {
      if (candidate.path("id").asText().equals(variables.path("id").asText())
          && ownedBy(candidate, member)) {
        order = (ObjectNode) candidate;
      }
    }
    if (order == null) {
      return BackendServer.graphqlError("no order " + variables.path("id").asText());
    }
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.graphqlError("order " + order.path("number").asText() + " can't be changed");
    }
    JsonNode wanted = variables.path("order").path("deliveries").path(0);
    String date = wanted.path("date").asText("");
    int slotId = wanted.path("timeSlotId").asInt(-1);
    boolean offered = false;
    for (JsonNode option : deliveryOptions(server, member, order)) {
      if (option.path("date").asText().equals(date)) {
        for (JsonNode id : option.path("slots")) {
          offered |= id.asInt() == slotId;
        }
      }
    }
    if (!offered) {
      return BackendServer.graphqlError("no delivery on " + date + " in slot " + slotId);
    }
    JsonNode slot = slotById(server, slotId);
    order.put("delivery_date", date);
    order.put("intended_delivery_date", date);
    ObjectNode deliverySlot = order.putObject("delivery_slot");
    deliverySlot.put("id", "slot-" + slotId);
    deliverySlot.put("from", slot.path("from").asText());
    deliverySlot.put("to", slot.path("to").asText());
    return updated("updateOrder", order);
  }

  // === Helpers ===

  private static JsonNode box(BackendServer server) {
    return server.data().path("box");
  }

  /** The days and slots an order can move to: its own entry, else those its member's address is served on in its week. */
  private static JsonNode deliveryOptions(BackendServer server, JsonNode member, JsonNode order) {
    JsonNode own = box(server).path("delivery_options").path(order.path("number").asText());
    return own.isMissingNode() ? LaterAccountArea.weekOptions(server.data(), member.path("user"), order) : own;
  }

  private static boolean ownedBy(JsonNode order, JsonNode member) {
    return order.path("user_id").asText().equals(member.path("user").path("id").asText());
  }

  static ObjectNode order(BackendServer server, JsonNode member, String number) {
    for (JsonNode order : server.data().path("orders")) {
      if (order.path("number").asText().equals(number) && ownedBy(order, member)) {
        return (ObjectNode) order;
      }
    }
    return null;
  }

  private static JsonNode slotById(BackendServer server, int id) {
    for (JsonNode slot : box(server).path("time_slots")) {
      if (slot.path("id").asInt() == id) {
        return slot;
      }
    }
    return null;
  }

  /** The box time slot an order's REST delivery_slot stands for: the same hours. */
  private static JsonNode slotOf(BackendServer server, JsonNode deliverySlot) {
    for (JsonNode slot : box(server).path("time_slots")) {
      if (slot.path("from").asText().equals(deliverySlot.path("from").asText())
          && slot.path("to").asText().equals(deliverySlot.path("to").asText())) {
        return slot;
      }
    }
    return null;
  }

  private static ObjectNode timeSlot(JsonNode slot, String typename) {
    ObjectNode shown = NODES.objectNode();
    shown.put("__typename", typename);
    shown.put("id", slot.path("id").asInt());
    shown.put("from", slot.path("from").asText());
    shown.put("to", slot.path("to").asText());
    return shown;
  }

  private static BackendServer.Reply updated(String field, JsonNode order) {
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject(field);
    shown.put("__typename", "Order");
    shown.put("id", order.path("id").asInt());
    return BackendServer.ok(result);
  }
}
