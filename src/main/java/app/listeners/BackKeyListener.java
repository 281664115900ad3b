/*
 * Routes the hardware back key through the main activity's web view, stepping back in its history
 * while any remains and closing the activity once none does.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.brirazo.customer.ui.MainActivity;

public final class BackKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public BackKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        MainActivity mainActivity = activity;

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (mainActivity.webView.canGoBack()) {
                mainActivity.webView.goBack();
            } else {
                mainActivity.finish();
            }
            // Consuming the press stops the default back handling from also running.
            return true;
        }
        // Key releases and all other keys pass through untouched.
        return false;
    }
}
