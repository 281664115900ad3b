/*
 * Test helpers. They start the store server on port 8321, save its base URL as the app's
 * preference, launch MainActivity through Robolectric, read the WebView's last loaded URL, and
 * poll a condition while draining the main looper.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Intent;

import app.permission.PreferenceStore;

import com.brirazo.customer.ui.MainActivity;
import com.brirazo.customer.util.Constant;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StoreServer;

/** Starts the store stand-in and waits for the app's network answers on the main thread. */
public final class AppTestSupport {
    public static final String BASE = "http://localhost:8321/";

    public static void startStore() throws Exception {
        // This port must match BASE here and the origin used in LocationRequesterTest.
        StoreServer.start(8321);
    }

    // The store stand-in, with the base URL saved as the splash screen saves it.
    public static void startStoreWithBaseUrl() throws Exception {
        startStore();
        // A PreferenceStore is built over the test application before the static savePreference
        // call below.
        new PreferenceStore(RuntimeEnvironment.getApplication());
        PreferenceStore.savePreference(Constant.ANLIVER_BASE_URL, BASE);
    }

    public static MainActivity launchMain(Intent intent) {
        // setup() takes the activity through create, start and resume, so the WebView and bridge
        // exist when the test gets it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static String loaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * Checks up to 2000 times, 10 ms apart, which is roughly 20 seconds. Before each check it runs
     * pending main-looper tasks, because network callbacks are posted there.
     */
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
