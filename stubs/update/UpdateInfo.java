// Stand-in for Play Core's AppUpdateInfo.
package update;

public final class UpdateInfo {
    public final int status;

    public UpdateInfo(int status) {
        this.status = status;
    }
}
