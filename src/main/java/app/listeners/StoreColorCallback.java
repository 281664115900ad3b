package app.listeners;

import android.util.Log;

import com.brirazo.customer.ui.SplashScreenActivity;

import la.b_2;
import la.u_2;

import org.json.JSONException;
import org.json.JSONObject;

import p8.h_2;

import app.permission.PreferenceStore;
import app.permission.RetryingCallback;

public final class StoreColorCallback extends RetryingCallback<Object> {
    public final SplashScreenActivity activity;

    public StoreColorCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the store colour from the "value" field and moves to the main screen.
     */
    @Override
    public final void c(b_2<Object> call, u_2<Object> response) {
        if (response.a()) {
            String jsonString = new h_2().e(response.b);
            try {
                JSONObject jsonObject = new JSONObject(jsonString.trim());
                String storeColor = jsonObject.getString("value");
                PreferenceStore.savePreference("storeColor", storeColor);
                Log.d("SplashScreenActivity", "Preference: " + PreferenceStore.getPreference("storeColor"));
                SplashScreenActivity.navigateToMain(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An unsuccessful response is turned into an exception so it goes through the same
            // retry path as a network failure.
            try {
                throw new Exception("Server error");
            } catch (Exception exception) {
                b(call, exception);
            }
        }
    }
}
