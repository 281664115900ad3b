// Stand-in for Play Core's holder of the in-app update component.
package appupdate;

public final class AppUpdateComponentHolder {
    public static AppUpdateComponent component;
}
