/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's menu, product picker,
 * add-on and checkout jobs call. Its queries Menu (an order's week menu, filtered), Pricing (the price
 * a changed box would have), ValidateOrderAddOnVolume, AvailableAddOns and RecommendedAddOns and its
 * mutation UpdateOrderRecipesAndAddOns are answered here from the same orders, recipes, week menus
 * and box sizes as the Java generation's BoxArea and RecipesArea (stubs/server/data/box.json,
 * recipes.json, orders.json), and from the later generation's add-on catalogue and menu filters
 * (stubs/server/data/later_menu.json; an add-on whose code is an id of the Java generation's
 * "add_ons" takes its name, price and image from there). A saved box is written into the shared
 * order, in the Java generation's form, so its order details show the new recipes and add-ons.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LaterMenuArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    switch (operation) {
      case "Menu":
      case "Pricing":
      case "ValidateOrderAddOnVolume":
      case "UpdateOrderRecipesAndAddOns":
      case "AvailableAddOns":
      case "RecommendedAddOns":
        break;
      default:
        return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    String number = variables.path("orderNumber").asText("");
    ObjectNode order = BoxArea.order(server, member, number);
    if (order == null) {
      return BackendServer.graphqlError("no order " + number);
    }
    switch (operation) {
      case "Menu":
        return menu(server, member, order, variables);
      case "Pricing":
        return pricing(server, order, variables);
      case "ValidateOrderAddOnVolume":
        return validate(server, order, variables);
      case "UpdateOrderRecipesAndAddOns":
        return update(server, order, variables);
      case "AvailableAddOns":
        return addOns(server, order, "availableAddOns", false);
      default:
        return addOns(server, order, "recommendedAddOns", true);
    }
  }

  // === Menu ===

  /**
   * The recipes of the order's week (the order's own menu, else its delivery week's), those the
   * filters keep: in each filter category with chosen tags, a recipe must carry one of them; with
   * favorites, only the member's bookmarked recipes. Without filters or favorites the member's
   * bookmarked recipes come apart, as recommended ones. The filter categories count the whole menu.
   */
  private static BackendServer.Reply menu(BackendServer server, JsonNode member, ObjectNode order,
      JsonNode variables) {
    ObjectNode data = server.data();
    List<JsonNode> recipes = weekMenu(server, order);
    Set<String> bookmarked = new LinkedHashSet<>();
    for (JsonNode id : data.path("recipe_bookmarks").path(member.path("user").path("id").asText())) {
      bookmarked.add(id.asText());
    }
    Map<String, Set<String>> chosen = new LinkedHashMap<>();
    for (JsonNode filter : variables.path("filters")) {
      Set<String> values = new LinkedHashSet<>();
      filter.path("values").forEach(value -> values.add(value.asText()));
      if (!values.isEmpty()) {
        chosen.put(filter.path("key").asText(), values);
      }
    }
    boolean favorites = variables.path("favorites").asBoolean(false);
    boolean recommend = chosen.isEmpty() && !favorites;

    ObjectNode result = NODES.objectNode();
    ObjectNode menu = result.putObject("data").putObject("currentMenu").putObject("filteredMenu");
    ArrayNode filters = menu.putArray("filters");
    for (JsonNode category : data.path("later_menu").path("filters")) {
      ObjectNode shown = filters.addObject();
      shown.put("__typename", "MenuFilter");
      shown.put("id", category.path("id").asText());
      shown.put("name", category.path("name").asText());
      Map<String, Integer> counts = new LinkedHashMap<>();
      for (JsonNode recipe : recipes) {
        for (String value : values(recipe, category.path("field").asText())) {
          counts.merge(value, 1, Integer::sum);
        }
      }
      ArrayNode options = shown.putArray("options");
      // A tag's key is its category's id and its value, so that a value of two categories has two keys.
      counts.forEach((value, count) -> options.addObject().put("key", shown.path("id").asText() + ":" + value)
          .put("name", label(value)).put("count", count));
    }
    ArrayNode shownRecipes = menu.putArray("recipes");
    ArrayNode recommended = menu.putArray("recommendedRecipes");
    for (JsonNode recipe : recipes) {
      String id = recipe.path("id").asText();
      if (favorites && !bookmarked.contains(id) || !matches(data, recipe, chosen)) {
        continue;
      }
      (recommend && bookmarked.contains(id) ? recommended : shownRecipes)
          .add(LaterRecipesArea.shown(data, member, recipe));
    }
    return BackendServer.ok(result);
  }

  private static boolean matches(ObjectNode data, JsonNode recipe, Map<String, Set<String>> chosen) {
    for (Map.Entry<String, Set<String>> filter : chosen.entrySet()) {
      String field = null;
      for (JsonNode category : data.path("later_menu").path("filters")) {
        if (category.path("id").asText().equals(filter.getKey())) {
          field = category.path("field").asText();
        }
      }
      if (field == null) {
        continue;
      }
      boolean any = false;
      for (String value : values(recipe, field)) {
        any |= filter.getValue().contains(filter.getKey() + ":" + value);
      }
      if (!any) {
        return false;
      }
    }
    return true;
  }

  /** A recipe's values of one field, whether it holds one text or a list. */
  private static List<String> values(JsonNode recipe, String field) {
    List<String> values = new ArrayList<>();
    JsonNode value = recipe.path(field);
    if (value.isArray()) {
      value.forEach(item -> values.add(item.asText()));
    } else if (value.isTextual() && !value.asText().isEmpty()) {
      values.add(value.asText());
    }
    return values;
  }

  private static String label(String value) {
    return value.substring(0, 1).toUpperCase() + value.substring(1);
  }

  /** The order's own menu (box "menus", by number), else the menu of its delivery week, and the recipes it holds. */
  static List<JsonNode> weekMenu(BackendServer server, JsonNode order) {
    JsonNode ids = server.data().path("box").path("menus").path(order.path("number").asText());
    Set<String> all = new LinkedHashSet<>();
    ids.forEach(id -> all.add(id.asText()));
    if (!ids.isArray()) {
      all.addAll(BoxArea.weekMenu(server, order.path("delivery_date").asText()));
    }
    // The recipes the box holds were on its menu when chosen.
    order.path("recipes").forEach(held -> all.add(held.path("id").asText()));
    List<JsonNode> recipes = new ArrayList<>();
    for (String id : all) {
      JsonNode recipe = recipe(server, id);
      if (recipe != null) {
        recipes.add(recipe);
      }
    }
    return recipes;
  }

  private static JsonNode recipe(BackendServer server, String id) {
    for (JsonNode recipe : server.data().path("recipes")) {
      if (recipe.path("id").asText().equals(id)) {
        return recipe;
      }
    }
    return null;
  }

  // === Add-ons ===

  /**
   * The add-on catalogue of the later generation, each entry completed from the Java generation's
   * add-on of the same code (name, description, image, price).
   */
  private static List<ObjectNode> catalogue(BackendServer server) {
    List<ObjectNode> all = new ArrayList<>();
    for (JsonNode entry : server.data().path("later_menu").path("add_ons")) {
      ObjectNode addOn = (ObjectNode) entry.deepCopy();
      for (JsonNode java : server.data().path("add_ons")) {
        if (java.path("id").asText().equals(addOn.path("code").asText())) {
          if (!addOn.has("name")) {
            addOn.put("name", java.path("real_name").asText(java.path("name").asText()));
          }
          if (!addOn.has("description")) {
            addOn.put("description", java.path("description").asText(""));
          }
          if (!addOn.has("price")) {
            addOn.put("price", java.path("price_per_unit").asDouble());
          }
          if (!addOn.has("image") && java.path("image").hasNonNull("medium")) {
            addOn.put("image", java.path("image").path("medium").asText());
          }
          addOn.set("java", java);
        }
      }
      all.add(addOn);
    }
    return all;
  }

  private static ObjectNode addOnById(BackendServer server, int id) {
    for (ObjectNode addOn : catalogue(server)) {
      if (addOn.path("id").asInt() == id) {
        return addOn;
      }
    }
    return null;
  }

  /**
   * The later generation's (numeric) id of an add-on an order holds in the Java generation's form
   * (its "id" is the catalogue's code), or 0 for one the catalogue lacks.
   */
  static int laterAddOnId(ObjectNode data, JsonNode held) {
    for (JsonNode addOn : data.path("later_menu").path("add_ons")) {
      if (addOn.path("code").asText().equals(held.path("id").asText())) {
        return addOn.path("id").asInt();
      }
    }
    return 0;
  }

  /** How many of the add-on the order holds (its "addons", by the Java generation's id). */
  private static int quantityIn(JsonNode order, JsonNode addOn) {
    int quantity = 0;
    for (JsonNode held : order.path("addons")) {
      if (held.path("id").asText().equals(addOn.path("code").asText())) {
        quantity += held.path("quantity").asInt(1);
      }
    }
    return quantity;
  }

  /** Every add-on of the week with how many the order holds, or (recommended) those it lacks. */
  private static BackendServer.Reply addOns(BackendServer server, JsonNode order, String field, boolean lacking) {
    ObjectNode result = NODES.objectNode();
    ObjectNode addOns = result.putObject("data").putObject("addOns");
    ArrayNode items = addOns.putArray("items");
    JsonNode categories = server.data().path("later_menu").path("add_on_categories");
    for (ObjectNode addOn : catalogue(server)) {
      int quantity = quantityIn(order, addOn);
      if (lacking && quantity > 0) {
        continue;
      }
      ObjectNode item = items.addObject();
      item.put("id", addOn.path("id").asInt());
      item.put("code", addOn.path("code").asText());
      item.put("name", addOn.path("name").asText());
      item.put("subtitle", addOn.path("subtitle").asText(""));
      item.put("brand", addOn.path("brand").asText(""));
      item.put("description", addOn.path("description").asText(""));
      if (addOn.hasNonNull("image")) {
        item.putObject("image").put("url", addOn.path("image").asText());
      } else {
        item.putNull("image");
      }
      item.put("price", addOn.path("price").asDouble());
      item.putNull("discountedPrice");
      item.put("quantity", quantity);
      item.putNull("category");
      for (JsonNode category : categories) {
        if (category.path("id").asInt() == addOn.path("category").asInt()) {
          item.set("category", category.deepCopy());
        }
      }
    }
    addOns.set("categories", categories.deepCopy());
    return BackendServer.ok(result);
  }

  // === Price, validation, saving ===

  private static JsonNode boxSize(BackendServer server, JsonNode order) {
    return server.data().path("box").path("box_sizes").path(order.path("product_type").asText());
  }

  /** The voucher discount of the order (the promotion the Java generation applied to it), or 0. */
  private static double voucher(BackendServer server, JsonNode order) {
    for (JsonNode promotion : server.data().path("promotions")) {
      if (order.hasNonNull("promotion_code")
          && promotion.path("code").asText().equalsIgnoreCase(order.path("promotion_code").asText())) {
        return promotion.path("amount").asDouble();
      }
    }
    return 0;
  }

  private static double round(double amount) {
    return Math.round(amount * 100) / 100.0;
  }

  /**
   * The box's price: each recipe a portion at the box size's price, each add-on its unit price, the
   * order's shipping, all times the deliveries; the voucher comes off as couponDiscount.
   */
  private static BackendServer.Reply pricing(BackendServer server, JsonNode order, JsonNode variables) {
    int deliveries = Math.max(1, variables.path("deliveries").asInt(1));
    int recipes = variables.path("recipeIds").size();
    double recipesAmount = round(boxSize(server, order).path("price_per_portion").asDouble() * recipes * deliveries);
    Map<Integer, Integer> counts = new LinkedHashMap<>();
    for (JsonNode id : variables.path("addOnIds")) {
      if (addOnById(server, id.asInt()) == null) {
        return BackendServer.graphqlError("no add-on " + id.asText());
      }
      counts.merge(id.asInt(), 1, Integer::sum);
    }
    double addOnsAmount = 0;
    for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
      addOnsAmount += addOnById(server, count.getKey()).path("price").asDouble() * count.getValue() * deliveries;
    }
    addOnsAmount = round(addOnsAmount);
    double shipping = round(order.path("shipment_total").asDouble() * deliveries);
    double coupon = voucher(server, order);

    ObjectNode result = NODES.objectNode();
    ObjectNode pricing = result.putObject("data").putObject("pricing");
    ArrayNode components = pricing.putArray("components");
    components.addObject().put("type", "RECIPES").put("amount", recipesAmount).put("quantity", recipes * deliveries);
    components.addObject().put("type", "ADD_ONS").put("amount", addOnsAmount).put("quantity", variables.path("addOnIds").size() * deliveries);
    components.addObject().put("type", "SHIPPING_FEE").put("amount", shipping).put("quantity", deliveries);
    pricing.put("subtotal", round(recipesAmount + addOnsAmount));
    pricing.put("shippingFee", shipping);
    pricing.put("tax", 0.0);
    pricing.put("discountAmount", coupon);
    pricing.put("total", round(recipesAmount + addOnsAmount + shipping));
    pricing.put("couponDiscount", coupon);
    pricing.put("isPrepaid", order.path("order_paid").asBoolean(false));
    ArrayNode addOns = pricing.putArray("addOns");
    for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
      JsonNode addOn = addOnById(server, count.getKey());
      double price = round(addOn.path("price").asDouble() * count.getValue() * deliveries);
      addOns.addObject().put("name", addOn.path("name").asText())
          .put("percent", addOnsAmount == 0 ? 0 : price / addOnsAmount).put("price", price).put("included", true);
    }
    return BackendServer.ok(result);
  }

  /**
   * The error a box of these recipes and add-ons runs into, or null when the order can hold it; with
   * editing, also the order that can't be changed.
   */
  private static String[] volumeError(BackendServer server, JsonNode order, JsonNode variables, boolean editing) {
    if (editing && !"editable".equals(order.path("status").asText())) {
      return new String[] {"ORDER_NOT_EDITABLE", "Order " + order.path("number").asText() + " can't be changed."};
    }
    JsonNode size = boxSize(server, order);
    if (variables.has("recipeIds") && variables.path("recipeIds").size() > size.path("max_portions").asInt()) {
      return new String[] {"MAX_PORTIONS_REACHED", size.path("too_many").asText()};
    }
    JsonNode limits = server.data().path("later_menu").path("add_on_limits");
    int max = variables.hasNonNull("maxAddOns") ? variables.get("maxAddOns").asInt() : limits.path("max_add_ons").asInt();
    Set<Integer> unique = new LinkedHashSet<>();
    variables.path("addOnIds").forEach(id -> unique.add(id.asInt()));
    if (variables.path("addOnIds").size() > max) {
      return new String[] {"MAX_ADD_ONS_REACHED", "A box holds at most " + max + " add-ons."};
    }
    if (unique.size() > limits.path("max_unique_add_ons").asInt()) {
      return new String[] {"MAX_UNIQUE_ADD_ONS_REACHED",
          "A box holds at most " + limits.path("max_unique_add_ons").asInt() + " different add-ons."};
    }
    return null;
  }

  private static BackendServer.Reply validate(BackendServer server, JsonNode order, JsonNode variables) {
    for (JsonNode id : variables.path("addOnIds")) {
      if (addOnById(server, id.asInt()) == null) {
        return BackendServer.graphqlError("no add-on " + id.asText());
      }
    }
    String[] error = volumeError(server, order, variables, false);
    ObjectNode result = NODES.objectNode();
    ObjectNode validation = result.putObject("data").putObject("validation");
    validation.put("valid", error == null);
    if (error == null) {
      validation.putNull("error");
    } else {
      validation.putObject("error").put("error", error[0]).put("message", error[1]);
    }
    return BackendServer.ok(result);
  }

  /**
   * Saves the box into the shared order as the Java generation keeps it: "recipes" (each recipe of
   * the week's menu, or a variant of one, once per unit chosen, as BoxArea writes them), "addons"
   * (the Java generation's add-on entry, or one in its form, with its quantity) and "total_price"
   * (less the voucher). A box
   * of more recipes than its size, too few, or one of an order that can't be changed is refused.
   */
  private static BackendServer.Reply update(BackendServer server, ObjectNode order, JsonNode variables) {
    String[] error = volumeError(server, order, variables, true);
    if (error != null) {
      return BackendServer.graphqlError(error[1]);
    }
    JsonNode size = boxSize(server, order);
    if (variables.path("recipeIds").size() < size.path("min_portions").asInt()) {
      return BackendServer.graphqlError(size.path("too_few").asText());
    }
    List<String> menu = new ArrayList<>();
    weekMenu(server, order).forEach(recipe -> menu.add(recipe.path("id").asText()));
    // A variant of a menu recipe may take its place.
    for (String id : new ArrayList<>(menu)) {
      JsonNode group = LaterRecipesArea.variantGroup(server.data(), id);
      if (group != null) {
        group.path("recipes").forEach(variant -> menu.add(variant.asText()));
      }
    }
    Map<String, Integer> recipeCounts = new LinkedHashMap<>();
    for (JsonNode id : variables.path("recipeIds")) {
      if (!menu.contains(id.asText())) {
        return BackendServer.graphqlError("recipe " + id.asText() + " is not on the menu");
      }
      recipeCounts.merge(id.asText(), 1, Integer::sum);
    }
    Map<Integer, Integer> addOnCounts = new LinkedHashMap<>();
    for (JsonNode id : variables.path("addOnIds")) {
      if (addOnById(server, id.asInt()) == null) {
        return BackendServer.graphqlError("no add-on " + id.asText());
      }
      addOnCounts.merge(id.asInt(), 1, Integer::sum);
    }
    ArrayNode recipes = NODES.arrayNode();
    for (Map.Entry<String, Integer> count : recipeCounts.entrySet()) {
      JsonNode recipe = recipe(server, count.getKey());
      ObjectNode inBox = recipes.addObject();
      for (String field : new String[] {"id", "name", "subtitle", "product_type", "meal_attributes", "image"}) {
        inBox.set(field, recipe.get(field));
      }
      inBox.put("quantity", count.getValue());
    }
    ArrayNode addOns = NODES.arrayNode();
    double addOnsAmount = 0;
    for (Map.Entry<Integer, Integer> count : addOnCounts.entrySet()) {
      ObjectNode addOn = addOnById(server, count.getKey());
      ObjectNode held;
      if (addOn.has("java")) {
        held = (ObjectNode) addOn.get("java").deepCopy();
      } else {
        held = NODES.objectNode();
        held.put("id", addOn.path("code").asText());
        held.put("name", addOn.path("code").asText());
        held.put("real_name", addOn.path("name").asText());
        held.put("description", addOn.path("description").asText(""));
        ObjectNode image = held.putObject("image");
        for (String kind : new String[] {"small", "medium", "large"}) {
          image.put(kind, addOn.path("image").asText(""));
        }
        held.put("price_per_unit", addOn.path("price").asDouble());
        held.putArray("bundles");
      }
      held.put("quantity", count.getValue());
      addOns.add(held);
      addOnsAmount += addOn.path("price").asDouble() * count.getValue();
    }
    order.set("recipes", recipes);
    order.set("addons", addOns);
    double total = size.path("price_per_portion").asDouble() * variables.path("recipeIds").size() + addOnsAmount;
    order.put("total_price", round(Math.max(0, total - voucher(server, order))));

    ObjectNode result = NODES.objectNode();
    ObjectNode shown = result.putObject("data").putObject("order");
    String status = order.path("status").asText().toUpperCase();
    shown.put("number", order.path("number").asText());
    shown.put("status", status);
    ObjectNode details = shown.putObject("orderStatus");
    details.put("status", status);
    details.put("description", "Your box is saved.");
    details.put("note", "");
    details.put("date", order.path("delivery_date").asText(null));
    return BackendServer.ok(result);
  }
}
