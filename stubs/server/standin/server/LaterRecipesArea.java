/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's recipe jobs call, from the
 * same recipes, bookmarks and ratings as the Java generation's RecipesArea (stubs/server/data/recipes.json),
 * so a favourite or a rating given in one program shows in the other. Its queries Recipe and
 * BookmarkedRecipes, its mutations CreateBookmark, DeleteBookmark, RateOrderRecipe and
 * MarkOrderRecipeAsCooked, and the recipe and ingredient preferences (the catalogue and each member's
 * choice, stubs/server/data/recipe_preferences.json) are answered here. A cooked mark is kept on the
 * order's recipe ("cooked": true).
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LaterRecipesArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
  private static final String HOST = "http://127.0.0.1:8099";
  /** The weight of one portion, by which the amounts per 100 g follow from those per portion. */
  private static final double PORTION_GRAMS = 400;
  private static final Pattern AMOUNT = Pattern.compile("([0-9]+(?:\\.[0-9]+)?)\\s*(\\S*)");
  /** The nutrition entries of a recipe, in the order shown, with their names. */
  private static final String[][] NUTRIENTS = {
      {"calories", "Energy"}, {"fat", "Fat"}, {"carbs", "Carbohydrates"}, {"proteins", "Protein"}};
  /** Preparation time levels in minutes, as the Java generation shows them (RecipeDetails). */
  private static final int[][] TIME_LEVELS = {{5, 10}, {10, 15}, {15, 20}, {20, 30}, {30, 40}, {40, 50}, {50, 60}};

  /** The Java generation's rules for storing a rating. */
  private final RecipesArea rules = new RecipesArea();

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    ObjectNode data = server.data();
    switch (operation) {
      case "Recipe":
        return recipe(data, member, variables.path("id").asText(""));
      case "availableRecipeAndIngredientPreferences":
        return availablePreferences(data);
      case "BookmarkedRecipes":
      case "CreateBookmark":
      case "DeleteBookmark":
      case "RateOrderRecipe":
      case "MarkOrderRecipeAsCooked":
      case "UserRecipeAndIngredientPreferences":
      case "UpdateUserRecipeAndIngredientPreferences":
        break;
      default:
        return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    String userId = member.path("user").path("id").asText();
    switch (operation) {
      case "BookmarkedRecipes":
        return bookmarked(data, member);
      case "CreateBookmark":
        return bookmark(data, userId, variables.path("recipeId").asText(""), true);
      case "DeleteBookmark":
        return bookmark(data, userId, variables.path("recipeId").asText(""), false);
      case "RateOrderRecipe":
        return rate(server, member, variables);
      case "MarkOrderRecipeAsCooked":
        return cooked(data, userId, variables);
      case "UserRecipeAndIngredientPreferences":
        return userPreferences(data, userId);
      default:
        return updatePreferences(data, userId, variables);
    }
  }

  private static BackendServer.Reply recipe(ObjectNode data, JsonNode member, String id) {
    JsonNode recipe = recipeById(data, id);
    if (recipe == null) {
      return BackendServer.graphqlError("no recipe " + id);
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").set("recipe", shown(data, member, recipe));
    return BackendServer.ok(result);
  }

  /** The member's bookmarked recipes, the latest bookmark first. */
  private static BackendServer.Reply bookmarked(ObjectNode data, JsonNode member) {
    List<JsonNode> ids = new ArrayList<>();
    bookmarks(data, member.path("user").path("id").asText()).forEach(ids::add);
    Collections.reverse(ids);
    ObjectNode result = NODES.objectNode();
    ArrayNode recipes = result.putObject("data").putObject("userBookmarks").putArray("recipes");
    for (JsonNode id : ids) {
      JsonNode recipe = recipeById(data, id.asText());
      if (recipe != null) {
        recipes.addObject().set("recipe", shown(data, member, recipe));
      }
    }
    return BackendServer.ok(result);
  }

  /** Adds or removes the member's bookmark (the list RecipesArea keeps); true once it is so. */
  private static BackendServer.Reply bookmark(ObjectNode data, String userId, String recipeId, boolean add) {
    if (recipeById(data, recipeId) == null) {
      return BackendServer.graphqlError("no recipe " + recipeId);
    }
    ArrayNode ids = bookmarks(data, userId);
    int index = -1;
    for (int i = 0; i < ids.size(); i++) {
      if (ids.get(i).asText().equals(recipeId)) {
        index = i;
      }
    }
    if (add && index < 0) {
      ids.add(recipeId);
    } else if (!add && index >= 0) {
      ids.remove(index);
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").put(add ? "createBookmark" : "deleteBookmark", true);
    return BackendServer.ok(result);
  }

  /**
   * Rates a recipe of the member's order through RecipesArea's rules (one rating per recipe, noted on
   * the order's recipe). The reason code is a reason's key (or id) of recipe_reasons, low reasons for
   * scores up to 3, high ones above.
   */
  private BackendServer.Reply rate(BackendServer server, JsonNode member, JsonNode variables) {
    ObjectNode data = server.data();
    String userId = member.path("user").path("id").asText();
    String recipeId = variables.path("recipeId").asText("");
    int score = variables.path("score").asInt(0);
    JsonNode order = order(data, userId, variables.path("orderNumber").asText(""));
    if (order == null) {
      return BackendServer.graphqlError("no order " + variables.path("orderNumber").asText(""));
    }
    if (orderRecipe(order, recipeId) == null) {
      return BackendServer.graphqlError("recipe " + recipeId + " is not in order " + order.path("number").asText());
    }
    String code = variables.path("reasonCode").asText("");
    JsonNode reason = null;
    for (JsonNode candidate : data.path("recipe_reasons").path(score > 3 ? "recipe_given_high_rating" : "recipe_given_low_rating")) {
      if (!code.isEmpty() && (candidate.path("key").asText().equals(code) || candidate.path("id").asText().equals(code))) {
        reason = candidate;
      }
    }
    if (!code.isEmpty() && reason == null) {
      return BackendServer.graphqlError("no rating reason " + code);
    }
    ObjectNode body = NODES.objectNode();
    ObjectNode given = body.putObject("rating");
    given.put("recipe_id", recipeId);
    given.put("rating", score);
    given.put("order_id", order.path("id").asInt());
    given.put("comment", variables.path("comment").asText(""));
    if (reason != null) {
      given.put("event_reason_id", reason.path("id").asText());
    }
    BackendServer.Reply reply = rules.rest(server, "POST", "/users/" + userId + "/recipes/ratings",
        new LinkedHashMap<>(), member, body);
    if (reply.status != 200) {
      return BackendServer.graphqlError(reply.body.path("error").asText("rating refused"));
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode rating = result.putObject("data").putObject("rateOrderRecipe").putObject("rating");
    rating.put("score", reply.body.path("rating").asInt());
    if (reason != null) {
      rating.put("reason", reason.path("key").asText());
    } else {
      rating.putNull("reason");
    }
    rating.putObject("recipe").put("id", Integer.parseInt(recipeId));
    return BackendServer.ok(result);
  }

  /**
   * Marks the recipe as cooked in the member's order orderNumber or, without one, in the latest box
   * that has come (not one still to come) holding the recipe; answers that order's id.
   */
  private static BackendServer.Reply cooked(ObjectNode data, String userId, JsonNode variables) {
    String recipeId = variables.path("recipeId").asText("");
    JsonNode order = null;
    if (variables.hasNonNull("orderNumber")) {
      order = order(data, userId, variables.get("orderNumber").asText());
    } else {
      for (JsonNode candidate : data.path("orders")) {
        String status = candidate.path("status").asText();
        boolean come = status.equals("past") || status.equals("at_home") || status.equals("in_progress")
            || status.equals("in_transit");
        if (candidate.path("user_id").asText().equals(userId) && come && orderRecipe(candidate, recipeId) != null
            && (order == null || candidate.path("delivery_date").asText().compareTo(order.path("delivery_date").asText()) > 0)) {
          order = candidate;
        }
      }
    }
    JsonNode recipe = order == null ? null : orderRecipe(order, recipeId);
    if (recipe == null) {
      return BackendServer.graphqlError("recipe " + recipeId + " is in none of your boxes");
    }
    ((ObjectNode) recipe).put("cooked", true);
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putObject("markOrderRecipeAsCooked").put("orderId", order.path("id").asInt());
    return BackendServer.ok(result);
  }

  /** Every recipe and ingredient preference a member can choose (one catalogue for all countries). */
  private static BackendServer.Reply availablePreferences(ObjectNode data) {
    ObjectNode result = NODES.objectNode();
    ObjectNode available = result.putObject("data").putObject("availableRecipeAndIngredientPreferences");
    available.set("recipePreferences", data.path("recipe_preferences").deepCopy());
    available.set("ingredientPreferences", data.path("ingredient_preferences").deepCopy());
    return BackendServer.ok(result);
  }

  /** The preferences the member has chosen, in the catalogue's order. */
  private static BackendServer.Reply userPreferences(ObjectNode data, String userId) {
    JsonNode chosen = data.path("member_recipe_preferences").path(userId);
    ObjectNode result = NODES.objectNode();
    ObjectNode preferences = result.putObject("data").putObject("userRecipeAndIngredientPreferences");
    preferences.set("recipePreferences", chosen(data.path("recipe_preferences"), chosen.path("recipe"), "RecipePreference"));
    preferences.set("ingredientPreferences",
        chosen(data.path("ingredient_preferences"), chosen.path("ingredient"), "IngredientPreference"));
    return BackendServer.ok(result);
  }

  /** Replaces the member's chosen preferences; an id the catalogue does not hold is refused. */
  private static BackendServer.Reply updatePreferences(ObjectNode data, String userId, JsonNode variables) {
    String[][] parts = {{"recipePreferenceIds", "recipe_preferences", "recipe"},
        {"ingredientPreferenceIds", "ingredient_preferences", "ingredient"}};
    ObjectNode stored = NODES.objectNode();
    for (String[] part : parts) {
      ArrayNode ids = stored.putArray(part[2]);
      for (JsonNode id : variables.path(part[0])) {
        if (chosen(data.path(part[1]), NODES.arrayNode().add(id.asText()), "").isEmpty()) {
          return BackendServer.graphqlError("no preference " + id.asText());
        }
        ids.add(id.asText());
      }
    }
    data.with("member_recipe_preferences").set(userId, stored);
    ObjectNode result = NODES.objectNode();
    result.putObject("data").put("updateUserRecipeAndIngredientPreferences", true);
    return BackendServer.ok(result);
  }

  private static ArrayNode chosen(JsonNode catalogue, JsonNode ids, String typename) {
    ArrayNode found = NODES.arrayNode();
    for (JsonNode preference : catalogue) {
      for (JsonNode id : ids) {
        if (preference.path("id").asText().equals(id.asText())) {
          ObjectNode shown = found.addObject();
          shown.put("__typename", typename);
          shown.setAll((ObjectNode) preference);
        }
      }
    }
    return found;
  }

  /** A recipe in the shape of the later generation's RecipeFragment, as the member (or nobody) sees it. */
  static ObjectNode shown(ObjectNode data, JsonNode member, JsonNode recipe) {
    String id = recipe.path("id").asText();
    JsonNode translations = data.path("recipe_translations");
    int portions = member == null ? 2 : member.path("user").path("plan").path("number_of_portions").asInt(2);
    ObjectNode shown = NODES.objectNode();
    shown.put("__typename", "Recipe");
    shown.put("id", Integer.parseInt(id));
    shown.put("title", recipe.path("name").asText(null));
    shown.put("subtitle", recipe.path("subtitle").asText(null));
    shown.put("description", recipe.path("description").asText(null));
    shown.set("image", image(recipe.path("image").path("large")));
    ObjectNode category = shown.putObject("category");
    category.put("name", translations.path("javascript.dish_detail.meal_type")
        .path(recipe.path("meal_type").asText()).asText(recipe.path("meal_type").asText()));
    shown.putNull("badge");
    String level = recipe.path("preparation_time").asText("");
    int[] minutes = TIME_LEVELS[TIME_LEVELS.length - 1];
    if (level.matches("time_level_[1-7]")) {
      minutes = TIME_LEVELS[Integer.parseInt(level.substring("time_level_".length())) - 1];
    }
    ObjectNode time = shown.putObject("cookingTime");
    time.put("__typename", "Duration");
    time.put("from", minutes[0]);
    time.put("to", minutes[1]);
    time.put("unit", "min");
    time.put("text", minutes[0] + "-" + minutes[1] + " min");
    shown.put("difficulty", recipe.path("difficulty").asText(null));
    ArrayNode nutrition = shown.putArray("nutritionalInformation");
    for (String[] nutrient : NUTRIENTS) {
      Matcher amount = AMOUNT.matcher(recipe.path("nutrition").path(nutrient[0]).asText(""));
      if (amount.find()) {
        double perPortion = Double.parseDouble(amount.group(1));
        ObjectNode entry = nutrition.addObject();
        entry.put("key", nutrient[0]);
        entry.put("name", nutrient[1]);
        entry.put("per100g", Math.round(perPortion * 1000 / PORTION_GRAMS) / 10.0);
        entry.put("perPortion", perPortion);
        entry.put("total", perPortion * portions);
        entry.put("unit", amount.group(2).isEmpty() ? null : amount.group(2));
      }
    }
    shown.put("servings", portions);
    Map<String, ArrayNode> allergens = new LinkedHashMap<>();
    for (JsonNode ingredient : recipe.path("ingredients")) {
      for (JsonNode allergen : ingredient.path("allergens")) {
        allergens.computeIfAbsent(allergen.asText(), key -> NODES.arrayNode())
            .addObject().put("name", ingredient.path("name").asText());
      }
    }
    for (JsonNode allergen : recipe.path("additional_allergens")) {
      allergens.computeIfAbsent(allergen.asText(), key -> NODES.arrayNode());
    }
    ArrayNode allergenList = shown.putArray("allergens");
    for (Map.Entry<String, ArrayNode> allergen : allergens.entrySet()) {
      ObjectNode entry = allergenList.addObject();
      entry.put("key", allergen.getKey());
      entry.put("name", translations.path("javascript.dish_detail.allergens").path(allergen.getKey()).asText(allergen.getKey()));
      entry.putObject("image").put("url", HOST + "/images/purple.png");
      entry.set("containedIn", allergen.getValue());
    }
    ArrayNode labels = shown.putArray("labels");
    ArrayNode attributes = shown.putArray("attributes");
    int rank = 1;
    for (JsonNode attribute : recipe.path("meal_attributes")) {
      String name = translations.path("javascript.dish_detail.meal_attribute").path(attribute.asText()).asText(attribute.asText());
      labels.addObject().put("name", name);
      ObjectNode entry = attributes.addObject();
      entry.put("rank", rank++);
      entry.put("key", attribute.asText());
      entry.put("name", name);
      entry.put("isVisible", true);
    }
    ArrayNode ingredients = shown.putArray("ingredients");
    for (JsonNode ingredient : recipe.path("ingredients")) {
      ObjectNode entry = ingredients.addObject();
      entry.put("name", ingredient.path("name").asText());
      entry.put("nameWithQuantity", ingredient.path("name").asText());
      entry.set("image", image(ingredient.path("image").path("large")));
    }
    ArrayNode assumed = shown.putArray("assumedIngredients");
    recipe.path("assumed_ingredients").forEach(item -> assumed.addObject().put("name", item.path("name").asText()));
    ArrayNode utensils = shown.putArray("extraIngredients");
    recipe.path("assumed_cooking_utilities").forEach(item -> utensils.addObject().put("name", item.path("name").asText()));
    List<JsonNode> steps = new ArrayList<>();
    recipe.path("steps").forEach(steps::add);
    steps.sort((a, b) -> Integer.compare(a.path("position").asInt(), b.path("position").asInt()));
    ArrayNode stepList = shown.putArray("steps");
    for (JsonNode step : steps) {
      ObjectNode entry = stepList.addObject();
      entry.put("title", step.path("title").asText(""));
      entry.put("description", step.path("description").asText(""));
      entry.set("image", image(step.path("photo")));
    }
    JsonNode chef = recipe.path("chef");
    if (chef.isObject()) {
      ObjectNode entry = shown.putObject("cookingInfo").putObject("chef");
      entry.put("name", chef.path("name").asText(null));
      entry.put("description", chef.path("description").asText(null));
      entry.put("bio", chef.path("bio").asText(null));
      entry.set("image", image(chef.path("image").path("large")));
    } else {
      shown.putNull("cookingInfo");
    }
    boolean bookmarked = false;
    if (member != null) {
      for (JsonNode bookmark : bookmarks(data, member.path("user").path("id").asText())) {
        bookmarked |= bookmark.asText().equals(id);
      }
    }
    shown.put("bookmarked", bookmarked);
    variants(data, id, shown);
    shown.putNull("video");
    shown.put("summary", recipe.path("name_with_subtitle").asText(null));
    shown.put("webUrl", HOST + "/site/" + recipe.path("country").asText("au") + "/recipes/" + id);
    return shown;
  }

  /**
   * The recipe's variants: every recipe of its group in the later generation's "recipe_variants"
   * (stubs/server/data/later_menu.json), itself too, each by its name; every recipe costs the box
   * size's portion price, so all are of the regular kind. The group's title and info come along.
   * A recipe of no group has none.
   */
  private static void variants(ObjectNode data, String id, ObjectNode shown) {
    JsonNode group = variantGroup(data, id);
    ArrayNode options = shown.putArray("options");
    if (group == null) {
      shown.putNull("optionTitle");
      shown.putNull("optionInfo");
      return;
    }
    for (JsonNode variantId : group.path("recipes")) {
      JsonNode variant = recipeById(data, variantId.asText());
      if (variant != null) {
        options.addObject().put("id", Integer.parseInt(variantId.asText()))
            .put("title", variant.path("name").asText()).put("type", "REGULAR");
      }
    }
    shown.put("optionTitle", group.path("title").asText(null));
    shown.putObject("optionInfo").put("title", group.path("info").path("title").asText(null))
        .put("description", group.path("info").path("description").asText(null));
  }

  /** The variant group (of later_menu's "recipe_variants") recipe id belongs to, or null. */
  static JsonNode variantGroup(ObjectNode data, String id) {
    for (JsonNode group : data.path("later_menu").path("recipe_variants")) {
      for (JsonNode member : group.path("recipes")) {
        if (member.asText().equals(id)) {
          return group;
        }
      }
    }
    return null;
  }

  /** An image by its address, or null without one. */
  private static JsonNode image(JsonNode url) {
    if (!url.isTextual() || url.asText().isEmpty()) {
      return NODES.nullNode();
    }
    return NODES.objectNode().put("url", url.asText());
  }

  private static JsonNode recipeById(ObjectNode data, String id) {
    for (JsonNode recipe : data.path("recipes")) {
      if (recipe.path("id").asText().equals(id)) {
        return recipe;
      }
    }
    return null;
  }

  /** The member's bookmarked recipe ids, the store RecipesArea keeps. */
  private static ArrayNode bookmarks(ObjectNode data, String userId) {
    ObjectNode all = data.with("recipe_bookmarks");
    return all.has(userId) ? (ArrayNode) all.get(userId) : all.putArray(userId);
  }

  private static JsonNode order(ObjectNode data, String userId, String number) {
    for (JsonNode order : data.path("orders")) {
      if (order.path("user_id").asText().equals(userId) && order.path("number").asText().equals(number)) {
        return order;
      }
    }
    return null;
  }

  private static JsonNode orderRecipe(JsonNode order, String recipeId) {
    for (JsonNode recipe : order.path("recipes")) {
      if (recipe.path("id").asText().equals(recipeId)) {
        return recipe;
      }
    }
    return null;
  }
}
