// Stand-in for the tracking SDK's ActionTracker (not served here): an analytics service, so it
// records nothing.
package com.tracking;

public class ActionTracker {

    public static void trackClick() {
    }

    public static void trackRepay() {
    }

    public static void trackBankCard() {
    }

    public static void cancel() {
    }
}
