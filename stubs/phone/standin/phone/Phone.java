/*
 * Stand-in for the phone: the README's start command. It brings up the back-end stand-in on this
 * machine, starts the app's launcher activity under Robolectric, then takes commands one a line
 * (from the file given, or typed) and prints the screen after each:
 *   tap <view id name or visible text> | type <view id name> <text> | back | scroll [up] | screen
 *   | shot <file.png> | wait | quit
 */
package standin.phone;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import standin.server.BackendServer;

public final class Phone {

  /** The port of R.array.api[0], http://127.0.0.1:8099/. */

  private Phone() {
  }

  public static void main(String[] args) {
    System.setProperty("robolectric.usePreinstrumentedJars", "false");
    System.setProperty("phone.commands",
        args.length > 0 ? args[0] : System.getProperty("phone.commands", "-"));
    BackendServer.start();
    Device.routeBackEnd(Integer.getInteger("backend.port", 8099));
    Result result = JUnitCore.runClasses(PhoneSession.class);
    for (Failure failure : result.getFailures()) {
      System.out.println("[phone] stopped: " + failure.getTrace());
    }
    System.exit(result.wasSuccessful() ? 0 : 1);
  }
}
