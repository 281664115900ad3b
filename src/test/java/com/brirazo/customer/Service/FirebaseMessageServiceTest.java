/*
 * Drives the messaging service through Robolectric and inspects what it posts. deliver hands one
 * data map to onMessageReceived and returns the single notification left on the shadow
 * NotificationManager, and each test then checks its title, text, icons and tap intent. The tap
 * intent is replayed into MainActivity to see which page it opens, and image or badge entries make
 * the service download from the store at BASE.
 */
package com.brirazo.customer.Service;

import static app.AppTestSupport.BASE;
import static app.AppTestSupport.launchMain;
import static app.AppTestSupport.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.AppTestSupport;
import app.deli.companion.R;

import com.brirazo.customer.ui.MainActivity;

import java.util.Map;

import messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageServiceTest {
    @Before
    public void setUp() throws Exception {
        // Prepares the store before each test, since the image and badge tests download from it.
        AppTestSupport.startStoreWithBaseUrl();
    }

    static Notification deliver(Map<String, String> data) {
        // Only onCreate has run on the service; calling onMessageReceived directly skips the
        // messaging transport.
        Robolectric.buildService(FirebaseMessageService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one posted notification is required, so a message that posts none or two fails
        // here and not in the caller.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void aMessageIsPostedAndOpensItsPage() {
        Notification n = deliver(Map.of("title", "Order ready", "message", "On its way", "click_action", BASE + "running-order/9"));
        assertEquals("fcm_default_channel", n.getChannelId());
        assertEquals(R.drawable.ic_stat, n.getSmallIcon().getResId());
        assertEquals("Order ready", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("On its way", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("On its way", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // getSavedIntent yields the Intent the PendingIntent wraps, which is then launched to show
        // the page a tap would open.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(BASE + "running-order/9", loaded(launchMain(open)));
        // With neither image nor badge in the data, no large icon is set.
        assertNull(n.getLargeIcon());
    }

    @Test
    public void anImageIsDownloadedAsTheBigPictureAndLargeIcon() {
        Notification n = deliver(Map.of("title", "New", "message", "Fresh bread", "image", BASE + "files/logo.png"));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNotNull(n.getLargeIcon());
        // Without click_action, the tap opens the base URL.
        assertEquals(BASE, shadowOf(n.contentIntent).getSavedIntent().getStringExtra("URL"));
    }

    @Test
    public void aBadgeIsDownloadedFromTheStoreAsTheLargeIcon() {
        // The badge is a store path, not a full URL, and unlike image it yields only the large
        // icon, with no big picture.
        Notification n = deliver(Map.of("title", "New", "message", "Fresh bread", "badge", "/files/logo.png"));
        assertNotNull(n.getLargeIcon());
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
    }
}
