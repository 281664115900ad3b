/*
 * Screen for one conversation. It reads the chat key from the launching intent and shows the
 * message list in a RecyclerView through ChatAdapter. It then subscribes two value listeners on
 * the whole "chats" node of Firebase Realtime Database: one is given this screen and the key and
 * fills the list, and the other is given only the screen. Both listeners work on chatList, and the
 * adapter reads that same list.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import app.adapters.ChatAdapter;
import app.deli.companion.R;

import appcompat.AppCompatActivity;

import com.brirazo.customer.DataBinderMapperImpl;
import com.brirazo.customer.Model.Chat;

import databinding.ActivityChatBindingImpl;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat of one order: the messages of the conversation keyed by chatKey.
 */
public class ChatScreen extends AppCompatActivity {
    /**
     * The adapter holds this same list, so it is final and is filled in place, never replaced.
     */
    public final List<Chat> chatList = new ArrayList<>();
    public ChatAdapter chatAdapter;
    public ActivityChatBindingImpl binding;
    /**
     * This is null when the intent has no "chatKey" extra.
     */
    public String chatKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_chat, null);
        setContentView(root);
        // The binding is built over the root that is already the content view, so its fields are
        // the views on screen.
        binding = (ActivityChatBindingImpl) new DataBinderMapperImpl().getDataBinder(root, R.layout.activity_chat);
        chatKey = getIntent().getStringExtra("chatKey");
        // The adapter is attached before either listener is registered, so the first snapshot
        // already has a list to show in.
        chatAdapter = new ChatAdapter(chatList);
        binding.recyclerView.setAdapter(chatAdapter);
        // Each listener is called with the whole "chats" node on any change. The chat key passed
        // to the first listener is what limits the list to this conversation.
        DatabaseReference chats = FirebaseDatabase.getInstance().getReference("chats");
        chats.addValueEventListener(new ChatMessagesListener(this, chatKey));
        chats.addValueEventListener(new SeenStatusListener(this));
    }
}
