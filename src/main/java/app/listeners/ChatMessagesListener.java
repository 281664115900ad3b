package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.brirazo.customer.Model.Chat;

import f7.q_2;

import app.adapters.ChatAdapter;

/**
 * Rebuilds the whole message list for one conversation from each snapshot, then refreshes the list
 * view.
 */
public final class ChatMessagesListener implements q_2 {
    public final ChatScreen chat;
    public final String nodeKey;

    @Override
    public final void b() {
    }

    @Override
    public final void a(f7.a_2 dataSnapshot) {
        // Clearing first keeps repeated snapshots from duplicating messages; an unmatched key
        // leaves the list empty.
        this.chat.chatList.clear();

        for (f7.a_2 conversation : dataSnapshot.a()) {
            if (conversation.b().equals(this.nodeKey)) {
                for (f7.a_2 message : conversation.a()) {
                    Chat chat = (Chat) o7.a_2.b(message.a.a.getValue(), Chat.class);
                    this.chat.chatList.add(chat);
                }
            }
        }

        ChatAdapter adapter = this.chat.chatAdapter;
        adapter.chats = this.chat.chatList;
        adapter.d();
        this.chat.chatAdapter.d();
        this.chat.binding.loadingView.b();
        this.chat.binding.loadingView.setVisibility(8);
        RecyclerView recyclerView = this.chat.binding.recyclerView;
        // Scrolls to the last position, the newest message.
        recyclerView.h0(recyclerView.getAdapter().a() - 1);
        this.chat.binding.recyclerView.setVisibility(0);
    }

    public ChatMessagesListener(ChatScreen chatScreen, String str) {
        this.chat = chatScreen;
        this.nodeKey = str;
    }
}
