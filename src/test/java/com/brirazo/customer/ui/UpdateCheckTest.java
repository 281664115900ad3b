/*
 * Checks the in-app update step of MainActivity's launch. The static
 * AppUpdateManager.updateAvailability chooses the state the manager reports, and the last test
 * covers how the activity handles a result for request code 102.
 */
package com.brirazo.customer.ui;

import static app.AppTestSupport.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.AppTestSupport;

import appupdate.AppUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStoreWithBaseUrl();
    }

    @After
    public void noUpdate() {
        // Static state outlives a test, so after each one it goes back to 1, the no-update state
        // the first test relies on.
        AppUpdateManager.updateAvailability = 1;
    }

    @Test
    public void withNoUpdateNothingStarts() {
        assertNull(shadowOf(launchMain(new Intent())).getLastIntentSenderRequest());
    }

    @Test
    public void anAvailableUpdateStartsTheUpdateFlow() {
        AppUpdateManager.updateAvailability = 2;
        assertEquals(102, shadowOf(launchMain(new Intent())).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void anUpdateInProgressIsResumed() {
        // An update already under way is resumed through the same flow and request code as a new
        // one.
        AppUpdateManager.updateAvailability = 3;
        assertEquals(102, shadowOf(launchMain(new Intent())).getLastIntentSenderRequest().requestCode);
    }

    @Test
    public void aCancelledUpdateClosesTheAppAndAFailedOneSaysSo() {
        MainActivity failed = launchMain(new Intent());
        // Result code 1 is Activity.RESULT_FIRST_USER, neither OK nor cancelled, so it counts as a
        // failure: a toast, and the app stays open.
        failed.onActivityResult(102, 1, null);
        assertEquals("App download failed.", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());

        MainActivity cancelled = launchMain(new Intent());
        cancelled.onActivityResult(102, Activity.RESULT_CANCELED, null);
        assertEquals("Kindly update the app", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }
}
