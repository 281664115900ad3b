/*
 * Exercises MainActivity's WebView shell against the store: which URL a launch intent loads, what
 * a finished page triggers, pull-to-refresh and the back key, links sent to other apps by domain,
 * and the Firebase setting fetched at start. Tests reach into the activity's webView, progressBar,
 * swipeRefreshLayout and screenImageView fields and call the WebViewClient and key listener
 * directly. Preferences saved through PreferenceStore before or during a test steer the behaviour
 * checked.
 */
package com.brirazo.customer.ui;

import static app.AppTestSupport.BASE;
import static app.AppTestSupport.launchMain;
import static app.AppTestSupport.loaded;
import static app.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebViewClient;

import app.AppTestSupport;
import app.permission.PreferenceStore;

import bridge.WebAppInterface;

import com.google.gson.JsonSyntaxException;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startStoreWithBaseUrl();
    }

    @Test
    public void startLoadsTheIntentUrlOrDeepLinkOnTheBaseOriginAndAddsTheBridge() {
        MainActivity fromExtra = launchMain(new Intent().putExtra("URL", BASE + "product/7"));
        assertEquals(BASE + "product/7", loaded(fromExtra));
        assertTrue(shadowOf(fromExtra.webView).getJavascriptInterface("Android") instanceof WebAppInterface);
        // Back from the extra's page lands on the base URL instead of closing the activity.
        fromExtra.onBackPressed();
        assertEquals(BASE, loaded(fromExtra));
        assertFalse(fromExtra.isFinishing());

        assertEquals(BASE + "deals", loaded(launchMain(new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "deals")))));
        // A URL extra on another host is ignored and the base URL loads instead.
        assertEquals(BASE, loaded(launchMain(new Intent().putExtra("URL", "http://elsewhere.example/x"))));
        // A deep link whose origin differs from the base one is likewise replaced by the base URL.
        assertEquals(BASE, loaded(launchMain(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost:8321/x")))));
    }

    @Test
    public void pageFinishedShowsTheSiteAndCopiesLocalStorage() {
        PreferenceStore.savePreference("storeColor", "#2E7D32");
        MainActivity activity = launchMain(new Intent());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        activity.swipeRefreshLayout.setRefreshing(true);

        ShadowWebView web = shadowOf(activity.webView);
        web.getWebViewClient().onPageFinished(activity.webView, BASE);
        // Runs main-thread tasks due within two seconds, so work the handler posts with a delay is
        // done before the checks.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(activity.swipeRefreshLayout.isRefreshing());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.GONE, activity.screenImageView.getVisibility());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        // The finished page is asked for localStorage's currencyId through a javascript:
        // evaluation.
        assertEquals("javascript:window.localStorage.getItem('currencyId')", web.getLastEvaluatedJavascript());
        // The callback receives the JSON-encoded result, and that text is stored unchanged, quotes
        // and all.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("\"INR\"");
        assertEquals("\"INR\"", PreferenceStore.getPreference("currencyId"));
    }

    @Test
    public void pullToRefreshReloadsAndBackWalksTheHistory() {
        MainActivity activity = launchMain(new Intent());
        View swipe = activity.swipeRefreshLayout;
        long now = SystemClock.uptimeMillis();
        // Down at (100,100), then straight down by 300 pixels and up: a vertical pull that must
        // reload the page once and leave the spinner showing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // A move of 300 pixels both across and down must not be intercepted by the refresh layout.
        assertFalse(activity.swipeRefreshLayout.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 400, 400, 0)));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertTrue(activity.swipeRefreshLayout.isRefreshing());

        // WebView hands its keys to its engine, so the listener it was given is called as the view would.
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.callInstanceMethod(View.class, activity.webView, "getListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, the back key is consumed and goes back one page; without it, the activity
        // finishes.
        shadowOf(activity.webView).setCanGoBack(true);
        assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        shadowOf(activity.webView).setCanGoBack(false);
        keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOnAnIntentDomainOpenOutsideTheApp() {
        MainActivity activity = launchMain(new Intent());
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // With no intentDomains saved, a link to b.com stays in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://b.com/"));

        // The preference holds a JSON array of domain names.
        PreferenceStore.savePreference("intentDomains", "[\"b.com\"]");
        // A subdomain of a listed domain counts as a match and is sent out as an ACTION_VIEW
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://a.b.com/chat"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://a.b.com/chat", opened.getDataString());
        // ab.com ends in b.com as text but not on a dot boundary, so it stays in the WebView and
        // nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://ab.com/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void apiCallerFetchesTheFirebaseSettingOnce() throws Exception {
        launchMain(new Intent());
        // The fetch completes asynchronously, so the test polls until the preference is non-empty.
        waitUntil(() -> !PreferenceStore.getPreference("firebase_setting").isEmpty());
        assertEquals("deli-companion-local", ((Map<?, ?>) PreferenceStore.loadFirebaseSetting()).get("projectId"));

        PreferenceStore.savePreference("firebase_setting", "");
        // An empty saved setting reads back as null instead of failing.
        assertNull(PreferenceStore.loadFirebaseSetting());
        // Two JSON objects in a row: the reader must reject anything after the first value.
        PreferenceStore.savePreference("firebase_setting", "{\"a\":1} {\"b\":2}");
        try {
            PreferenceStore.loadFirebaseSetting();
            // Thrown outside the Gson catch, so accepting the input fails the test.
            throw new AssertionError("trailing content was accepted");
        } catch (JsonSyntaxException | com.google.gson.JsonIOException expected) {
        }
    }
}
