// Stand-in for Razorpay's analytics: errors go to the log.
package com.razorpay;

import android.util.Log;

final class AnalyticsUtil {
    static void reportError(String component, String severity, String message) {
        Log.e("Razorpay", component + " " + severity + ": " + message);
    }
}
