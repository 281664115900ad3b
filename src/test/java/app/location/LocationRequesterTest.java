/*
 * Drives LocationRequester through MainActivity's locationHelper with the location permission and
 * GPS set for each case. The tests check three outcomes. With both granted, the page is answered
 * directly. With GPS off, the disabled message shows and a settings resolution is started. Without
 * the permission, the prompt is parked and the permission requested. A later grant result answers
 * the parked prompt.
 */
package app.location;

import static app.AppTestSupport.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import app.AppTestSupport;

import com.brirazo.customer.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationRequesterTest {
    /**
     * Matches AppTestSupport's BASE without the trailing slash.
     */
    static final String ORIGIN = "http://localhost:8321";
    final List<String> answers = new ArrayList<>();
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStoreWithBaseUrl();
        activity = launchMain(new Intent());
    }

    void gps(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sets whether the shadowed location manager reports the GPS provider as enabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    void pageAsksForTheLocation() {
        activity.locationHelper.onGeolocationPermissionsShowPrompt(ORIGIN,
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withThePermissionAndGpsOnThePageGetsItsAnswer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps(true);
        pageAsksForTheLocation();
        assertEquals(List.of(ORIGIN + " true false"), answers);
        // With GPS on, no location-settings resolution is started.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
    }

    @Test
    public void withGpsOffTheLocationSettingsAreOffered() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps(false);
        pageAsksForTheLocation();
        assertEquals(List.of(ORIGIN + " true false"), answers);
        assertEquals("GPS is Disabled ", ShadowToast.getTextOfLatestToast());
        // 101 is the request code for the location-settings resolution.
        assertEquals(101, shadowOf(activity).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void withoutThePermissionItIsRequestedAndTheParkedPromptAnsweredOnGrant() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps(true);
        pageAsksForTheLocation();
        // 100 is the permission request code. The origin waits in MainActivity's static field
        // until the grant result comes.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(ORIGIN, MainActivity.geolocationOrigin);
        assertEquals(List.of(), answers);
        assertNull(ShadowToast.getTextOfLatestToast());
        // A second prompt while the permission is still denied is expected to show the
        // GPS-disabled message.
        pageAsksForTheLocation();
        assertEquals("GPS is Disabled ", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Delivers a grant for request 100. This must answer the parked prompt with allow true and
        // retain false.
        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(ORIGIN + " true false"), answers);
    }
}
