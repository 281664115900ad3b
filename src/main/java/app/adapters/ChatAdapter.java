/*
 * Shows a list of Chat messages in a RecyclerView, one item_chat row per message, with the row's
 * show_message text set to that message's body.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.deli.companion.R;

import com.brirazo.customer.Model.Chat;

import java.util.List;

public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MessageHolder> {
    /**
     * The adapter keeps the caller's list itself, so rows follow whatever the owner adds to it,
     * but only once the adapter is notified. getItemCount reads the size on every call, so an
     * empty list shows no rows.
     */
    public List<Chat> chats;

    public ChatAdapter(List<Chat> chats) {
        this.chats = chats;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches rows itself, so attachToRoot is false. Passing parent still gives
        // the row its layout params.
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        holder.message.setText(chats.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    public static final class MessageHolder extends RecyclerView.ViewHolder {
        public final TextView message;

        public MessageHolder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding a reused row only sets its
            // text.
            message = itemView.findViewById(R.id.show_message);
        }
    }
}
