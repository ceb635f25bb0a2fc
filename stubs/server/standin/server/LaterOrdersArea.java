/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's current box, upcoming
 * orders, skip and unskip, past boxes, order summary and price breakdown call, answered from the same
 * "orders" as the Java generation's OrdersArea: a skip here sets the order's status to "skipped" with
 * its skip_reason_id and skip_comment as OrdersArea's skip does (so it shows in both programs), an
 * unskip makes it "editable" again; a voucher is the order's promotion_code (its amount from
 * "promotions", already taken off total_price). Its queries GetOrder, GetAllOrders (paged),
 * UpcomingOrderWeeks, OrderRecipes, GetOrderAddOns, RewardChallenges, RewardIncentives, UpsellBanner,
 * OrderFilter and the SKIP_ORDER event reasons ("order_reasons"' skip_order, as OrdersArea serves them);
 * its mutations SkipOrder and UnskipOrder.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class LaterOrdersArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  private static final List<String> OPERATIONS = Arrays.asList("GetOrder", "GetAllOrders", "UpcomingOrderWeeks",
      "OrderRecipes", "GetOrderAddOns", "SkipOrder", "UnskipOrder", "RewardChallenges", "RewardIncentives",
      "UpsellBanner", "OrderFilter", "EventReasons");

  /** The Java generation's statuses of orders still to come, and of boxes on their way or delivered. */
  private static final List<String> UPCOMING = Arrays.asList("editable", "skipped", "payment", "payment_error");
  private static final List<String> CURRENT = Arrays.asList("in_progress", "in_transit", "at_home");

  private static final int PAGE_SIZE = 10;
  private static final int CHALLENGE_BOXES = 5;

  private static final DateTimeFormatter WEEK_LABEL = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH);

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
    // Only the skip reasons are served here; the other event types are LaterAccountArea's.
    if (operation.equals("EventReasons") && !"SKIP_ORDER".equals(variables.path("eventType").asText())) {
      return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    ObjectNode data = server.data();
    switch (operation) {
      case "GetAllOrders":
        return allOrders(data, member, variables);
      case "UpcomingOrderWeeks":
        return upcomingWeeks(data, member);
      case "RewardChallenges":
        return challenges(data, member);
      case "RewardIncentives":
        return incentives(data);
      case "EventReasons":
        return skipReasons(data);
      default:
        break;
    }
    String id = variables.path("id").asText(variables.path("number").asText(""));
    ObjectNode order = order(data, member, id);
    if (order == null) {
      return BackendServer.graphqlError("no order " + id);
    }
    switch (operation) {
      case "GetOrder":
        return getOrder(data, member, order);
      case "OrderRecipes":
        return orderRecipes(data, member, order);
      case "GetOrderAddOns":
        return orderAddOns(data, order);
      case "SkipOrder":
        return skip(data, order, variables);
      case "UnskipOrder":
        return unskip(order);
      case "UpsellBanner":
        return upsellBanner(data, member, order, variables.path("recipes"));
      default:
        return orderFilter(data, member, order);
    }
  }

  // === Orders ===

  private static BackendServer.Reply getOrder(ObjectNode data, JsonNode member, ObjectNode order) {
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("order");
    shown.putObject("detail").set("orderFields", orderFields(data, member, order));
    shown.putObject("extras").putObject("fragment").set("orderExtras", orderExtras(data, order));
    shown.putObject("currency").put("code", currency(order)).put("decimals", 2);
    return BackendServer.ok(result);
  }

  /** One page of the member's orders of a scope (see GetAllOrdersQuery). */
  private static BackendServer.Reply allOrders(ObjectNode data, JsonNode member, JsonNode variables) {
    String scope = variables.path("scope").asText("");
    List<ObjectNode> found = new ArrayList<>();
    for (ObjectNode order : orders(data, member)) {
      String status = order.path("status").asText();
      boolean in;
      switch (scope) {
        case "UPCOMING":
          in = UPCOMING.contains(status);
          break;
        case "CURRENT":
          in = CURRENT.contains(status);
          break;
        case "UP_TO_TODAY":
          in = CURRENT.contains(status) || status.equals("past");
          break;
        case "AT_HOME":
          in = status.equals("at_home");
          break;
        case "PENDING":
          in = status.equals("payment") || status.equals("in_progress");
          break;
        case "PAST":
        case "COMPLETE":
          in = status.equals("past");
          break;
        default:
          in = !status.equals("ignore");
      }
      if (in) {
        found.add(order);
      }
    }
    String sortBy = variables.path("sortBy").asText("DELIVERY_DATE");
    String field = sortBy.equals("CREATED_AT") || sortBy.equals("UPDATED_AT") ? "id" : "delivery_date";
    Comparator<ObjectNode> order = Comparator.comparing(o -> field.equals("id")
        ? String.format("%012d", o.path("id").asLong()) : o.path(field).asText());
    found.sort("ASC".equals(variables.path("sortDirection").asText()) ? order : order.reversed());
    int limit = variables.path("limit").isInt() && variables.path("limit").asInt() > 0
        ? variables.path("limit").asInt() : PAGE_SIZE;
    int page = Math.max(1, variables.path("page").asInt(1));
    ObjectNode result = NODES.objectNode();
    ObjectNode orders = result.putObject("data").putObject("orders");
    orders.put("totalCount", found.size());
    orders.put("page", page);
    orders.put("hasNextPage", page * limit < found.size());
    ArrayNode nodes = orders.putArray("nodes");
    for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
      ObjectNode node = nodes.addObject();
      node.putObject("fragment").set("orderFields", orderFields(data, member, found.get(i)));
      node.putObject("extras").putObject("fragment").set("orderExtras", orderExtras(data, found.get(i)));
    }
    return BackendServer.ok(result);
  }

  /** The member's orders still to come, soonest first, as weeks. */
  private static BackendServer.Reply upcomingWeeks(ObjectNode data, JsonNode member) {
    List<ObjectNode> found = new ArrayList<>();
    for (ObjectNode order : orders(data, member)) {
      if (UPCOMING.contains(order.path("status").asText())) {
        found.add(order);
      }
    }
    found.sort(Comparator.comparing(o -> o.path("delivery_date").asText()));
    ObjectNode result = NODES.objectNode();
    ArrayNode weeks = result.putObject("data").putObject("upcomingWeeks").putArray("weeks");
    for (ObjectNode order : found) {
      String status = order.path("status").asText();
      ObjectNode week = weeks.addObject();
      week.put("id", order.path("number").asText());
      week.put("label", "Week of " + LocalDate.parse(order.path("delivery_date").asText()).format(WEEK_LABEL));
      week.put("number", order.path("number").asText());
      ObjectNode delivery = week.putObject("delivery");
      delivery.put("status", status(status));
      delivery.put("actionableStatus", status(status));
      delivery.put("reason", order.path("skip_reason_id").asText(null));
      delivery.put("message", title(status));
      delivery.put("detail", description(order));
      // A skipped week without a delivery slot gets one chosen again when it is taken back.
      if (status.equals("skipped") && !order.path("delivery_slot").isObject()) {
        delivery.put("unskipFlow", "DELIVERY_SLOT");
      } else {
        delivery.putNull("unskipFlow");
      }
      week.putArray("deliveries").addObject().put("date", order.path("delivery_date").asText());
    }
    return BackendServer.ok(result);
  }

  // === Skip and unskip ===

  /** Skips an editable order for one of the skip reasons, as OrdersArea's skip does. */
  private static BackendServer.Reply skip(ObjectNode data, ObjectNode order, JsonNode variables) {
    if (!"editable".equals(order.path("status").asText())) {
      return BackendServer.graphqlError("Only an editable order can be skipped.");
    }
    String reasonId = variables.path("reasonId").asText("");
    if (reasonId.isEmpty()) {
      return BackendServer.graphqlError("Choose a reason for skipping.");
    }
    if (skipReason(data, reasonId) == null) {
      return BackendServer.graphqlError("no skip reason " + reasonId);
    }
    order.put("status", "skipped");
    order.put("skip_reason_id", reasonId);
    order.put("skip_comment", variables.path("comment").asText(""));
    return statusAnswer(data, "skipOrder", order);
  }

  private static BackendServer.Reply unskip(ObjectNode order) {
    if (!"skipped".equals(order.path("status").asText())) {
      return BackendServer.graphqlError("Only a skipped order can be unskipped.");
    }
    order.put("status", "editable");
    order.remove("skip_reason_id");
    order.remove("skip_comment");
    return statusAnswer(null, "unskipOrder", order);
  }

  private static BackendServer.Reply statusAnswer(ObjectNode data, String field, ObjectNode order) {
    String status = order.path("status").asText();
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject(field).putObject("order");
    shown.put("id", order.path("id").asText());
    shown.put("number", order.path("number").asText());
    shown.put("status", status(status));
    ObjectNode details = shown.putObject("statusDetails");
    details.put("status", status(status));
    details.put("title", title(status));
    details.put("description", description(order));
    if (order.hasNonNull("skip_reason_id")) {
      details.put("reason", order.path("skip_reason_id").asText());
    } else {
      details.putNull("reason");
    }
    return BackendServer.ok(result);
  }

  /** The reasons for skipping an order, in the shape of the event reasons query. */
  private static BackendServer.Reply skipReasons(ObjectNode data) {
    ObjectNode result = NODES.objectNode();
    ArrayNode reasons = result.putObject("data").putArray("reasons");
    for (JsonNode reason : data.path("order_reasons").path("skip_order")) {
      ObjectNode shown = reasons.addObject();
      shown.put("id", reason.path("id").asText());
      shown.put("title", reason.path("label").asText(reason.path("key").asText()));
      shown.putNull("description");
      shown.putNull("churnDeflectionFlow");
      shown.putArray("children");
    }
    return BackendServer.ok(result);
  }

  private static JsonNode skipReason(ObjectNode data, String id) {
    for (JsonNode reason : data.path("order_reasons").path("skip_order")) {
      if (reason.path("id").asText().equals(id)) {
        return reason;
      }
    }
    return null;
  }

  // === Recipes and add-ons of an order ===

  /** The order's recipes as RecipeFragment, from the recipes catalogue (or the order's own line). */
  private static BackendServer.Reply orderRecipes(ObjectNode data, JsonNode member, ObjectNode order) {
    ObjectNode result = NODES.objectNode();
    ObjectNode fragment = result.putObject("data").putObject("me").putObject("order").putObject("fragments")
        .putObject("orderFragment");
    fragment.put("id", order.path("id").asText());
    ArrayNode recipes = fragment.putArray("recipes");
    for (JsonNode line : order.path("recipes")) {
      JsonNode recipe = recipe(data, line.path("id").asText());
      if (recipe == null) {
        ObjectNode own = NODES.objectNode();
        own.put("id", line.path("id").asText());
        own.put("name", line.path("name").asText());
        own.put("subtitle", line.path("subtitle").asText());
        own.set("image", line.path("image"));
        recipe = own;
      }
      recipes.addObject().putObject("fragments").set("recipeFragment", LaterRecipesArea.shown(data, member, recipe)
          .put("userRating", line.path("rating").has("rating") ? line.path("rating").path("rating").asInt() : null));
    }
    return BackendServer.ok(result);
  }

  private static BackendServer.Reply orderAddOns(ObjectNode data, ObjectNode order) {
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("order");
    shown.put("id", order.path("id").asText());
    ArrayNode nodes = shown.putObject("addOns").putArray("nodes");
    for (JsonNode addon : order.path("addons")) {
      ObjectNode node = nodes.addObject();
      node.put("quantity", Math.max(1, addon.path("quantity").asInt(1)));
      ObjectNode product = node.putObject("product");
      product.put("id", String.valueOf(LaterMenuArea.laterAddOnId(data, addon)));
      product.put("code", addon.path("real_name").asText(addon.path("name").asText()));
      product.put("subtitle", addon.path("description").asText(null));
      product.putObject("brand").putNull("name");
      product.putObject("price").put("amount", addon.path("price_per_unit").asDouble());
      product.putObject("image").put("url", addon.path("image").path("medium").asText(null));
    }
    return BackendServer.ok(result);
  }

  // === Rewards ===

  /** Challenges computed from the member's boxes and referrals. */
  private static BackendServer.Reply challenges(ObjectNode data, JsonNode member) {
    int boxes = 0;
    for (ObjectNode order : orders(data, member)) {
      String status = order.path("status").asText();
      if (status.equals("past") || status.equals("at_home")) {
        boxes++;
      }
    }
    int redeemed = 0;
    for (JsonNode referral : member.path("referrals")) {
      if ("REDEEMED".equals(referral.path("status").asText())) {
        redeemed++;
      }
    }
    ObjectNode result = NODES.objectNode();
    ArrayNode challenges = result.putObject("data").putObject("rewardChallenges").putArray("challenges");
    challenge(challenges, "boxes-" + CHALLENGE_BOXES, "Receive " + CHALLENGE_BOXES + " boxes",
        "Earn 500 points with your " + CHALLENGE_BOXES + "th box.", Math.min(boxes, CHALLENGE_BOXES), CHALLENGE_BOXES, 500);
    challenge(challenges, "referral-1", "Invite a friend", "Earn 1000 points when a friend you invited joins.",
        Math.min(redeemed, 1), 1, 1000);
    return BackendServer.ok(result);
  }

  private static void challenge(ArrayNode challenges, String id, String title, String description, int current,
      int target, int points) {
    ObjectNode challenge = challenges.addObject();
    challenge.put("id", id);
    challenge.put("title", title);
    challenge.put("description", description);
    challenge.putNull("iconUrl");
    challenge.putObject("progress").put("current", current).put("target", target).put("points", points);
  }

  /** The vouchers ("promotions") the member can apply to an upcoming order. */
  private static BackendServer.Reply incentives(ObjectNode data) {
    ObjectNode result = NODES.objectNode();
    ArrayNode incentives = result.putObject("data").putObject("rewardIncentives").putArray("incentives");
    for (JsonNode promotion : data.path("promotions")) {
      String code = promotion.path("code").asText();
      ObjectNode incentive = incentives.addObject();
      incentive.put("id", code);
      incentive.put("title", money(promotion.path("amount").asDouble()) + " off a box");
      incentive.put("description", "Apply the voucher " + code + " to an upcoming order.");
      ObjectNode info = incentive.putObject("info");
      info.put("code", code);
      info.putNull("url");
      info.put("label", "Use voucher");
      info.put("details", "One voucher per order.");
    }
    return BackendServer.ok(result);
  }

  // === Upsell banner ===

  /**
   * While the box has free meal slots (the plan's number of meals): what a meal costs with one recipe
   * more (dynamicPrice) and as the box stands (staticPrice), the plan's price spread over the recipes;
   * null when the box is full.
   */
  private static BackendServer.Reply upsellBanner(ObjectNode data, JsonNode member, ObjectNode order,
      JsonNode recipes) {
    int count = 0;
    if (recipes.isArray()) {
      count = recipes.size();
    } else {
      for (JsonNode line : order.path("recipes")) {
        count += Math.max(1, line.path("quantity").asInt(1));
      }
    }
    JsonNode plan = member.path("user").path("plan");
    int slots = plan.path("number_of_meals").asInt(3);
    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data");
    if (count >= slots) {
      shown.putNull("banner");
      return BackendServer.ok(result);
    }
    double price = plan.path("total_price").asDouble();
    shown.putObject("banner").putObject("content").put("dynamicPrice", round(price / (count + 1)))
        .put("staticPrice", round(price / Math.max(1, count)));
    return BackendServer.ok(result);
  }

  // === The order's menu filters ===

  private static BackendServer.Reply orderFilter(ObjectNode data, JsonNode member, ObjectNode order) {
    ObjectNode result = NODES.objectNode();
    ObjectNode root = result.putObject("data");
    ObjectNode shown = root.putObject("order");
    shown.put("id", order.path("id").asText());
    shown.put("name", "Box of " + order.path("delivery_date").asText());
    shown.put("count", member.path("user").path("plan").path("number_of_meals").asInt(3));
    shown.putArray("deliveries").addObject().put("date", order.path("delivery_date").asText());
    ObjectNode menu = shown.putObject("menu");
    String country = order.path("country").asText();
    Set<String> attributes = new LinkedHashSet<>();
    Map<String, ArrayNode> categories = new java.util.LinkedHashMap<>();
    for (JsonNode recipe : data.path("recipes")) {
      if (!country.isEmpty() && !recipe.path("country").asText(country).equals(country)) {
        continue;
      }
      for (JsonNode attribute : recipe.path("meal_attributes")) {
        attributes.add(attribute.asText());
      }
      categories.computeIfAbsent(recipe.path("meal_type").asText("other"), k -> NODES.arrayNode())
          .addObject().put("id", recipe.path("id").asText()).put("name", recipe.path("name").asText());
    }
    ArrayNode filters = menu.putArray("filters");
    for (String attribute : attributes) {
      filters.addObject().put("key", attribute).put("name", capitalised(attribute));
    }
    ArrayNode shownCategories = menu.putArray("categories");
    for (Map.Entry<String, ArrayNode> category : categories.entrySet()) {
      ObjectNode item = shownCategories.addObject().putObject("node").putObject("item");
      item.put("id", category.getKey());
      item.put("name", capitalised(category.getKey()));
      item.set("options", category.getValue());
    }
    shown.putArray("preferences");
    // The box size's (LaterMenuArea's): a recipe's price, shared by its servings, and the fewest recipes a box takes.
    JsonNode size = data.path("box").path("box_sizes").path(order.path("product_type").asText());
    int portions = Math.max(1, member.path("user").path("plan").path("number_of_portions").asInt(2));
    double perServing = size.path("price_per_portion").asDouble() / portions;
    shown.putObject("pricing").put("minimum", perServing).put("maximum", perServing);
    shown.put("minimumCount", size.path("min_portions").asInt());
    root.putObject("user").putObject("account").putObject("credit").put("amount", 0);
    return BackendServer.ok(result);
  }

  // === An order in this generation's shape ===

  /** The order's fields (fragment OrderFields). */
  private static ObjectNode orderFields(ObjectNode data, JsonNode member, ObjectNode order) {
    String status = order.path("status").asText();
    String number = order.path("number").asText();
    String date = order.path("delivery_date").asText();
    ObjectNode shown = NODES.objectNode();
    shown.put("id", order.path("id").asInt());
    shown.put("reference", number);
    String digits = number.replaceAll("[^0-9]", "");
    if (digits.isEmpty()) {
      shown.putNull("orderNumber");
    } else {
      shown.put("orderNumber", Integer.parseInt(digits));
    }
    shown.put("number", number);
    shown.put("weekNumber", date.isEmpty() ? 0 : LocalDate.parse(date).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR));
    shown.put("billDate", order.path("bill_date").asText(date));
    shown.put("cutoffDate", date.isEmpty() ? null : LocalDate.parse(date).minusDays(5).toString());
    shown.putNull("countryId");
    shown.put("customizable", status.equals("editable"));
    int meals = 0;
    for (JsonNode line : order.path("recipes")) {
      meals += Math.max(1, line.path("quantity").asInt(1));
    }
    shown.put("mealCount", meals);
    shown.put("trackingUrl", order.path("deliveries").path(0).path("delivery_tracking_link").asText(null));
    JsonNode address = member.path("user").path("address");
    shown.putObject("address").put("formatted", (address.path("house_number").asText() + " "
        + address.path("line1").asText() + ", " + address.path("city").asText() + " "
        + address.path("zipcode").asText()).trim());
    ArrayNode deliveries = shown.putArray("deliveries");
    ObjectNode delivery = deliveries.addObject();
    delivery.put("date", date);
    JsonNode slot = order.path("delivery_slot");
    if (slot.isObject()) {
      delivery.putObject("timeSlot").put("id", slot.path("id").asText()).put("from", slot.path("from").asText())
          .put("to", slot.path("to").asText());
    } else {
      delivery.putNull("timeSlot");
    }
    ArrayNode boxes = delivery.putArray("boxes");
    if (!status.equals("skipped") && !status.equals("ignore")) {
      boxes.addObject().put("id", number + "-1").put("size", meals);
    }
    ArrayNode recipes = delivery.putArray("recipes");
    for (JsonNode line : order.path("recipes")) {
      ObjectNode recipe = recipes.addObject();
      recipe.put("id", line.path("id").asText());
      recipe.putObject("menu").put("id", "menu-" + date);
    }
    ObjectNode statusFields = shown.putObject("statusFields");
    statusFields.put("status", status(status));
    statusFields.put("state", status(status));
    statusFields.put("stateTitle", title(status));
    statusFields.put("stateDescription", description(order));
    statusFields.put("stateReason", order.path("skip_reason_id").asText(null));
    ObjectNode statusInfo = shown.putObject("statusInfo");
    statusInfo.put("isEditable", status.equals("editable"));
    statusInfo.put("isPaid", order.path("order_paid").asBoolean());
    statusInfo.put("isSkipped", status.equals("skipped"));
    statusInfo.put("isDeliverable", !status.equals("skipped") && !status.equals("ignore"));
    statusInfo.put("isLocked", !status.equals("editable") && !status.equals("skipped"));
    shown.putObject("payment").put("method", "card").put("paid", order.path("order_paid").asBoolean());
    double[] prices = prices(data, order);
    ObjectNode shownPrices = shown.putObject("prices");
    shownPrices.put("subtotal", prices[0] + prices[1]);
    shownPrices.put("shipping", prices[2]);
    shownPrices.put("discount", prices[3]);
    shownPrices.put("total", prices[4]);
    shownPrices.put("voucherCode", order.path("promotion_code").asText(null));
    shownPrices.put("currency", currency(order));
    return shown;
  }

  /** What the order holds (fragment OrderExtras): its lines and its price breakdown. */
  private static ObjectNode orderExtras(ObjectNode data, ObjectNode order) {
    double[] prices = prices(data, order);
    ObjectNode extras = NODES.objectNode();
    ArrayNode products = extras.putArray("products");
    ArrayNode addOns = extras.putArray("addOns");
    ArrayNode lineItems = extras.putArray("lineItems");
    int meals = 0;
    for (JsonNode line : order.path("recipes")) {
      meals += Math.max(1, line.path("quantity").asInt(1));
    }
    for (JsonNode line : order.path("recipes")) {
      int quantity = Math.max(1, line.path("quantity").asInt(1));
      ObjectNode product = product(line.path("id").asText(), line.path("id").asText(), line.path("name").asText(),
          line.path("subtitle").asText(null), "RECIPE", quantity, round(prices[0] * quantity / Math.max(1, meals)),
          line.path("image").path("large").asText(null));
      if (line.path("id").asText().matches("[0-9]+")) {
        product.put("recipeId", Integer.parseInt(line.path("id").asText()));
      }
      products.addObject().putObject("fragments").set("productFields", product);
      lineItems.addObject().putObject("fragments").set("productFields", product.deepCopy());
    }
    for (JsonNode addon : order.path("addons")) {
      int quantity = Math.max(1, addon.path("quantity").asInt(1));
      ObjectNode product = product(addon.path("id").asText(), addon.path("id").asText(),
          addon.path("real_name").asText(addon.path("name").asText()), addon.path("description").asText(null),
          "ADD_ON", quantity, round(addon.path("price_per_unit").asDouble() * quantity),
          addon.path("image").path("large").asText(null));
      addOns.addObject().putObject("fragments").set("productFields", product);
      lineItems.addObject().putObject("fragments").set("productFields", product.deepCopy());
    }
    if (prices[2] > 0) {
      lineItems.addObject().putObject("fragments").set("productFields",
          product("shipping", "SHIPPING", "Shipping", null, "SHIPPING", 1, prices[2], null));
    }
    ArrayNode options = extras.putArray("options");
    String voucher = order.path("promotion_code").asText("");
    if (!voucher.isEmpty()) {
      options.addObject().put("type", "VOUCHER").put("details", voucher);
      lineItems.addObject().putObject("fragments").set("productFields",
          product("voucher", voucher, "Voucher " + voucher, null, "VOUCHER", 1, -prices[3], null));
    }
    ArrayNode components = extras.putArray("priceComponents");
    component(components, "RECIPES", "Recipes", prices[0]);
    if (order.path("addons").size() > 0) {
      component(components, "ADD_ONS", "Add-ons", prices[1]);
    }
    component(components, "SHIPPING", "Shipping", prices[2]);
    if (!voucher.isEmpty()) {
      component(components, "DISCOUNT", "Voucher " + voucher, -prices[3]);
    }
    component(components, "TOTAL", "Total", prices[4]);
    return extras;
  }

  private static ObjectNode product(String id, String code, String name, String subtitle, String type, int quantity,
      double amount, String image) {
    ObjectNode product = NODES.objectNode();
    product.put("id", id);
    product.put("code", code);
    product.put("name", name);
    product.put("subtitle", subtitle);
    product.put("type", type);
    product.put("quantity", quantity);
    product.putNull("recipeId");
    product.putObject("price").put("amount", amount).putNull("currency");
    if (image == null || image.isEmpty()) {
      product.putNull("image");
    } else {
      product.putObject("image").put("url", image);
    }
    return product;
  }

  private static void component(ArrayNode components, String type, String label, double amount) {
    components.addObject().put("type", type).put("label", label).put("amount", amount);
  }

  /**
   * recipes, add-ons, shipping, discount (positive) and total of an order: total_price is what is
   * billed (the voucher's amount already taken off, as OrdersArea and LaterAccountArea apply it).
   */
  private static double[] prices(ObjectNode data, ObjectNode order) {
    double total = order.path("total_price").asDouble();
    double shipping = order.path("shipment_total").asDouble();
    double addOns = 0;
    for (JsonNode addon : order.path("addons")) {
      addOns += addon.path("price_per_unit").asDouble() * Math.max(1, addon.path("quantity").asInt(1));
    }
    double discount = 0;
    String code = order.path("promotion_code").asText("");
    if (!code.isEmpty()) {
      for (JsonNode promotion : data.path("promotions")) {
        if (promotion.path("code").asText().equalsIgnoreCase(code)) {
          discount = promotion.path("amount").asDouble();
        }
      }
    }
    double recipes = Math.max(0, total + discount - shipping - addOns);
    return new double[] {round(recipes), round(addOns), round(shipping), round(discount), round(total)};
  }

  // === Helpers ===

  /** The member's orders (every status), as the Java generation keeps them. */
  private static List<ObjectNode> orders(ObjectNode data, JsonNode member) {
    String userId = member.path("user").path("id").asText();
    List<ObjectNode> found = new ArrayList<>();
    for (JsonNode order : data.path("orders")) {
      if (order.path("user_id").asText().equals(userId)) {
        found.add((ObjectNode) order);
      }
    }
    return found;
  }

  /** The member's order with that number (or id). */
  private static ObjectNode order(ObjectNode data, JsonNode member, String number) {
    for (ObjectNode order : orders(data, member)) {
      if (order.path("number").asText().equals(number) || order.path("id").asText().equals(number)) {
        return order;
      }
    }
    return null;
  }

  private static JsonNode recipe(ObjectNode data, String id) {
    for (JsonNode recipe : data.path("recipes")) {
      if (recipe.path("id").asText().equals(id)) {
        return recipe;
      }
    }
    return null;
  }

  /** The Java generation's status ("in_progress") as this generation's (IN_PROGRESS). */
  private static String status(String status) {
    return status.isEmpty() ? "UNKNOWN__" : status.toUpperCase(Locale.ROOT);
  }

  private static String title(String status) {
    switch (status) {
      case "editable":
        return "Editable";
      case "skipped":
        return "Skipped";
      case "payment":
        return "Payment pending";
      case "payment_error":
        return "Payment failed";
      case "in_progress":
        return "Being prepared";
      case "in_transit":
        return "On its way";
      case "at_home":
        return "Delivered";
      case "past":
        return "Delivered";
      default:
        return "";
    }
  }

  private static String description(ObjectNode order) {
    String status = order.path("status").asText();
    String date = order.path("delivery_date").asText();
    switch (status) {
      case "editable":
        return "Choose your recipes before " + (date.isEmpty() ? "the cut-off" : LocalDate.parse(date).minusDays(5).format(WEEK_LABEL)) + ".";
      case "skipped":
        return "You skipped this week.";
      case "payment_error":
        return "We could not charge your payment method.";
      default:
        return "";
    }
  }

  private static String currency(ObjectNode order) {
    return "us".equals(order.path("country").asText()) ? "USD" : "AUD";
  }

  private static String capitalised(String text) {
    String spaced = text.replace('_', ' ');
    return spaced.isEmpty() ? spaced : Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
  }

  private static String money(double amount) {
    return amount == Math.rint(amount) ? "$" + (long) amount : String.format(Locale.ROOT, "$%.2f", amount);
  }

  private static double round(double value) {
    return Math.round(value * 100) / 100.0;
  }
}
