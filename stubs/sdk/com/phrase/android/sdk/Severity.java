/* Stand-in for the Phrase over-the-air translations SDK (not served by any registry here): records what it is given, sends nothing. */
package com.phrase.android.sdk;

/**
 * How serious a message of the translations SDK is.
 */
public enum Severity {
    Verbose,
    Debug,
    Info,
    Warning,
    Error
}
