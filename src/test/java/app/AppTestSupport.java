package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.StoreServer;

/** Starts the store stand-in and waits for the app's network answers on the main thread. */
public final class AppTestSupport {

    public static void startStore() throws Exception {
        StoreServer.start(8321);
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not reached in time");
    }
}
