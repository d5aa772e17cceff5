/* Stand-in for Crashlytics, a crash-report service that no registry here serves. */
package com.crashlytics.android;

/**
 * Empty here, unlike the real Crashlytics kit, which reports crashes once Fabric starts it.
 */
public class Crashlytics {
}
