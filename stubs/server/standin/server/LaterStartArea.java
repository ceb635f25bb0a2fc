/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's start calls. Its log in
 * posts {"email", "password", "brand"} to /auth/login and gets {"token", "user_id"} back; its
 * forgot password sends the GraphQL mutation ResetPassword ({ success: resetPassword(email) })
 * with an anonymous token from /token (served by BackendServer). Members and passwords are the
 * Java generation's.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class LaterStartArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    if (method.equals("POST") && path.equals("/auth/login")) {
      return login(server, body.path("email").asText(""), body.path("password").asText(""));
    }
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    if (operation.equals("ResetPassword")) {
      String email = variables.path("email").asText("");
      if (server.memberByEmail(email) == null) {
        return BackendServer.graphqlError("no member with the email " + email);
      }
      ObjectNode result = NODES.objectNode();
      result.putObject("data").put("success", true);
      return BackendServer.ok(result);
    }
    return null;
  }

  /** The member with this e-mail (any case) and exactly this password gets its token. */
  private static BackendServer.Reply login(BackendServer server, String email, String password) {
    JsonNode member = server.memberByEmail(email);
    if (member == null || !member.path("password").asText().equals(password)) {
      return BackendServer.error(422, "Invalid email or password.");
    }
    ObjectNode session = NODES.objectNode();
    session.put("token", member.path("api_token").asText());
    session.put("user_id", member.path("user").path("id").asText());
    return BackendServer.ok(session);
  }
}
