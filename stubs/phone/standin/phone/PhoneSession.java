/* Stand-in for the phone: one session of the app, run by Phone under Robolectric's runner, on a common phone's screen. */
package standin.phone;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-420dpi") // a common phone's screen: 1080 x 2340 pixels
public class PhoneSession {

  @Test
  public void run() throws IOException {
    String source = System.getProperty("phone.commands", "-");
    boolean typed = source.equals("-");
    Device device = new Device();
    device.launch();
    System.out.print(device.screen());
    try (BufferedReader in = new BufferedReader(
        typed ? new InputStreamReader(System.in) : new FileReader(source))) {
      String line;
      while (true) {
        if (typed) {
          System.out.print("> ");
          System.out.flush();
        }
        if ((line = in.readLine()) == null) {
          break;
        }
        if (!typed) {
          System.out.println("> " + line);
        }
        try {
          if (!device.command(line)) {
            break;
          }
        } catch (IllegalArgumentException | IllegalStateException e) {
          System.out.println("[phone] " + e.getMessage());
        }
        System.out.print(device.screen());
      }
    }
  }
}
