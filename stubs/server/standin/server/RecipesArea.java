/* Stand-in for the app's own back-end: what the recipes jobs call. */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recipes list (filters, search term, pages), recipe details, a member's bookmarks and recipe
 * ratings, the rating reasons and the recipe translations, from stubs/server/data/recipes.json.
 */
final class RecipesArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;
  private static final Pattern DETAILS = Pattern.compile("/recipes/([^/]+)\\.json");
  private static final Pattern BOOKMARKS = Pattern.compile("/users/([^/]+)/recipes/bookmarks(\\.json)?");
  private static final Pattern BOOKMARK = Pattern.compile("/users/([^/]+)/recipes/bookmarks/([^/]+)");
  private static final Pattern RATINGS = Pattern.compile("/users/([^/]+)/recipes/ratings(/([^/]+))?");
  private static final Pattern REASONS = Pattern.compile("/event_types/(recipe_given_(low|high)_rating)/reasons");
  /** Fields of a recipe that only its details page carries. */
  private static final List<String> DETAIL_FIELDS = Arrays.asList("description", "ingredients", "steps", "chef",
      "nutrition", "additional_allergens", "assumed_ingredients", "assumed_cooking_utilities", "cooking_tip");

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    ObjectNode data = server.data();
    Matcher m;
    if (method.equals("GET") && path.equals("/recipes.json")) {
      return BackendServer.ok(recipes(data, query, member));
    }
    if (method.equals("GET") && (m = DETAILS.matcher(path)).matches()) {
      JsonNode recipe = recipe(data, m.group(1));
      return recipe != null ? BackendServer.ok(recipe) : BackendServer.error(404, "no recipe " + m.group(1));
    }
    if (method.equals("GET") && path.equals("/translations")
        && data.path("recipe_translations").has(query.getOrDefault("key", ""))) {
      ObjectNode answer = NODES.objectNode();
      answer.set("translations", data.path("recipe_translations").get(query.get("key")));
      return BackendServer.ok(answer);
    }
    if (method.equals("GET") && (m = REASONS.matcher(path)).matches()) {
      ArrayNode reasons = NODES.arrayNode();
      for (JsonNode reason : data.path("recipe_reasons").path(m.group(1))) {
        if (!query.containsKey("product_type") || query.get("product_type") == null
            || reason.path("product_type").asText().equals(query.get("product_type"))) {
          reasons.add(reason);
        }
      }
      return BackendServer.ok(reasons);
    }
    Matcher bookmarks = BOOKMARKS.matcher(path);
    Matcher bookmark = BOOKMARK.matcher(path);
    Matcher ratings = RATINGS.matcher(path);
    String userId = bookmarks.matches() ? bookmarks.group(1) : bookmark.matches() ? bookmark.group(1)
        : ratings.matches() ? ratings.group(1) : null;
    if (userId == null) {
      return null;
    }
    if (member == null || !member.path("user").path("id").asText().equals(userId)) {
      return BackendServer.error(401, "not signed in as user " + userId);
    }
    ArrayNode ids = bookmarks(data, userId);
    if (bookmarks.matches() && method.equals("GET")) {
      return BackendServer.ok(ids);
    }
    if (bookmarks.matches() && method.equals("POST")) {
      String recipeId = body.path("recipe_id").asText("");
      if (recipe(data, recipeId) == null) {
        return BackendServer.error(422, "no recipe " + recipeId);
      }
      if (indexOf(ids, recipeId) < 0) {
        ids.add(recipeId);
      }
      return BackendServer.ok(NODES.objectNode().put("recipe_id", recipeId));
    }
    if (bookmark.matches() && method.equals("DELETE")) {
      int index = indexOf(ids, bookmark.group(2));
      if (index < 0) {
        return BackendServer.error(404, "recipe " + bookmark.group(2) + " is not a favourite");
      }
      ids.remove(index);
      return BackendServer.ok(NODES.objectNode());
    }
    if (ratings.matches() && (method.equals("POST") && ratings.group(3) == null
        || method.equals("PUT") && ratings.group(3) != null)) {
      return rate(data, userId, ratings.group(3), body.path("rating"));
    }
    return null;
  }

  /** Stores the rating of the member for the recipe (one per recipe), and on the order's recipe. */
  private static BackendServer.Reply rate(ObjectNode data, String userId, String pathRecipeId, JsonNode given) {
    String recipeId = pathRecipeId != null ? pathRecipeId : given.path("recipe_id").asText("");
    int score = given.path("rating").asInt(0);
    if (recipe(data, recipeId) == null) {
      return BackendServer.error(404, "no recipe " + recipeId);
    }
    if (score < 1 || score > 5) {
      return BackendServer.error(422, "rating must be 1 to 5");
    }
    ArrayNode all = data.withArray("recipe_ratings");
    ObjectNode stored = null;
    for (JsonNode rating : all) {
      if (rating.path("user_id").asText().equals(userId) && rating.path("recipe_id").asText().equals(recipeId)) {
        stored = (ObjectNode) rating;
      }
    }
    if (pathRecipeId != null && stored == null) {
      return BackendServer.error(404, "no rating of recipe " + recipeId);
    }
    if (stored == null) {
      stored = all.addObject();
    }
    stored.put("user_id", userId);
    stored.put("recipe_id", recipeId);
    stored.put("order_id", given.path("order_id").asInt());
    stored.put("rating", score);
    stored.put("comment", given.path("comment").asText(""));
    stored.set("event_reason_id", given.path("event_reason_id").isTextual() ? given.get("event_reason_id") : NODES.nullNode());
    for (JsonNode order : data.path("orders")) {
      if (order.path("user_id").asText().equals(userId) && order.path("id").asInt() == stored.path("order_id").asInt()) {
        for (JsonNode recipe : order.path("recipes")) {
          if (recipe.path("id").asText().equals(recipeId)) {
            ((ObjectNode) recipe).set("rating", stored.deepCopy());
          }
        }
      }
    }
    return BackendServer.ok(stored);
  }

  private static ObjectNode recipes(ObjectNode data, Map<String, String> query, JsonNode member) {
    List<String> ids = list(query.get("ids"));
    List<String> attributes = list(query.get("meal_attributes"));
    String term = query.getOrDefault("term", "").trim().toLowerCase(Locale.ROOT);
    ArrayNode found = NODES.arrayNode();
    for (JsonNode recipe : data.path("recipes")) {
      if (query.containsKey("ids") && !ids.contains(recipe.path("id").asText())
          || query.containsKey("product_type") && !recipe.path("product_type").asText().equals(query.get("product_type"))
          || query.containsKey("meal_type") && !recipe.path("meal_type").asText().equals(query.get("meal_type"))
          || !term.isEmpty() && !(recipe.path("name").asText() + " " + recipe.path("subtitle").asText())
              .toLowerCase(Locale.ROOT).contains(term)) {
        continue;
      }
      if (!attributes.isEmpty()) {
        boolean any = false;
        for (JsonNode attribute : recipe.path("meal_attributes")) {
          any |= attributes.contains(attribute.asText());
        }
        if (!any) {
          continue;
        }
      }
      ObjectNode shown = ((ObjectNode) recipe).deepCopy();
      shown.remove(DETAIL_FIELDS);
      JsonNode rating = member == null ? null : rating(data, member.path("user").path("id").asText(), recipe.path("id").asText());
      if (rating != null) {
        shown.set("rating", rating);
      }
      found.add(shown);
    }
    ObjectNode result = NODES.objectNode();
    result.set("recipes", BackendServer.page(found, query, result.putObject("pagination")));
    return result;
  }

  private static JsonNode rating(ObjectNode data, String userId, String recipeId) {
    for (JsonNode rating : data.path("recipe_ratings")) {
      if (rating.path("user_id").asText().equals(userId) && rating.path("recipe_id").asText().equals(recipeId)) {
        return rating;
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

  private static ArrayNode bookmarks(ObjectNode data, String userId) {
    ObjectNode all = data.with("recipe_bookmarks");
    return all.has(userId) ? (ArrayNode) all.get(userId) : all.putArray(userId);
  }

  private static int indexOf(ArrayNode ids, String id) {
    for (int i = 0; i < ids.size(); i++) {
      if (ids.get(i).asText().equals(id)) {
        return i;
      }
    }
    return -1;
  }

  private static List<String> list(String joined) {
    List<String> values = new java.util.ArrayList<>();
    if (joined != null) {
      for (String value : joined.split(",")) {
        if (!value.trim().isEmpty()) {
          values.add(value.trim());
        }
      }
    }
    return values;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    return null;
  }
}
