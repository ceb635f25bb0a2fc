/*
 * Stand-in for the app's own back-end: the site's pages that the app opens in its web views
 * (sign-up funnel, contact, FAQ, terms, privacy, about) under /site/<country>/<page> and
 * /staging/site/<country>/<page> (R.array.website_*), and the delivery tracking pages under
 * /track/<order number> (the orders' delivery_tracking_link). Pages are built from data "site"
 * (stubs/server/data/site.json) and the orders; they are answered as HTML.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.TextNode;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SiteArea implements Area {

  private static final Pattern SITE_PAGE = Pattern.compile("((?:/staging)?/site/([a-z]{2}))(?:/(.*?))?/?");
  private static final Pattern TRACK = Pattern.compile("/track/([^/]+)");

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    if (!method.equals("GET")) {
      return null;
    }
    Matcher m;
    if ((m = SITE_PAGE.matcher(path)).matches()) {
      return sitePage(server.data().path("site"), m.group(1), m.group(2), m.group(3) == null ? "" : m.group(3));
    }
    if ((m = TRACK.matcher(path)).matches()) {
      return tracking(server.data().path("orders"), m.group(1));
    }
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    return null;
  }

  private static BackendServer.Reply sitePage(JsonNode site, String base, String country, String page) {
    JsonNode countryName = site.path("countries").get(country);
    if (countryName == null) {
      return html(404, "Page not found", "There is no site for the country " + country + ".", "", null);
    }
    JsonNode content = site.path("pages").get(page);
    if (content == null) {
      return html(404, "Page not found", "The page /" + page + " does not exist.", "", null);
    }
    StringBuilder links = new StringBuilder();
    for (Iterator<Map.Entry<String, JsonNode>> it = content.path("links").fields(); it.hasNext(); ) {
      Map.Entry<String, JsonNode> link = it.next();
      String href = link.getKey().contains(":") ? link.getKey() : base + "/" + link.getKey();
      links.append("<li><a href=\"").append(escape(href)).append("\">")
          .append(escape(link.getValue().asText())).append("</a></li>");
    }
    return html(200, content.path("title").asText(), content.path("text").asText(), links.toString(),
        countryName.asText());
  }

  private static BackendServer.Reply tracking(JsonNode orders, String number) {
    for (JsonNode order : orders) {
      if (order.path("number").asText().equals(number)) {
        JsonNode delivery = order.path("deliveries").path(0);
        String text = "Delivery " + number + " on " + order.path("delivery_date").asText()
            + ": " + order.path("status").asText().replace('_', ' ')
            + (delivery.hasNonNull("delivery_name") ? ", with " + delivery.path("delivery_name").asText() : "")
            + (delivery.hasNonNull("delivery_window_from")
                ? ", between " + delivery.path("delivery_window_from").asText()
                + " and " + delivery.path("delivery_window_to").asText() : "")
            + ".";
        return html(200, "Track your delivery", text, "", null);
      }
    }
    return html(404, "Delivery not found", "There is no delivery " + number + ".", "", null);
  }

  private static BackendServer.Reply html(int status, String title, String text, String links, String country) {
    String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
        + "<body><h1>" + escape(title) + "</h1>"
        + (country != null ? "<p class=\"country\">" + escape(country) + "</p>" : "")
        + "<p>" + escape(text) + "</p>"
        + (links.isEmpty() ? "" : "<ul>" + links + "</ul>")
        + "</body></html>";
    return new BackendServer.Reply(status, new TextNode(page));
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
