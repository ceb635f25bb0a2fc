/*
 * Checks the invite-friends flow opened from the bottom bar: sending, refusing, resending,
 * cancelling and sharing invitations, plus the screens shown to accounts that cannot invite. Each
 * test resets BackendServer, then logs in through openReferrals as the account whose data fits the
 * case. The remaining-invitation count is read from the bottom bar's badge, and list contents come
 * from helpers that collect only visible TextViews.
 */
package com.galdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.phone.Device;
import standin.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ReferralsTest {

  private final Device device = new Device();

  /**
   * Only the server is reset here. Logging in is left to openReferrals because the tests use
   * different accounts.
   */
  @Before
  public void startServer() {
    BackendServer.start().reset();
  }

  @Test
  public void memberInvitesAFriendByEmailAndSeesItSent() {
    openReferrals("ann@example.com", "Secret123");
    assertEquals("3", badge());

    device.type("referrals_item_first_name", "Dana");
    device.type("referrals_item_email", "dana@example");
    device.tap("Send by email");
    // An address with no domain ending is refused on the device: the email field takes the error
    // drawable state and the badge stays at 3, so no invitation was used up.
    assertTrue(device.screen(), hasState(device.find("referrals_item_email"), R.attr.state_error));
    assertEquals("3", badge());

    device.type("referrals_item_email", "dana@example.com");
    device.tap("Send by email");
    assertTrue(device.flashed("Your invitation has been sent."));
    // A valid send lowers the badge from 3 to 2.
    assertEquals("2", badge());

    // The sent tab asks the server again: the invitation is stored, on top.
    device.tap("Sent invitations");
    List<String> sent = texts(device.find("referrals_list"));
    assertTrue(sent.toString(), sent.indexOf("dana@example.com") < sent.indexOf("cleo@example.com"));
  }

  @Test
  public void aMembersEmailIsRefusedAsAlreadyAMember() {
    openReferrals("ann@example.com", "Secret123");
    device.type("referrals_item_first_name", "Ben");
    device.type("referrals_item_email", "ben@example.com");
    device.tap("Send by email");

    assertTrue(device.flashed("This person is already a member."));
    assertEquals("3", badge());
  }

  @Test
  public void resendThenCancelASentInvitation() {
    openReferrals("ann@example.com", "Secret123");
    device.tap("Sent invitations");
    device.tap("Resend email");
    assertTrue(device.flashed("Your invitation has been sent."));
    // Sent twice, so the server allows no more resends: only cancel is left.
    assertTrue(!texts(device.find("referrals_list")).contains("Resend email"));

    // Cancelling gives the invitation back: the badge rises from 3 to 4, and the flash reports the
    // same 4.
    device.tap("Cancel");
    device.tap("Yes, cancel");
    assertTrue(device.flashed("Invitation cancelled. You have 4 invitations left."));
    assertTrue(texts(device.find("referrals_list")).contains("Cancelled"));
    assertEquals("4", badge());
  }

  @Test
  public void memberCreatesALinkAndSharesIt() {
    openReferrals("ann@example.com", "Secret123");
    // The first Share link tap creates the link, and that already lowers the badge from 3 to 2.
    // The second tap hands the link to the system chooser, which is the last intent Device
    // recorded leaving the app; the text of the intent it wraps must end with a line holding the
    // link.
    device.tap("Share link");
    String link = ((TextView) device.find("link_text")).getText().toString();
    assertEquals("https://galdario.example/r/1001-503", link);
    assertEquals("2", badge());

    device.tap("Share link");
    Intent chooser = device.outside().get(device.outside().size() - 1);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + link));
  }

  @Test
  public void stoppedMemberSeesTheReactivateWidgetInsteadOfReferrals() {
    openReferrals("ben@example.com", "Secret456");
    assertEquals(View.VISIBLE, device.top().findViewById(R.id.referrals_activation_widget).getVisibility());
    assertEquals(View.GONE, device.top().findViewById(R.id.tab_view_pager).getVisibility());
  }

  @Test
  public void memberWhoSentAllInvitationsScrollsTheSentListToTheNextPage() {
    openReferrals("dora@example.com", "Secret789");
    assertTrue(device.screen(), device.screen().contains("You have sent all your invitations."));
    assertEquals("", badge());

    // 18 sent, pages of 16: scrolling to the end asks for the page after the 16th (id 403).
    device.tap("Sent invitations");
    // Scrolls at most 24 times and stops once friend01 is found, so a list that never loads it
    // ends the loop and fails below instead of hanging.
    for (int i = 0; i < 24 && device.find("friend01@example.com") == null; i++) {
      device.scroll(false);
    }
    List<String> shown = texts(device.find("referrals_list"));
    int third = shown.indexOf("friend03@example.com");
    // The third >= 0 check matters because a missing entry has index -1, which would pass any
    // smaller-than comparison.
    assertTrue(shown.toString(), third >= 0 && third < shown.indexOf("friend02@example.com")
        && shown.indexOf("friend02@example.com") < shown.indexOf("friend01@example.com"));
    assertTrue(shown.toString(), !shown.contains("friend18@example.com"));
  }

  @Test
  public void memberWithBoxesStillToGoSeesInvitationsAreNotYetAvailable() {
    openReferrals("eli@example.com", "Secret012");
    assertTrue(device.screen(), device.screen().contains("You have no invitations available yet."));
    assertEquals("", badge());
  }

  private void openReferrals(String email, String password) {
    device.launch();
    device.logIn(email, password);
    device.tap("Invite friends");
  }

  /** The badge on the bottom bar's "Invite friends" tab, or "" when none shows. */
  private String badge() {
    List<View> shown = new ArrayList<>();
    collect(device.find("bottomBar"), shown);
    for (int i = 0; i < shown.size() - 1; i++) {
      if ("Invite friends".contentEquals(((TextView) shown.get(i)).getText())) {
        TextView next = (TextView) shown.get(i + 1);
        return next.getText().toString().equals("Settings") ? "" : next.getText().toString();
      }
    }
    return "";
  }

  private static void collect(View view, List<View> out) {
    // Hidden views and their whole subtrees are skipped, so hidden tabs or badges never reach the
    // lists.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      out.add(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static List<String> texts(View view) {
    List<View> views = new ArrayList<>();
    collect(view, views);
    List<String> out = new ArrayList<>();
    for (View text : views) {
      out.add(((TextView) text).getText().toString());
    }
    return out;
  }

  /**
   * Scans the view's current drawable state ids for the given attribute.
   */
  private static boolean hasState(View view, int state) {
    for (int s : view.getDrawableState()) {
      if (s == state) {
        return true;
      }
    }
    return false;
  }
}
