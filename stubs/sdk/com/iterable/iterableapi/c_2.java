/* Stand-in for the Iterable SDK (not served by any registry here): records what it is given, sends nothing. */
package com.iterable.iterableapi;

/**
 * The SDK's push registration hub under the short name the app's code calls it by: n is the shared
 * instance, h() registers the device for push again, as after a new push token, and b() turns push off.
 */
public final class c_2 {

    public static final c_2 n = new c_2();

    private int registrations;

    private c_2() {}

    public void h() {
        synchronized (this) {
            registrations++;
        }
        IterableApi.getInstance().registerForPush();
    }

    /**
     * b() turns push off for the member who logs out, as the SDK's disablePush does.
     */
    public void b() {
        IterableApi.getInstance().disablePush();
    }

    /**
     * How often h() ran in this process.
     */
    public synchronized int getRegistrations() {
        return registrations;
    }
}
