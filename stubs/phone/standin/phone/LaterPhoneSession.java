/* Stand-in for the phone: one session of the later program (its own Application), from its launcher activity. */
package standin.phone;

import org.robolectric.annotation.Config;

@Config(application = com.galdario.presentation.app.GaldaRioApplication.class)
public class LaterPhoneSession extends PhoneSession {
}
