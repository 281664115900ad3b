/*
 * Marks incoming messages as seen. On each change of the watched data it walks the messages of the
 * conversation whose key equals the chat screen's chatKey. For each message whose receiver is
 * "100", it schedules an update that sets the message's isseen child to true. The update is built
 * here in the same steps a child update takes: convert to plain types, check each path and value,
 * parse them to nodes, reject overlapping paths, then queue a merge on the reference's repo.
 */
package app.listeners;

import android.util.Log;

import com.brirazo.customer.Model.Chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.UpdateChildrenRunnable;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.CompoundWrite;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.ValidationPath;
import com.google.firebase.database.core.utilities.Pair;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;
import com.google.firebase.database.snapshot.PriorityUtilities;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

import com.google.firebase.database.core.utilities.Utilities;
import com.google.firebase.database.core.utilities.Validation;

import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

public final class SeenStatusListener implements ValueEventListener {
    public final ChatScreen chat;

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        for (DataSnapshot conversation : dataSnapshot.getChildren()) {
            if (conversation.getKey().equals(this.chat.chatKey)) {
                for (DataSnapshot message : conversation.getChildren()) {
                    // The message's own reference is the base path, so the write lands on the
                    // isseen child beneath that message.
                    DatabaseReference messageRef = message.reference;

                    Chat chat = CustomClassMapper.convertToCustomClass(message.node.node.getValue(), Chat.class);
                    Log.d("ChatActivity", "onDataChange: " + chat.getMessage());

                    // Only messages whose receiver is "100" are updated; all others are just
                    // logged.
                    if (chat.getReceiver().equals("100")) {
                        HashMap map = new HashMap();
                        map.put("isseen", Boolean.TRUE);
                        Objects.requireNonNull(messageRef);

                        // Validates the update the same way a child update does before queueing it
                        Object converted = CustomClassMapper.convertToPlainJavaTypes(map);
                        // The assertion guards the cast below: converting a map must give back a
                        // map.
                        Utilities.hardAssert(converted instanceof Map);
                        Map updates = (Map) converted;
                        Path basePath = messageRef.path;
                        TreeMap<Path, Node> parsedUpdates = new TreeMap<>();
                        for (Map.Entry entry : (Set<Map.Entry>) updates.entrySet()) {
                            // Each key is a path relative to the message; here the one key gives
                            // the single-segment path isseen.
                            Path path = new Path((String) entry.getKey());
                            Object value = entry.getValue();
                            ValidationPath.validateWithObject(basePath.child(path), value);
                            // The first segment picks the case; an empty path gives an empty name,
                            // which takes the plain JSON branch below.
                            String childName = !path.isEmpty() ? path.getFront().key : "";
                            if (childName.equals(".sv") || childName.equals(".value")) {
                                throw new DatabaseException("Path '" + path + "' contains disallowed child name: " + childName);
                            }
                            // A ".priority" key sets the node's priority, and any other key is
                            // parsed as an ordinary JSON value.
                            Node node = childName.equals(".priority") ? PriorityUtilities.parsePriority(path, value) : NodeUtilities.NodeFromJSON(value);
                            Validation.validateWritableObject(value);
                            parsedUpdates.put(path, node);
                        }
                        Path previousPath = null;
                        // TreeMap keys come out sorted, so a path and one nested under it, such as
                        // a and a/b, sit next to each other and the ancestor check throws; with
                        // the single isseen key this loop passes at once.
                        for (Path path : parsedUpdates.keySet()) {
                            Utilities.hardAssert(previousPath == null || previousPath.compareTo(path) < 0);
                            if (previousPath != null && previousPath.contains(path)) {
                                throw new DatabaseException("Path '" + previousPath + "' is an ancestor of '" + path + "' in an update.");
                            }
                            previousPath = path;
                        }
                        CompoundWrite merge = CompoundWrite.fromPathMerge(parsedUpdates);
                        // A completion pair is made for the runnable; nothing here reads its
                        // result.
                        Pair completion = Utilities.wrapOnComplete();
                        // Queues the write on the repo instead of applying it inside this
                        // callback.
                        messageRef.repo.scheduleNow(new UpdateChildrenRunnable(messageRef, merge, completion, updates));
                    }
                }
            }
        }
    }

    public SeenStatusListener(ChatScreen chatScreen) {
        this.chat = chatScreen;
    }
}
