/*
 * Holds the chat layout's loading view and message list, found by id once from the given root. An
 * id missing from the layout leaves its field null.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.deli.companion.R;

import widget.LoadingView;

public class ActivityChatBindingImpl extends ViewDataBinding {
    public final LoadingView loadingView;
    public final RecyclerView recyclerView;

    public ActivityChatBindingImpl(View root) {
        super(root);
        loadingView = root.findViewById(R.id.loadingView);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
