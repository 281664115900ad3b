// Stand-in for Crashlytics' report.
package com.google.firebase.crashlytics.internal.model;

public final class CrashlyticsReport {
    public final String sessionId;

    public CrashlyticsReport(String sessionId) {
        this.sessionId = sessionId;
    }
}
