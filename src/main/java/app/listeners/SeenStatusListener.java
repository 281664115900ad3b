package app.listeners;

import android.util.Log;

import com.brirazo.customer.Model.Chat;

import f7.q_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

import n7.k_2;
import n7.l_2;

import s7.n_2;
import s7.o_2;

/**
 * Marks messages of the conversation keyed by the screen's chatKey as seen whenever the snapshot
 * changes, but only those whose receiver is "100".
 */
public final class SeenStatusListener implements q_2 {
    public final ChatScreen chat;

    @Override
    public final void b() {
    }

    @Override
    public final void a(f7.a_2 dataSnapshot) {
        for (f7.a_2 conversation : dataSnapshot.a()) {
            if (conversation.b().equals(this.chat.chatKey)) {
                for (f7.a_2 message : conversation.a()) {
                    f7.f_2 messageRef = message.b;

                    Chat chat = (Chat) o7.a_2.b(message.a.a.getValue(), Chat.class);
                    Log.d("ChatActivity", "onDataChange: " + chat.getMessage());

                    // Every matching message is rewritten on each data change, even if already
                    // seen; one update is queued per message.
                    if (chat.getReceiver().equals("100")) {
                        HashMap map = new HashMap();
                        map.put("isseen", Boolean.TRUE);
                        Objects.requireNonNull(messageRef);

                        // Validates the update the same way a child update does before queueing it
                        Object converted = o7.a_2.f(map);
                        k_2.b(converted instanceof Map);
                        Map updates = (Map) converted;
                        k7.i_2 basePath = messageRef.b;
                        Pattern pattern = l_2.a;
                        TreeMap<k7.i_2, n_2> parsedUpdates = new TreeMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                            k7.i_2 path = new k7.i_2((String) entry.getKey());
                            Object value = entry.getValue();
                            z6.b_2.e(basePath.g(path), value);
                            String childName = !path.isEmpty() ? path.n().a : "";
                            // Server-value and ".value" child names are rejected before anything
                            // is queued, so a bad key throws rather than writing part of the map.
                            if (childName.equals(".sv") || childName.equals(".value")) {
                                throw new f7.c_2("Path '" + path + "' contains disallowed child name: " + childName);
                            }
                            // A ".priority" child is parsed as a priority node; any other key
                            // becomes an ordinary node from its value.
                            n_2 node = childName.equals(".priority") ? q1.e_2.n(path, value) : o_2.a(value);
                            l_2.c(value);
                            parsedUpdates.put(path, node);
                        }
                        k7.i_2 previousPath = null;
                        // The TreeMap yields paths in ascending order, so an ancestor always
                        // directly precedes a descendant and checking adjacent pairs catches every
                        // overlap.
                        for (k7.i_2 path : parsedUpdates.keySet()) {
                            k_2.b(previousPath == null || previousPath.compareTo(path) < 0);
                            if (previousPath != null && previousPath.m(path)) {
                                throw new f7.c_2("Path '" + previousPath + "' is an ancestor of '" + path + "' in an update.");
                            }
                            previousPath = path;
                        }
                        k7.a_2 merge = k7.a_2.m(parsedUpdates);
                        n7.d_2 completion = k_2.h();
                        // The write runs on the reference's own queue; the returned task is not
                        // awaited, so failures are not reported here.
                        messageRef.a.q(new f7.e_2(messageRef, merge, completion, updates));
                        v4.i_2 task = (v4.i_2) completion.a;
                    }
                }
            }
        }
    }

    public SeenStatusListener(ChatScreen chatScreen) {
        this.chat = chatScreen;
    }
}
