/* Stand-in for the Phrase over-the-air translations SDK (not served by any registry here): records what it is given, sends nothing. */
package com.phrase.android.sdk;

/** The SDK's instance that the app's translating delegates are given. */
public final class b_2 {
    public static final b_2 b = new b_2();

    private b_2() {
    }
}
