/* Stand-in for the app's own back-end: what the box, menu, delivery-date and special-order jobs call. */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

final class BoxArea implements Area {

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    return null;
  }
}
