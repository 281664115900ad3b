package app.permission;

import android.util.Log;

import la.d_2;

public abstract class RetryingCallback<T> implements d_2<T> {
    public int retryCount = 0;

    @Override
    public void b(la.b_2<T> call, Throwable throwable) {
        // The post-increment allows three retries after the first failure. The counter is never
        // reset, so the instance is spent after that.
        if (retryCount++ < 3) {
            Log.d("a", "Retrying... (" + retryCount + " out of " + 3 + ")");
            // The call is cloned before being enqueued again, since the same call object cannot be
            // re-enqueued.
            call.h_4().o(this);
        }
    }
}
