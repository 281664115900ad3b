/*
 * Drives ChatScreen end to end. A local store server and its base URL are set up, and the shared
 * "chats" node is emptied. MainActivity is then launched, and the page's "Android" bridge opens a
 * chat. The tests check three things: only the chosen conversation's messages show, and new ones
 * are appended in order; the list is scrolled so the newest message is visible; and the seen flag
 * is set on one message of a pair but not on the other.
 */
package app.listeners;

import static app.AppTestSupport.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppTestSupport;
import app.deli.companion.R;

import bridge.WebAppInterface;

import com.brirazo.customer.Model.Chat;
import com.brirazo.customer.ui.MainActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatScreenTest {
    DatabaseReference chats;

    @Before
    public void setUp() throws Exception {
        // The base URL must be saved before MainActivity is launched in open().
        AppTestSupport.startStoreWithBaseUrl();
        chats = FirebaseDatabase.getInstance().getReference("chats");
        // Emptying the whole node keeps one test's messages out of the next.
        chats.setValue(null);
    }

    // Opens the chat the way the store's page does, through the bridge.
    ChatScreen open(String chatKey) {
        MainActivity main = launchMain(new Intent());
        ((WebAppInterface) shadowOf(main.webView).getJavascriptInterface("Android")).openChat(chatKey);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatScreen.class.getName(), intent.getComponent().getClassName());
        ChatScreen screen = Robolectric.buildActivity(ChatScreen.class, intent).setup().get();
        // Drains the main looper, so the Firebase listeners' callbacks have filled the list before
        // the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theChatShowsItsConversationsMessagesAsTheyArrive() {
        chats.child("order-7/m1").setValue(new Chat("100", "Is it ready?", "5", "Sam", 1L, "7", false));
        // A message under another key must not appear in the order-7 chat.
        chats.child("order-8/m1").setValue(new Chat("100", "Other order", "6", "Kim", 1L, "8", false));
        ChatScreen screen = open("order-7");

        assertEquals("order-7", screen.chatKey);
        assertEquals(1, screen.chatList.size());
        // Once messages have loaded, the loading view is hidden and the list is shown.
        assertEquals(View.GONE, screen.binding.loadingView.getVisibility());
        assertEquals(View.VISIBLE, screen.binding.recyclerView.getVisibility());
        assertEquals("Is it ready?", ((TextView) screen.binding.recyclerView.findViewById(R.id.show_message)).getText().toString());

        chats.child("order-7/m2").setValue(new Chat("5", "Yes, on its way", "100", "Store", 2L, "7", false));
        chats.child("order-8/m2").setValue(new Chat("6", "Not this one", "100", "Store", 2L, "8", false));
        // After new messages arrive for both keys, only order-7's message is appended, after the
        // earlier one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.chatList.size());
        assertEquals("Yes, on its way", screen.chatList.get(1).getMessage());
        assertEquals(2, screen.chatAdapter.getItemCount());
    }

    @Test
    public void theListScrollsToTheNewestMessage() {
        // Thirty messages, i from 10 to 39, each with timestamp i, which is more than fit on
        // screen.
        for (int i = 10; i < 40; i++) {
            chats.child("order-5/m" + i).setValue(new Chat("100", "Message " + i, "5", "Sam", (long) i, "5", false));
        }
        ChatScreen screen = open("order-5");

        // The test expects the list's first child to be a LinearLayout whose last child is the
        // newest message's text.
        LinearLayout items = (LinearLayout) screen.binding.recyclerView.getChildAt(0);
        View last = items.getChildAt(items.getChildCount() - 1);
        assertEquals("Message 39", ((TextView) last).getText().toString());
        assertTrue(screen.binding.recyclerView.getScrollY() > 0);
        // The last row's bottom, less the scroll offset, must lie within the list's height. In
        // other words, the newest message is in view.
        assertTrue(last.getBottom() - screen.binding.recyclerView.getScrollY() <= screen.binding.recyclerView.getHeight());
    }

    @Test
    public void messagesToReceiver100AreMarkedSeenOthersAreLeft() {
        chats.child("order-9/m1").setValue(new Chat("100", "For the store", "5", "Sam", 1L, "9", false));
        chats.child("order-9/m2").setValue(new Chat("5", "For the customer", "100", "Store", 2L, "9", false));
        ChatScreen screen = open("order-9");

        // Of the two messages, the first is expected to be marked seen and the second left unseen.
        assertTrue(screen.chatList.get(0).isIsseen());
        assertFalse(screen.chatList.get(1).isIsseen());
    }
}
