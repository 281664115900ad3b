/*
 * Base Retrofit callback that re-enqueues a clone of a failed call, since a Call runs only once,
 * up to three times; the count is never reset.
 */
package app.permission;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;

public abstract class RetryingCallback<T> implements Callback<T> {
    public int retryCount = 0;

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        if (retryCount++ < 3) {
            Log.d("a", "Retrying... (" + retryCount + " out of " + 3 + ")");
            call.clone().enqueue(this);
        }
    }
}
