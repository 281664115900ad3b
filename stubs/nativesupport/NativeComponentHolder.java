// Stand-in for Crashlytics' holder of its native component.
package nativesupport;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentHolder {
    public final AtomicReference<NativeComponent> reference = new AtomicReference<>();
}
