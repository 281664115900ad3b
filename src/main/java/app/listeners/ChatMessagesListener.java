/*
 * Rebuilds a chat screen's message list each time the watched database data changes. It keeps only
 * the children of the conversation whose key matches the one given at construction and maps each
 * to a Chat. It then hands the list to the screen's adapter and swaps the loading shimmer for the
 * list, scrolled to its end.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brirazo.customer.Model.Chat;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

import app.adapters.ChatAdapter;

public final class ChatMessagesListener implements ValueEventListener {
    public final ChatScreen chat;
    public final String nodeKey;

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Clearing first makes every change a full reload, so messages already shown are not added
        // twice.
        this.chat.chatList.clear();

        for (DataSnapshot conversation : dataSnapshot.getChildren()) {
            // Other conversations in the snapshot are skipped; if no key matches, the list is left
            // empty.
            if (conversation.getKey().equals(this.nodeKey)) {
                for (DataSnapshot message : conversation.getChildren()) {
                    Chat chat = CustomClassMapper.convertToCustomClass(message.node.node.getValue(), Chat.class);
                    this.chat.chatList.add(chat);
                }
            }
        }

        ChatAdapter adapter = this.chat.chatAdapter;
        // The adapter gets the screen's own list object, so later clears and adds on chatList
        // change what it shows.
        adapter.chats = this.chat.chatList;
        adapter.notifyDataSetChanged();
        this.chat.chatAdapter.notifyDataSetChanged();
        // The shimmer is stopped and hidden only after the first data arrives, so it stays on
        // screen until then.
        this.chat.binding.loadingView.stopShimmer();
        this.chat.binding.loadingView.setVisibility(View.GONE);
        RecyclerView recyclerView = this.chat.binding.recyclerView;
        // Scrolls to the last position, the newest message.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
        this.chat.binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public ChatMessagesListener(ChatScreen chatScreen, String str) {
        this.chat = chatScreen;
        this.nodeKey = str;
    }
}
