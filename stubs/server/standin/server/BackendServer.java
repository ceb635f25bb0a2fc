/*
 * Stand-in for the app's own back-end, which can't be had. It serves, on this machine, the REST
 * paths of GaldaRioEndpoints and the GraphQL endpoint the app calls, answering from the members,
 * orders, recipes and catalogue held in stubs/server/data.json (loaded into memory at start) and
 * from each request: its path, query, token and body.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

  static final String DATA_FILE = "stubs/server/data.json";
  static final String IMAGES_DIR = "stubs/server/images";

  private static final ObjectMapper JSON = new ObjectMapper();
  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  private static final Pattern USER = Pattern.compile("/users/([^/]+)\\.json");
  private static final Pattern USER_FEATURES = Pattern.compile("/users/([^/]+)/features\\.json");
  private static final Pattern USER_RECIPES = Pattern.compile("/users/([^/]+)/recipes\\.json");
  private static final Pattern ORDERS_CURRENT = Pattern.compile("/users/([^/]+)/orders/current\\.json");
  private static final Pattern ORDERS_PAST = Pattern.compile("/users/([^/]+)/orders/past\\.json");
  private static final Pattern COUNTRY = Pattern.compile("/countries/([^/]+)\\.json");
  private static final Pattern IMAGE = Pattern.compile("/images/[a-z0-9-]+\\.png");
  private static final Pattern FIRST_FIELD = Pattern.compile("^\\s*(?:query|mutation)?\\s*\\{\\s*(\\w+)");
  /** A named fragment spread ("...OrderFields"; "... on Type" is inline). */
  private static final Pattern FRAGMENT_SPREAD = Pattern.compile("\\.\\.\\.\\s*(?!on\\b)(\\w+)");

  /** The parts of the back-end by job; each answers what it serves and null for the rest. */
  private static final List<Area> AREAS = Arrays.asList(
      new OrdersArea(), new BoxArea(), new RecipesArea(), new ReferralsArea(), new SettingsArea(), new SiteArea(), new LaterStartArea(), new LaterReferralsArea(), new LaterSupportArea(), new LaterRecipesArea(), new LaterOrdersArea(), new LaterAccountArea(), new LaterMenuArea());

  private final String key;
  private final HttpServer server;
  private ObjectNode data;
  private final List<String> anonymousTokens = new ArrayList<>();

  private BackendServer(String key, HttpServer server, ObjectNode data) {
    this.key = key;
    this.server = server;
    this.data = data;
  }

  /** The port of R.array.api's back-end URL; a test run may move both with -Dbackend.port. */
  public static BackendServer start() {
    return start(Integer.getInteger("backend.port", 8099));
  }

  /** Puts the running server's data back to the data files, as a test begins. */
  public void reset() {
    ((Runnable) System.getProperties().get(key + ".reset")).run();
  }

  /** data.json, with the top-level entries of each file in data/ added to it. */
  static ObjectNode load() throws IOException {
    ObjectNode all = (ObjectNode) JSON.readTree(new File(DATA_FILE));
    File[] parts = new File(new File(DATA_FILE).getParentFile(), "data").listFiles();
    if (parts != null) {
      Arrays.sort(parts);
      for (File part : parts) {
        if (part.getName().endsWith(".json")) {
          all.setAll((ObjectNode) JSON.readTree(part));
        }
      }
    }
    return all;
  }

  ObjectNode data() {
    return data;
  }

  /**
   * The running server is kept in the system properties, which every class loader of this process
   * shares (Robolectric loads this class again in each sandbox), so a second start on the same port
   * gets a handle on the one already serving.
   */
  public static BackendServer start(int port) {
    String key = "standin.server." + port;
    Map<Object, Object> registry = System.getProperties();
    synchronized (registry) {
      Object running = registry.get(key);
      if (running instanceof HttpServer) {
        return new BackendServer(key, (HttpServer) running, null);
      }
      try {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
          Thread thread = new Thread(runnable, "backend-standin");
          thread.setDaemon(true);
          return thread;
        }));
        BackendServer backend = new BackendServer(key, server, load());
        server.createContext("/", backend::handle);
        server.start();
        registry.put(key, server);
        registry.put(key + ".reset", (Runnable) () -> {
          synchronized (backend) {
            try {
              backend.data = load();
              backend.anonymousTokens.clear();
            } catch (IOException e) {
              throw new IllegalStateException(e);
            }
          }
        });
        System.out.println("[backend] serving " + DATA_FILE + " on http://127.0.0.1:" + port + "/");
        return backend;
      } catch (IOException e) {
        throw new IllegalStateException("back-end stand-in could not start on port " + port, e);
      }
    }
  }

  public void stop() {
    Map<Object, Object> registry = System.getProperties();
    synchronized (registry) {
      registry.remove(key, server);
      registry.remove(key + ".reset");
    }
    server.stop(0);
    ((ExecutorService) server.getExecutor()).shutdownNow();
  }

  static final class Reply {
    final int status;
    final JsonNode body;

    Reply(int status, JsonNode body) {
      this.status = status;
      this.body = body;
    }
  }

  private void handle(HttpExchange exchange) throws IOException {
    Reply reply;
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
    if (method.equals("GET") && IMAGE.matcher(path).matches()) {
      image(exchange, path);
      return;
    }
    try (InputStream in = exchange.getRequestBody()) {
      byte[] raw = in.readAllBytes();
      JsonNode body = raw.length == 0 ? NODES.objectNode() : JSON.readTree(raw);
      Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
      String token = token(exchange, query);
      synchronized (this) {
        reply = route(method, path, query, token, body);
      }
    } catch (IOException | RuntimeException e) {
      reply = error(500, "internal error: " + e);
    }
    System.out.println("[backend] " + method + " " + path + " -> " + reply.status);
    // A text body is a page of the site (SiteArea), sent as HTML; any other body is JSON.
    boolean html = reply.body.isTextual();
    byte[] out = html ? reply.body.asText().getBytes(StandardCharsets.UTF_8) : JSON.writeValueAsBytes(reply.body);
    exchange.getResponseHeaders().set("Content-Type", (html ? "text/html" : "application/json") + "; charset=utf-8");
    exchange.sendResponseHeaders(reply.status, out.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(out);
    }
  }

  /** A placeholder picture of stubs/server/images (a solid shape in one colour), as PNG. */
  private static void image(HttpExchange exchange, String path) throws IOException {
    File file = new File(IMAGES_DIR, path.substring("/images/".length()));
    byte[] out = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
    int status = file.isFile() ? 200 : 404;
    System.out.println("[backend] GET " + path + " -> " + status);
    exchange.getResponseHeaders().set("Content-Type", "image/png");
    exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(out);
    }
  }

  private Reply route(String method, String path, Map<String, String> query, String token, JsonNode body) {
    Matcher m;
    if (method.equals("POST") && path.equals("/login")) {
      return login(body);
    }
    if (method.equals("POST") && path.equals("/token")) {
      String anonymous = "anon-" + UUID.randomUUID();
      anonymousTokens.add(anonymous);
      return ok(NODES.objectNode().put("token", anonymous));
    }
    if (method.equals("POST") && path.equals("/graphql")) {
      return graphql(token, body);
    }
    for (Area area : AREAS) {
      Reply reply = area.rest(this, method, path, query, memberByToken(token), body);
      if (reply != null) {
        return reply;
      }
    }
    if (!method.equals("GET")) {
      return error(404, "no route " + method + " " + path);
    }
    if (path.equals("/settings.json")) {
      return ok(data.get("settings"));
    }
    if (path.equals("/plans")) {
      return ok(data.get("plans"));
    }
    if (path.equals("/add_ons")) {
      return ok(data.get("add_ons"));
    }
    if (path.equals("/translations")) {
      JsonNode translations = data.path("translations").get(query.getOrDefault("key", ""));
      return ok(NODES.objectNode().set("translations",
          translations != null ? translations : NODES.objectNode()));
    }
    if (path.equals("/recipes.json")) {
      return ok(recipes(query));
    }
    if ((m = COUNTRY.matcher(path)).matches()) {
      for (JsonNode country : data.get("countries")) {
        if (country.path("iso").asText().equalsIgnoreCase(m.group(1))) {
          return ok(country);
        }
      }
      return error(404, "no country " + m.group(1));
    }
    for (Pattern pattern : Arrays.asList(USER, USER_FEATURES, USER_RECIPES, ORDERS_CURRENT, ORDERS_PAST)) {
      if ((m = pattern.matcher(path)).matches()) {
        JsonNode member = memberByToken(token);
        if (member == null || !member.path("user").path("id").asText().equals(m.group(1))) {
          return error(401, "not signed in as user " + m.group(1));
        }
        return userRoute(pattern, member, query);
      }
    }
    return error(404, "no route " + method + " " + path);
  }

  private Reply userRoute(Pattern pattern, JsonNode member, Map<String, String> query) {
    String userId = member.path("user").path("id").asText();
    if (pattern == USER) {
      return ok(member.get("user"));
    }
    if (pattern == USER_FEATURES) {
      return ok(member.get("features"));
    }
    if (pattern == USER_RECIPES) {
      return ok(member.get("recipe_ids"));
    }
    ArrayNode current = NODES.arrayNode();
    ArrayNode past = NODES.arrayNode();
    for (JsonNode order : data.get("orders")) {
      if (order.path("user_id").asText().equals(userId)) {
        ObjectNode shown = order.deepCopy();
        shown.remove("user_id");
        ("past".equals(order.path("status").asText()) ? past : current).add(shown);
      }
    }
    if (pattern == ORDERS_CURRENT) {
      return ok(current);
    }
    ObjectNode page = NODES.objectNode();
    page.set("data", page(past, query, page.putObject("pagination")));
    return ok(page);
  }

  private Reply login(JsonNode body) {
    String email = body.path("user").path("email").asText("");
    String password = body.path("user").path("password").asText("");
    for (JsonNode member : data.get("members")) {
      if (member.path("user").path("email").asText().equalsIgnoreCase(email.trim())
          && member.path("password").asText().equals(password)) {
        ObjectNode session = NODES.objectNode();
        session.put("api_token", member.path("api_token").asText());
        session.put("user_id", member.path("user").path("id").asText());
        return ok(session);
      }
    }
    return error(422, "Invalid email or password.");
  }

  private ObjectNode recipes(Map<String, String> query) {
    List<String> ids = list(query.get("ids"));
    List<String> attributes = list(query.get("meal_attributes"));
    ArrayNode found = NODES.arrayNode();
    for (JsonNode recipe : data.get("recipes")) {
      if (query.containsKey("ids") && !ids.contains(recipe.path("id").asText())) {
        continue;
      }
      if (query.containsKey("product_type")
          && !recipe.path("product_type").asText().equals(query.get("product_type"))) {
        continue;
      }
      if (query.containsKey("meal_type") && !recipe.path("meal_type").asText().equals(query.get("meal_type"))) {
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
      found.add(recipe);
    }
    ObjectNode result = NODES.objectNode();
    result.set("recipes", page(found, query, result.putObject("pagination")));
    return result;
  }

  static ArrayNode page(ArrayNode all, Map<String, String> query, ObjectNode pagination) {
    int perPage = Math.max(1, Integer.parseInt(query.getOrDefault("per_page", "16")));
    int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
    ArrayNode shown = NODES.arrayNode();
    for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
      shown.add(all.get(i));
    }
    pagination.put("current_page", page);
    pagination.put("next_page", page * perPage < all.size() ? page + 1 : 0);
    pagination.put("total_records", all.size());
    return shown;
  }

  private Reply graphql(String token, JsonNode body) {
    String operation = body.path("operationName").asText("");
    String document = body.path("query").asText("");
    if (operation.isEmpty()) {
      // An operation sent without its name ("query { field(...) { ... } }") goes by its first field.
      Matcher first = FIRST_FIELD.matcher(document);
      // A document that names its operation ("query GetX { ... }") sent without operationName does
      // not match FIRST_FIELD, so it falls through to "unknown operation"; a GraphQL server
      // instead runs the sole operation of such a document.
      operation = first.find() ? first.group(1) : "";
    }
    // As a GraphQL server validates a document: each fragment it spreads must be defined in it.
    Matcher spread = FRAGMENT_SPREAD.matcher(document);
    // Only fragment spreads are checked, and a fragment counts as defined when the text "fragment
    // Name on " appears anywhere in the document; a GraphQL server parses the document and also
    // rejects unknown fields, wrong argument types and other invalid documents, which all get
    // through here.
    while (spread.find()) {
      if (!document.contains("fragment " + spread.group(1) + " on ")) {
        return graphqlError("Unknown fragment \"" + spread.group(1) + "\"");
      }
    }
    JsonNode variables = body.path("variables");
    JsonNode member = memberByToken(token);
    if (member == null && !anonymousTokens.contains(token)) {
      return graphqlError("not authorised");
    }
    // The selection set is never read: the answer is picked by operation name alone and has a
    // fixed shape, whereas a GraphQL server returns just the fields the document selects.
    switch (operation) {
      case "resetPassword_Android":
        return resetPassword(variables.path("email").asText(""));
      case "getReferrals_Android":
        return member == null ? graphqlError("sign in first") : referrals(member, variables);
      case "getAvailableSpecial_Android":
        return member == null ? graphqlError("sign in first") : availableSpecials(variables);
      default:
        for (Area area : AREAS) {
          Reply reply = area.graphql(this, operation, member, variables);
          if (reply != null) {
            return reply;
          }
        }
        return graphqlError("unknown operation " + operation);
    }
  }

  private Reply resetPassword(String email) {
    if (memberByEmail(email) == null) {
      return graphqlError("no member with the email " + email);
    }
    ObjectNode result = NODES.objectNode();
    result.putObject("data").put("resetPassword", true);
    return ok(result);
  }

  private Reply referrals(JsonNode member, JsonNode variables) {
    JsonNode all = member.path("referrals");
    int first = variables.hasNonNull("first") ? variables.get("first").asInt() : all.size();
    int start = 0;
    if (variables.hasNonNull("after")) {
      for (int i = 0; i < all.size(); i++) {
        if (all.get(i).path("id").asInt() == variables.get("after").asInt()) {
          start = i + 1;
        }
      }
    }
    ArrayNode sent = NODES.arrayNode();
    for (int i = start; i < Math.min(all.size(), start + first); i++) {
      sent.add(all.get(i));
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode customer = result.putObject("data").putObject("customer");
    customer.put("__typename", "Customer");
    ObjectNode referrals = customer.putObject("referrals");
    referrals.put("__typename", "Referrals");
    referrals.put("availableToSend", member.path("user").path("available_referrals").asInt());
    referrals.put("numberOfOrdersUntilEnabled", member.path("user").path("boxes_until_referral").asInt());
    referrals.set("sentReferrals", sent);
    return ok(result);
  }

  private Reply availableSpecials(JsonNode variables) {
    String zipcode = variables.path("zipcode").asText("");
    ArrayNode specials = NODES.arrayNode();
    for (JsonNode special : data.get("specials")) {
      for (JsonNode served : special.path("zipcodes")) {
        if (served.asText().equals(zipcode)) {
          specials.add(special.get("special"));
        }
      }
    }
    ObjectNode result = NODES.objectNode();
    ObjectNode customer = result.putObject("data").putObject("customer");
    customer.put("__typename", "Customer");
    customer.set("availableSpecials", specials);
    return ok(result);
  }

  JsonNode memberByToken(String token) {
    for (JsonNode member : data.get("members")) {
      if (token != null && member.path("api_token").asText().equals(token)) {
        return member;
      }
    }
    return null;
  }

  JsonNode memberByEmail(String email) {
    for (JsonNode member : data.get("members")) {
      if (member.path("user").path("email").asText().equalsIgnoreCase(email.trim())) {
        return member;
      }
    }
    return null;
  }

  private static String token(HttpExchange exchange, Map<String, String> query) {
    String token = query.get("token");
    String authorization = exchange.getRequestHeaders().getFirst("Authorization");
    if (token == null && authorization != null && authorization.startsWith("Bearer ")) {
      token = authorization.substring("Bearer ".length()).trim();
    }
    return token;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) {
      return query;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
      String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
      query.putIfAbsent(name, value);
    }
    return query;
  }

  private static List<String> list(String joined) {
    List<String> values = new ArrayList<>();
    if (joined != null) {
      for (String value : joined.split(",")) {
        if (!value.trim().isEmpty()) {
          values.add(value.trim());
        }
      }
    }
    return values;
  }

  static Reply ok(JsonNode body) {
    return new Reply(200, body);
  }

  static Reply error(int status, String message) {
    ObjectNode body = NODES.objectNode();
    body.put("error", message);
    return new Reply(status, body);
  }

  static Reply graphqlError(String message) {
    ObjectNode body = NODES.objectNode();
    body.putNull("data");
    body.putArray("errors").addObject().put("message", message);
    return new Reply(200, body);
  }
}
