package settings;

import android.util.Log;

import app.permission.PreferenceStore;
import app.permission.RetryingCallback;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class IntentDomainsCallback extends RetryingCallback<Object> {

    /**
     * Stores the "value" field, a JSON array of domains, under "intentDomains".
     */
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            String jsonString = new Gson().toJson(response.body());
            try {
                JSONObject jsonObject = new JSONObject(jsonString.trim());
                PreferenceStore.savePreference("intentDomains", jsonObject.get("value").toString());
                Log.d("SplashScreenActivity", "Preference: " + PreferenceStore.getPreference("intentDomains"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            onFailure(call, new Exception("Server error"));
        }
    }
}
