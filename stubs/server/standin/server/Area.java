/* Stand-in for the app's own back-end: one part of it, by job (see BackendServer). */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

interface Area {

  /** The answer to a REST call, or null when this part does not serve it. member: by the token, or null. */
  BackendServer.Reply rest(BackendServer server, String method, String path, Map<String, String> query,
      JsonNode member, JsonNode body);

  /** The answer to a GraphQL operation, or null when this part does not serve it. */
  BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member, JsonNode variables);
}
