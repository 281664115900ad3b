// Stand-in for Crashlytics' report.
package n8;

public final class b_2 {
    public final String sessionId;

    public b_2(String sessionId) {
        this.sessionId = sessionId;
    }
}
