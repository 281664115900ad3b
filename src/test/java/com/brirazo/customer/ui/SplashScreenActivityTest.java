/*
 * Covers the splash screen, which fetches store settings through ApiClient, saves them with
 * PreferenceStore, fills in the base URL and starts MainActivity. StoreColorCallback is also
 * driven by hand, once with a setting name the store lacks and once with an answer missing its
 * value, to check the retry count and whether MainActivity still starts. The last test seeds older
 * preferences to check the reset on a version change.
 */
package com.brirazo.customer.ui;

import static app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import app.AppTestSupport;
import app.listeners.StoreColorCallback;
import app.permission.PreferenceStore;

import com.brirazo.customer.util.Constant;

import network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() throws Exception {
        // Only the store is started here; the splash itself fills in Constant.BASE_URL, as the
        // first test checks.
        AppTestSupport.startStore();
    }

    @Test
    public void launchSavesTheSettingsAndOpensMainActivityOnTheBaseUrl() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The MainActivity start and the intentDomains save arrive separately, so both are
        // awaited, and peek leaves the start queued for the reads below.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                && !PreferenceStore.getPreference("intentDomains").isEmpty());

        assertEquals("http://localhost:8321/", Constant.BASE_URL);
        assertEquals("#2E7D32", PreferenceStore.getPreference("storeColor"));
        assertEquals("[\"wa.me\",\"maps.google.com\"]", PreferenceStore.getPreference("intentDomains"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("http://localhost:8321/", shadowOf(main.webView).getLastLoadedUrl());
    }

    @Test
    public void aMissingSettingIsRetriedThreeTimesAndTheSplashStays() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The launch's own settings arrive first; its MainActivity is set aside.
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);

        StoreColorCallback callback = new StoreColorCallback(splash);
        ApiClient.getInstance().getApiService().getSetting("noSuchSetting").enqueue(callback);
        waitUntil(() -> callback.retryCount == 4);
        // A short pause and a main-looper idle let any further retry or posted start surface
        // before the count and the start queue are checked.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(4, callback.retryCount);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void anAnswerWithoutAColourStillOpensMainActivity() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        waitUntil(() -> shadowOf(splash).getNextStartedActivity() != null);

        // An answer that carries only the key, with no value, must still lead on to MainActivity.
        new StoreColorCallback(splash).onResponse(null, retrofit2.Response.success(java.util.Map.of("key", "storeColor")));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewVersionNameClearsTheTokenAndTheFirebaseSetting() {
        // commit writes synchronously, so version 0.9 with a token flag and a Firebase setting is
        // stored before the splash starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("saved_version_name", "0.9").putBoolean("TOKEN_AVAILABLE", true)
                .putString("firebase_setting", "{}").commit();

        Robolectric.setupActivity(SplashScreenActivity.class);

        // The default of true means this passes only if false was written explicitly.
        assertFalse(PreferenceStore.prefs.getBoolean("TOKEN_AVAILABLE", true));
        assertFalse(PreferenceStore.prefs.contains("firebase_setting"));
        assertEquals("1.0", PreferenceStore.getPreference("saved_version_name"));
    }
}
