/*
 * Stand-in for the phone: the README's start command. It brings up the back-end stand-in on this
 * machine, starts the app's launcher activity under Robolectric, then takes commands one a line
 * (from the file given, or typed) and prints the screen after each:
 *   tap <view> | type <view id name> <text> | back | scroll [up] | swipe left|right|down [view]
 *   | screen | shot <file.png> | wait [seconds] | push [title |] text | notification | link <url> | quit
 * (README, "Start"). -Dbackend.port moves the back-end stand-in; the phone routes the app there.
 * -Dphone.program=later starts the later program (its Application and SplashActivity) instead.
 */
package standin.phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.BackendServer;

public final class Phone {

  private Phone() {
  }

  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("phone.commands",
        args.length > 0 ? args[0] : System.getProperty("phone.commands", "-"));
    BackendServer.start();
    Device.routeBackEnd(Integer.getInteger("backend.port", 8099));
    Result result = JUnitCore.runClasses(
        "later".equals(System.getProperty("phone.program")) ? LaterPhoneSession.class : PhoneSession.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("[phone] stopped: " + failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
