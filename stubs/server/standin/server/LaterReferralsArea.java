/*
 * Stand-in for the app's own back-end: what the later (Kotlin) generation's referrals call, from the
 * same members' "referrals" and "user.available_referrals" as the Java generation's (so an
 * invitation sent in one program shows in the other). Its queries Referrals and UpcomingWeeks are
 * answered here; its mutations CreateReferralEmail, ResendReferralEmail, CancelReferral and
 * CreateReferralLink go through ReferralsArea's rules and get their answers in this generation's
 * shape.
 */
package standin.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class LaterReferralsArea implements Area {

  private static final JsonNodeFactory NODES = JsonNodeFactory.instance;

  /** The Java generation's rules for sending, resending and cancelling invitations. */
  private final ReferralsArea rules = new ReferralsArea();

  @Override
  public BackendServer.Reply rest(BackendServer server, String method, String path,
      Map<String, String> query, JsonNode member, JsonNode body) {
    return null;
  }

  @Override
  public BackendServer.Reply graphql(BackendServer server, String operation, JsonNode member,
      JsonNode variables) {
    switch (operation) {
      case "Referrals":
      case "CreateReferralEmail":
      case "ResendReferralEmail":
      case "CancelReferral":
      case "CreateReferralLink":
      case "UpcomingWeeks":
        break;
      default:
        return null;
    }
    if (member == null) {
      return BackendServer.graphqlError("sign in first");
    }
    switch (operation) {
      case "Referrals":
        return referrals(member);
      case "UpcomingWeeks":
        return upcomingWeeks(server, member, variables);
      case "CreateReferralEmail":
        return createEmail(server, member, variables);
      case "ResendReferralEmail":
        return reshape(rules.graphql(server, "resendReferralEmail_Android", member, variables),
            "resendReferralEmail", "resendReferralEmail", new String[] {"id"});
      case "CancelReferral":
        return reshape(rules.graphql(server, "cancelReferral_Android", member, variables),
            "cancelReferral", "cancelReferral", new String[] {"id", "status"});
      default:
        return createLink(server, member);
    }
  }

  /** The member's invitations (newest first) and where the member stands. */
  private static BackendServer.Reply referrals(JsonNode member) {
    JsonNode user = member.path("user");
    ObjectNode result = NODES.objectNode();
    ObjectNode referrals = result.putObject("data").putObject("referrals");
    ArrayNode items = NODES.arrayNode();
    boolean hasRewards = false;
    for (JsonNode sent : member.path("referrals")) {
      ObjectNode item = items.addObject();
      item.put("id", sent.path("id").asInt());
      item.put("status", sent.path("status").asText("UNKNOWN"));
      item.set("sentAt", sent.hasNonNull("sentAt") ? sent.get("sentAt") : NODES.nullNode());
      if ("ReferralLink".equals(sent.path("__typename").asText())) {
        item.set("inviteLink", sent.hasNonNull("link") ? sent.get("link") : NODES.nullNode());
        item.putNull("referee");
      } else {
        item.putNull("inviteLink");
        ObjectNode referee = item.putObject("referee");
        referee.put("name", sent.path("recipientName").asText(null));
        referee.put("email", sent.path("recipientEmail").asText(null));
      }
      // A friend who joined through an invitation earns the member a reward.
      hasRewards |= "REDEEMED".equals(sent.path("status").asText());
    }
    referrals.put("hasRewards", hasRewards);
    referrals.put("ordersNeeded", user.path("boxes_until_referral").asInt());
    referrals.put("invitesRemaining", user.path("available_referrals").asInt());
    referrals.set("items", items);
    return BackendServer.ok(result);
  }

  /**
   * An invitation by e-mail. An address that already belongs to a member is answered as
   * alreadyInvited (ReferralsArea tells it by an error whose message is the address); any other
   * refusal is the back-end's error.
   */
  private BackendServer.Reply createEmail(BackendServer server, JsonNode member, JsonNode variables) {
    String email = variables.path("email").asText("").trim();
    BackendServer.Reply reply = rules.graphql(server, "createReferralEmail_Android", member, variables);
    JsonNode error = reply.body.path("errors").path(0);
    ObjectNode result = NODES.objectNode();
    ObjectNode payload = result.putObject("data").putObject("createReferralEmail");
    if (!error.isMissingNode()) {
      if (!email.isEmpty() && error.path("message").asText().equalsIgnoreCase(email)) {
        payload.putNull("referralId");
        payload.put("alreadyInvited", true);
        return BackendServer.ok(result);
      }
      return reply;
    }
    payload.put("referralId", reply.body.path("data").path("createReferralEmail").path("id").asInt());
    payload.put("alreadyInvited", false);
    return BackendServer.ok(result);
  }

  /** A new invitation link, with the text to share it with. */
  private BackendServer.Reply createLink(BackendServer server, JsonNode member) {
    BackendServer.Reply reply = rules.graphql(server, "createReferralLink_Android", member, NODES.objectNode());
    if (!reply.body.path("errors").path(0).isMissingNode()) {
      return reply;
    }
    JsonNode created = reply.body.path("data").path("createReferralLink");
    ObjectNode result = NODES.objectNode();
    ObjectNode payload = result.putObject("data").putObject("createReferralLink");
    payload.put("id", created.path("id").asInt());
    payload.put("link", created.path("link").asText());
    payload.put("shareMessage", member.path("user").path("email").asText()
        + " invites you to GaldaRio: your first box at a discount.");
    return BackendServer.ok(result);
  }

  /** ReferralsArea's answer under this generation's field, with the fields it selects; errors as they are. */
  private static BackendServer.Reply reshape(BackendServer.Reply reply, String from, String to, String[] fields) {
    if (!reply.body.path("errors").path(0).isMissingNode()) {
      return reply;
    }
    JsonNode answer = reply.body.path("data").path(from);
    ObjectNode result = NODES.objectNode();
    ObjectNode payload = result.putObject("data").putObject(to);
    for (String field : fields) {
      payload.set(field, answer.hasNonNull(field) ? answer.get(field) : NODES.nullNode());
    }
    return BackendServer.ok(result);
  }

  /**
   * The member's orders still to come (scope UPCOMING: not delivered, on its way or being packed),
   * by delivery date, ASC or DESC.
   */
  private static BackendServer.Reply upcomingWeeks(BackendServer server, JsonNode member, JsonNode variables) {
    String userId = member.path("user").path("id").asText();
    List<JsonNode> weeks = new ArrayList<>();
    for (JsonNode order : server.data().path("orders")) {
      String status = order.path("status").asText();
      if (order.path("user_id").asText().equals(userId) && !status.equals("past")
          && !status.equals("at_home") && !status.equals("in_progress") && !status.equals("in_transit")) {
        weeks.add(order);
      }
    }
    Comparator<JsonNode> byDate = Comparator.comparing(order -> order.path("delivery_date").asText());
    weeks.sort("DESC".equals(variables.path("sortDirection").asText()) ? byDate.reversed() : byDate);
    ObjectNode result = NODES.objectNode();
    ArrayNode list = result.putObject("data").putArray("upcomingWeeks");
    for (JsonNode order : weeks) {
      ObjectNode week = list.addObject();
      week.put("id", order.path("id").asInt());
      week.put("number", order.path("number").asText());
      week.put("deliveryDate", order.path("delivery_date").asText(null));
      week.put("status", order.path("status").asText().toUpperCase());
    }
    return BackendServer.ok(result);
  }
}
