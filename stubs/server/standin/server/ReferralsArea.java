/*
 * Stand-in for the app's own back-end: what the referrals jobs call. Sending an invitation by
 * email, resending and cancelling a sent one, and creating a referral link, kept in the member's
 * "referrals" list (newest first) and "user.available_referrals" of data.json; the rules (how many
 * resends, the link's address) are in data/referrals.json. GetReferrals is BackendServer's.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

final class ReferralsArea implements Area {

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
      case "createReferralEmail_Android":
      case "createReferralLink_Android":
      case "resendReferralEmail_Android":
      case "cancelReferral_Android":
        break;
      default:
        return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    switch (operation) {
      case "createReferralEmail_Android":
        return createEmail(server, (ObjectNode) member, variables.path("name").asText(""),
            variables.path("email").asText("").trim());
      case "createReferralLink_Android":
        return createLink(server, (ObjectNode) member);
      case "resendReferralEmail_Android":
        return resend(server, (ObjectNode) member, variables.path("id").asInt(-1));
      default:
        return cancel((ObjectNode) member, variables.path("id").asInt(-1));
    }
  }

  private BackendServer.Reply createEmail(BackendServer server, ObjectNode member, String name, String email) {
    if (name.trim().isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
      return refused("createReferralEmail", "a name and a valid email are needed");
    }
    if (server.memberByEmail(email) != null) {
      // The app tells "already a member" by an error whose message is the email itself.
      return refused("createReferralEmail", email);
    }
    String refusal = refusal(member);
    if (refusal != null) {
      return refused("createReferralEmail", refusal);
    }
    ObjectNode referral = NODES.objectNode();
    referral.put("__typename", "ReferralEmail");
    referral.put("id", nextId(server));
    referral.put("status", "NOT_REDEEMED");
    referral.put("canSendAgain", true);
    referral.put("recipientEmail", email);
    referral.put("recipientName", name.trim());
    referral.put("timesSent", 1);
    return created("createReferralEmail", member, referral);
  }

  private BackendServer.Reply createLink(BackendServer server, ObjectNode member) {
    String refusal = refusal(member);
    if (refusal != null) {
      return refused("createReferralLink", refusal);
    }
    int id = nextId(server);
    ObjectNode referral = NODES.objectNode();
    referral.put("__typename", "ReferralLink");
    referral.put("id", id);
    referral.put("status", "NOT_REDEEMED");
    referral.put("link", settings(server).path("link_base").asText()
        + member.path("user").path("id").asText() + "-" + id);
    return created("createReferralLink", member, referral);
  }

  private BackendServer.Reply resend(BackendServer server, ObjectNode member, int id) {
    ObjectNode referral = find(member, id);
    if (referral == null || !"ReferralEmail".equals(referral.path("__typename").asText())) {
      return refused("resendReferralEmail", "no invitation by email with the id " + id);
    }
    if (!"NOT_REDEEMED".equals(referral.path("status").asText()) || !referral.path("canSendAgain").asBoolean()) {
      return refused("resendReferralEmail", "this invitation can't be sent again");
    }
    int times = referral.path("timesSent").asInt(1) + 1;
    referral.put("timesSent", times);
    referral.put("canSendAgain", times < settings(server).path("max_times_sent").asInt(2));
    ObjectNode result = NODES.objectNode();
    result.putObject("data").set("resendReferralEmail", referral.deepCopy());
    return BackendServer.ok(result);
  }

  private BackendServer.Reply cancel(ObjectNode member, int id) {
    ObjectNode referral = find(member, id);
    if (referral == null) {
      return refused("cancelReferral", "no invitation with the id " + id);
    }
    if (!"NOT_REDEEMED".equals(referral.path("status").asText())) {
      return refused("cancelReferral", "only an open invitation can be cancelled");
    }
    referral.put("status", "CANCELLED");
    if (referral.has("canSendAgain")) {
      referral.put("canSendAgain", false);
    }
    ObjectNode user = (ObjectNode) member.get("user");
    user.put("available_referrals", user.path("available_referrals").asInt() + 1);
    ObjectNode answer = referral.deepCopy();
    answer.set("sender", sender(member));
    ObjectNode result = NODES.objectNode();
    result.putObject("data").set("cancelReferral", answer);
    return BackendServer.ok(result);
  }

  /**
   * A refused mutation, as a GraphQL server answers a field's error: the field null in the data,
   * and the error (the app reads the errors only when the data is there).
   */
  private static BackendServer.Reply refused(String field, String message) {
    ObjectNode result = NODES.objectNode();
    result.putObject("data").putNull(field);
    result.putArray("errors").addObject().put("message", message);
    return BackendServer.ok(result);
  }

  /** Why the member can't send an invitation now, or null. */
  private static String refusal(ObjectNode member) {
    JsonNode user = member.path("user");
    if (user.hasNonNull("membership_cancelled_at")) {
      return "the membership is stopped";
    }
    if (user.path("boxes_until_referral").asInt() > 0) {
      return "invitations open after " + user.path("boxes_until_referral").asInt() + " more boxes";
    }
    if (user.path("available_referrals").asInt() <= 0) {
      return "no invitations left";
    }
    return null;
  }

  /** Stores the new referral on top of the member's list, uses up one invitation and answers it. */
  private static BackendServer.Reply created(String field, ObjectNode member, ObjectNode referral) {
    JsonNode list = member.get("referrals");
    if (!(list instanceof ArrayNode)) {
      list = member.putArray("referrals");
    }
    ((ArrayNode) list).insert(0, referral);
    ObjectNode user = (ObjectNode) member.get("user");
    user.put("available_referrals", user.path("available_referrals").asInt() - 1);
    ObjectNode answer = referral.deepCopy();
    answer.set("sender", sender(member));
    ObjectNode result = NODES.objectNode();
    result.putObject("data").set(field, answer);
    return BackendServer.ok(result);
  }

  private static ObjectNode sender(JsonNode member) {
    ObjectNode sender = NODES.objectNode();
    sender.put("__typename", "Customer");
    ObjectNode referrals = sender.putObject("referrals");
    referrals.put("__typename", "Referrals");
    referrals.put("availableToSend", member.path("user").path("available_referrals").asInt());
    return sender;
  }

  private static ObjectNode find(JsonNode member, int id) {
    for (JsonNode referral : member.path("referrals")) {
      if (referral.path("id").asInt() == id) {
        return (ObjectNode) referral;
      }
    }
    return null;
  }

  /** One more than the highest referral id of any member. */
  private static int nextId(BackendServer server) {
    int max = 0;
    for (JsonNode member : server.data().path("members")) {
      for (JsonNode referral : member.path("referrals")) {
        max = Math.max(max, referral.path("id").asInt());
      }
    }
    return max + 1;
  }

  private static JsonNode settings(BackendServer server) {
    return server.data().path("referral_settings");
  }
}
