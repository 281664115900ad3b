/*
 * Asserts nothing beyond the wait. It prints each screen's name, the store colour saved during the
 * splash and the URL that MainActivity's WebView loaded, so a run shows the launch step by step.
 */
package start;

import static app.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.deli.companion.R;
import app.permission.PreferenceStore;

import com.brirazo.customer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app in Robolectric, its host here. Starts the store stand-in on the base URL's
 * port, launches the manifest's launcher activity and follows it into MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Reading the port from base_url keeps the server where the app will connect; for a URL
        // without a port, Uri.getPort gives -1.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        server.StoreServer.start(port);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peek only looked at, and it is then used
        // to build MainActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Store colour saved: " + PreferenceStore.getPreference("storeColor"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("URL loaded: " + shadowOf(main.webView).getLastLoadedUrl());
    }
}
