/*
 * Handles the answer to the splash screen's store-colour request. A successful body is turned back
 * into JSON, and its "value" string is saved under the "storeColor" preference before the app
 * moves on to the main screen. A parse failure still moves on without saving. An unsuccessful
 * status goes to the retrying base class's onFailure instead.
 */
package app.listeners;

import android.util.Log;

import com.brirazo.customer.ui.SplashScreenActivity;

import retrofit2.Call;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

import app.permission.PreferenceStore;
import app.permission.RetryingCallback;

public final class StoreColorCallback extends RetryingCallback<Object> {
    public final SplashScreenActivity activity;

    public StoreColorCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the store colour from the "value" field and moves to the main screen, without a
     * colour when the answer holds none.
     */
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // The body comes as a generic Object, so Gson writes it back to a string that
            // JSONObject can parse; a body {"value":"#FF0000"} saves #FF0000.
            String jsonString = new Gson().toJson(response.body());
            try {
                JSONObject jsonObject = new JSONObject(jsonString.trim());
                // getString throws when "value" is absent, which lands in the catch below.
                String storeColor = jsonObject.getString("value");
                PreferenceStore.savePreference("storeColor", storeColor);
                // Reads the preference back only to log the stored value.
                Log.d("SplashScreenActivity", "Preference: " + PreferenceStore.getPreference("storeColor"));
                SplashScreenActivity.navigateToMain(activity);
            } catch (JSONException e) {
                e.printStackTrace();
                SplashScreenActivity.navigateToMain(activity);
            }
        } else {
            try {
                // Throwing and catching at once just builds an exception for onFailure; whether a
                // retry follows is up to RetryingCallback.
                throw new Exception("Server error");
            } catch (Exception exception) {
                onFailure(call, exception);
            }
        }
    }
}
