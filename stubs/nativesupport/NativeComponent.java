// Stand-in for Crashlytics' native component.
package nativesupport;

public interface NativeComponent {
}
